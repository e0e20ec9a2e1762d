/*
 * Declares the value types exchanged by sign-in and authorization calls: plain holders for request
 * and result objects, five of which carry a companion CREATOR that Android's parcel machinery
 * reads to rebuild them. Each CREATOR comes from the private creator helper, which casts a
 * TypedParcelableCreator chosen by a type number, so that number alone decides which decoder fills
 * the object's fields.
 */
package signin

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import parcelable.TypedParcelableCreator

data class AuthorizationOutcome(
    val serverAuthCode: String?,
    val accessToken: String?,
    val idToken: String?,
    val grantedScopes: List<String>?,
    val account: GoogleSignInAccount?,
    val pendingIntent: PendingIntent?,
    val extras: Bundle?,
)

data class SignInStartRequest(
    val passwordOptions: ToggleOptions?,
    val idTokenOptions: IdTokenOptions?,
    val sessionId: String?,
    val autoSelect: Boolean,
    val theme: Int,
    val passkeyOptions: ChallengeOptions?,
    val passkeyJsonOptions: StringOptions?,
    val preferImmediate: Boolean,
)

data class SignInStartResult(val pendingIntent: PendingIntent?)

data class FlaggedString(val text: String?, val flag: Boolean) {
    companion object {
        @JvmField
        val CREATOR = creator<FlaggedString>(23)
    }
}

data class SignInIntentRequest(
    val serverClientId: String?,
    val hostedDomainFilter: String?,
    val sessionId: String?,
    val nonce: String?,
    val requestVerifiedPhone: Boolean,
    val theme: Int,
    val entries: List<FlaggedString>?,
)

data class IdTokenOptions(
    val supported: Boolean,
    val serverClientId: String?,
    val nonce: String?,
    val filterByAuthorized: Boolean,
    val linkedServiceId: String?,
    val depositionScopes: List<String>?,
    val requestVerifiedPhone: Boolean,
    val entries8: List<FlaggedString>?,
    val text9: String?,
) {
    companion object {
        @JvmField
        val CREATOR = creator<IdTokenOptions>(26)
    }
}

data class StringOptions(val supported: Boolean, val requestJson: String?) {
    companion object {
        @JvmField
        val CREATOR = creator<StringOptions>(27)
    }
}

/**
 * A plain class, not a data class, so equality is by reference; compare its challenge bytes with
 * an array comparison.
 */
class ChallengeOptions(val supported: Boolean, val challenge: ByteArray?, val rpId: String?) {
    companion object {
        @JvmField
        val CREATOR = creator<ChallengeOptions>(28)
    }
}

data class ToggleOptions(val supported: Boolean) {
    companion object {
        @JvmField
        val CREATOR = creator<ToggleOptions>(29)
    }
}

/**
 * The cast is unchecked under erasure: nothing ties the type number to T, so each caller must pass
 * the number whose decoder builds T.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> creator(type: Int) = TypedParcelableCreator(type) as Parcelable.Creator<T>
