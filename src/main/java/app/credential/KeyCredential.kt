/*
 * Rebuilds a public-key credential from a field-tagged parcel: ParcelReader.readFields walks one
 * object and hands each field header to the creator, which keeps ids 1, 2, 3 and 8 and skips any
 * other id by its size.
 */
package app.credential

import android.os.Parcel
import android.os.Parcelable
import app.work.dispatch.ParcelReader

/** A public-key credential: 1 id, 2 type, 3 raw id, 8 authenticator attachment; other fields are skipped. */
class KeyCredential(val id: String?, val type: String?, val rawId: ByteArray?, val authenticatorAttachment: String?) {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<KeyCredential> {
                override fun createFromParcel(parcel: Parcel): KeyCredential {
                    var id: String? = null
                    var type: String? = null
                    var rawId: ByteArray? = null
                    var attachment: String? = null
                    ParcelReader.readFields(parcel) {
                        // Masking with 0xFFFF keeps the field id; header 0x00100001, for example,
                        // is field 1 with size 16.
                        when (it and 0xFFFF) {
                            1 -> id = ParcelReader.createString(parcel, it)
                            2 -> type = ParcelReader.createString(parcel, it)
                            3 -> rawId = ParcelReader.createByteArray(parcel, it)
                            8 -> attachment = ParcelReader.createString(parcel, it)
                            else -> ParcelReader.skipUnknownField(parcel, it)
                        }
                    }
                    // A field missing from the parcel, or read with size 0, stays null.
                    return KeyCredential(id, type, rawId, attachment)
                }

                override fun newArray(size: Int) = arrayOfNulls<KeyCredential>(size)
            }
    }
}
