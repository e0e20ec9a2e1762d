// Stand-in for the Play services credential provider's failure callbacks when credentials are cleared.
package androidx.credentials.playservices;

import credential.CredentialCallback;
import exceptions.ClearCredentialUnknownException;
import kotlin.jvm.internal.Ref;

public final class CredentialProviderPlayServicesImpl {
    /** Signing out failed. */
    public static void onClearCredentialFailure(CredentialCallback callback, Exception e) {
        callback.onError(new ClearCredentialUnknownException(e.getMessage()));
    }

    /** Clearing the restore credential failed; the error is in the reference. */
    public static void onClearRestoreCredentialFailure(CredentialCallback callback, Ref.ObjectRef<?> error) {
        callback.onError(error.element);
    }
}
