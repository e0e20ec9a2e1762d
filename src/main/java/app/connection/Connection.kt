package app.connection

import android.app.PendingIntent
import android.os.Parcelable
import app.parcel.ParcelableCreatorDispatcher

/** The outcome of connecting to a service, with the intent that resolves a failure. */
data class ResolutionResult(
    val versionCode: Int,
    val statusCode: Int,
    val resolution: PendingIntent?,
    val message: String?,
    val clientMethodKey: Int?,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableCreatorDispatcher(15) as Parcelable.Creator<ResolutionResult>
    }
}

/** A named feature and its versions. */
data class NamedVersionInfo(val name: String?, val oldVersion: Int, val version: Long, val flag: Boolean) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableCreatorDispatcher(16) as Parcelable.Creator<NamedVersionInfo>
    }
}
