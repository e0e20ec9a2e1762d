// Stand-ins for WorkManager's constraint states and network constraint, under the names the code uses.
package constraints

import android.net.ConnectivityManager

sealed class ConstraintsState

object ConstraintsMet : ConstraintsState()

data class ConstraintsNotMet(val reason: Int) : ConstraintsState()

open class ConstraintNetworkCallback : ConnectivityManager.NetworkCallback()

object NetworkConstraints {
    const val TAG = "NetworkConstraints"
}
