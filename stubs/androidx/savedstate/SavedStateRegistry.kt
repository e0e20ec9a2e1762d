// Stand-in for the saved-state registry and its providers.
package androidx.savedstate

import android.os.Bundle

/** Holds the state restored into it until each key's owner takes its part. */
class SavedStateRegistry(private val restored: Bundle? = null) {
    /** Takes the bundle restored under [key]; null when there is none. */
    fun consumeRestoredStateForKey(key: String): Bundle? = restored?.getBundle(key)?.also { restored.remove(key) }

    /** Gives the state to save. */
    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }
}
