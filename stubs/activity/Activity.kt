// Stand-ins for the back-press dispatcher and its hook into an activity, under the names the code uses.
package activity

import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.FragmentActivity

/** Runs [fallback] when back is pressed, once a platform dispatcher is set. */
class BackDispatcher(private val fallback: Runnable? = null) {
    var invoker: OnBackInvokedDispatcher? = null
        private set

    fun setOnBackInvokedDispatcher(dispatcher: OnBackInvokedDispatcher) {
        invoker = dispatcher
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) { fallback?.run() }
    }
}

object ActivityBackSupport {
    /** Hands the activity's platform back dispatcher to [dispatcher]. */
    @JvmStatic
    fun addObserverForBackInvoker(activity: FragmentActivity, dispatcher: BackDispatcher) {
        dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
    }
}
