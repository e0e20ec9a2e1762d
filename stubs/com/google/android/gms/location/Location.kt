// Stand-ins for Play services' location types: the values they are built with.
package com.google.android.gms.location

import android.location.Location
import android.os.Parcelable
import android.os.WorkSource
import app.location.Interval
import app.parcel.ParcelableCreatorDispatcher
import location.CallerIdentity

/**
 * There is no isLocationAvailable() here; Play services' LocationAvailability derives it from the
 * location status.
 */
class LocationAvailability(
    val locationStatus: Int,
    val cellStatus: Int,
    val wifiStatus: Int,
    val elapsedRealtime: Long,
    val batchedStatus: Array<Interval>?,
)

data class LocationRequest(
    val priority: Int,
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
    val maxUpdateDelayMillis: Long,
    val durationMillis: Long,
    val expirationMillis: Long,
    val maxUpdates: Int,
    val minUpdateDistanceMeters: Float,
    val waitForAccurateLocation: Boolean,
    val maxUpdateAgeMillis: Long,
    val granularity: Int,
    val throttleBehavior: Int,
    val bypass: Boolean,
    val workSource: WorkSource?,
    val impersonation: CallerIdentity?,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableCreatorDispatcher(4) as Parcelable.Creator<LocationRequest>
    }
}

class LocationResult(val locations: List<Location>?) {
    companion object {
        /** The list a result has when the parcel gives none. */
        @JvmField
        val f: List<Location> = emptyList()
    }
}
