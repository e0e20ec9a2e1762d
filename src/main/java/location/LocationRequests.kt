/*
 * Plain holders for location update calls, naming the binders, pending intents and callers
 * involved. Two classes expose a creator cast from TypedParcelableCreator. Most reference fields
 * are nullable, so readers must check each before use.
 */
package location

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcelable
import app.connection.NamedVersionInfo
import client.ClientInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import parcelable.TypedParcelableCreator

/**
 * All four reference fields may be null independently, and only type is always present.
 */
data class BinderUpdateRequest(
    val type: Int,
    val oldReceiver: IBinder?,
    val receiver: IBinder?,
    val pendingIntent: PendingIntent?,
    val listenerId: String?,
)

data class LocationRequestWrapper(
    val request: LocationRequest?,
    val clients: List<ClientInfo>?,
    val f8: Boolean,
    val f9: Boolean,
    val f11: Boolean,
    val f12: Boolean,
    val maxLocationAgeMillis: Long,
) {
    companion object {
        /**
         * The creator is built untyped, so the cast to this element type is not checked when it
         * runs.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TypedParcelableCreator(15) as Parcelable.Creator<LocationRequestWrapper>
    }
}

/**
 * The wrapped request and every binder, intent and listener id may be null, so only opCode is
 * always set.
 */
data class LocationUpdateRequest(
    val opCode: Int,
    val request: LocationRequestWrapper?,
    val listener3: IBinder?,
    val callback5: IBinder?,
    val pendingIntent4: PendingIntent?,
    val fusedCallback6: IBinder?,
    val listenerId8: String?,
)

/** Who a location call is made for, and on whose behalf. */
data class CallerIdentity(
    val uid: Int,
    val packageName: String?,
    val attributionTag: String?,
    val listenerId: String?,
    val features: List<NamedVersionInfo>?,
    val impersonator: CallerIdentity?,
) {
    /**
     * Because impersonator is itself a CallerIdentity, identities can nest, and the generated
     * equals, hashCode and toString walk the whole chain.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TypedParcelableCreator(17) as Parcelable.Creator<CallerIdentity>
    }
}

/**
 * The status may be null.
 */
data class StatusHolder(val status: Status?)
