/*
 * Holds location query, settings and status values as data classes; Interval and GuardLog get
 * their Parcelable creator by casting a ParcelableCreatorDispatcher built with a distinct number,
 * 9 and 8.
 */
package app.location

import android.os.Parcelable
import app.parcel.ParcelableCreatorDispatcher
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import location.CallerIdentity

/**
 * Carries how old an update may be, the granularity, a bypass flag and an optional caller
 * identity.
 */
data class LocationQuery(
    val maxUpdateAgeMillis: Long,
    val granularity: Int,
    val bypass: Boolean,
    val impersonation: CallerIdentity?,
)

/** One network-location status sample. */
data class Interval(val status1: Int, val status2: Int, val time3: Long, val time4: Long) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableCreatorDispatcher(9) as Parcelable.Creator<Interval>
    }
}

data class LocationSettingsQuery(val requests: List<LocationRequest>?, val alwaysShow: Boolean, val needBle: Boolean)

/**
 * Pairs a status with the GuardLog of which settings are usable and present; either may be null.
 */
data class SettingsResult(val status: Status?, val states: GuardLog?)

/** Which location settings are usable and present. */
data class GuardLog(
    val gpsUsable: Boolean,
    val networkUsable: Boolean,
    val bleUsable: Boolean,
    val gpsPresent: Boolean,
    val networkPresent: Boolean,
    val blePresent: Boolean,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableCreatorDispatcher(8) as Parcelable.Creator<GuardLog>
    }
}
