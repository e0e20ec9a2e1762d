// Stand-in for the safe-parcel reader's parse exception, under the name the code uses.
package androidx.fragment.app;

import android.os.Parcel;

public class f0_2 extends RuntimeException {
    public f0_2(String message, Parcel parcel) {
        super(message);
    }
}
