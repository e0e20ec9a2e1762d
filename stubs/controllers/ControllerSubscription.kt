// Stand-in for a constraint controller's subscription: the controller and the channel its states go to.
package controllers

import constraints.ConstraintsState
import kotlinx.coroutines.channels.SendChannel

interface ConstraintController {
    fun isConstrained(value: Any?): Boolean

    fun reason(): Int
}

class ControllerSubscription(val controller: ConstraintController, val channel: SendChannel<ConstraintsState>)
