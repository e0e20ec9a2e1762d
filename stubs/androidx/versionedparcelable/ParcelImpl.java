// Stand-in for versionedparcelable's ParcelImpl: reads the name of the parcelizer that wrote the object.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
    public ParcelImpl(Parcel in) {
        String name = in.readString();
        if (name != null) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
            }
            // No parcelizer in this build has a read method.
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException");
        }
    }
}
