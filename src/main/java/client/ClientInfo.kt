/*
 * Rebuilds a client's uid and package name from a field-tagged parcel: ParcelReader.readFields
 * walks one object, field 1 is read as a 4-byte int and field 2 as a string, and other ids are
 * skipped by their size.
 */
package client

import android.os.Parcel
import android.os.Parcelable
import app.work.dispatch.ParcelReader

/** A client app: 1 uid, 2 package name. */
data class ClientInfo(val uid: Int, val packageName: String?) {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ClientInfo> {
                override fun createFromParcel(parcel: Parcel): ClientInfo {
                    var uid = 0
                    var packageName: String? = null
                    ParcelReader.readFields(parcel) {
                        when (it and 0xFFFF) {
                            // readInt throws ParseException unless the field's size is exactly 4.
                            1 -> uid = ParcelReader.readInt(parcel, it)
                            2 -> packageName = ParcelReader.createString(parcel, it)
                            else -> ParcelReader.skipUnknownField(parcel, it)
                        }
                    }
                    return ClientInfo(uid, packageName)
                }

                override fun newArray(size: Int) = arrayOfNulls<ClientInfo>(size)
            }
    }
}
