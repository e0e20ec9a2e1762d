/*
 * Rebuilds an account resolution from a field-tagged parcel. ParcelReader.readFields checks the
 * object header and walks its fields; each header's low 16 bits select the field, and the nested
 * connection result is read through ResolutionResult.CREATOR within its own size.
 */
package app.resolve

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.connection.ResolutionResult
import app.work.dispatch.ParcelReader

/** An account resolution: 1 version, 2 account accessor, 3 connection result, 4 and 5 flags. */
data class ExtraInfo(
    val versionCode: Int,
    val accountAccessor: IBinder?,
    val result: ResolutionResult?,
    val saveDefaultAccount: Boolean,
    val fromCrossClientAuth: Boolean,
) {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ExtraInfo> {
                override fun createFromParcel(parcel: Parcel): ExtraInfo {
                    // Fields absent from the parcel keep these defaults: 0, null and false.
                    var version = 0
                    var accessor: IBinder? = null
                    var result: ResolutionResult? = null
                    var saveDefault = false
                    var crossClient = false
                    // Unknown ids are skipped by their size, so a parcel with extra fields still
                    // reads; an object whose fields end off its declared end throws
                    // ParseException.
                    ParcelReader.readFields(parcel) {
                        when (it and 0xFFFF) {
                            1 -> version = ParcelReader.readInt(parcel, it)
                            2 -> accessor = ParcelReader.readIBinder(parcel, it)
                            3 -> result = ParcelReader.createParcelable(parcel, it, ResolutionResult.CREATOR)
                            4 -> saveDefault = ParcelReader.readBoolean(parcel, it)
                            5 -> crossClient = ParcelReader.readBoolean(parcel, it)
                            else -> ParcelReader.skipUnknownField(parcel, it)
                        }
                    }
                    return ExtraInfo(version, accessor, result, saveDefault, crossClient)
                }

                override fun newArray(size: Int) = arrayOfNulls<ExtraInfo>(size)
            }
    }
}
