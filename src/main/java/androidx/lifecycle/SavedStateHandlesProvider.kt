package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class SavedStateHandlesProvider(
    @JvmField val savedStateRegistry: SavedStateRegistry,
    owner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    @JvmField var restored = false

    @JvmField var restoredState: Bundle? = null

    @JvmField val viewModel: app.tuple.SynchronizedLazyImpl = app.tuple.SynchronizedLazyImpl(MergedLambda(0, owner))

    /**
     * The saved state is restoredState plus each handle's non-empty bundle under its key. Clearing
     * restored lets the next performRestore() merge again.
     */
    override fun saveState(): Bundle {
        val outState = Bundle()

        restoredState?.let {
            outState.putAll(it)
        }
        for ((key, savedStateHandle) in (viewModel.value as SavedStateHandlesVM).handles) {
            val savedState = (savedStateHandle as SavedStateHandle).savedStateProvider.saveState()
            if (savedState != Bundle.EMPTY) {
                outState.putBundle(key as String, savedState)
            }
        }
        restored = false
        return outState
    }

    /** Merges the state stored in the registry into [restoredState] once and creates the handles holder. */
    fun performRestore() {
        if (restored) {
            return
        }
        val registryState = savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")

        val mergedState =
            Bundle().apply {
                restoredState?.let { putAll(it) }
                // Restored entries are put after restoredState, so on equal keys the registry's
                // value wins.
                registryState?.let { putAll(it) }
            }

        restoredState = mergedState
        restored = true
        // Reading viewModel.value creates the handles holder on first access.
        viewModel.value as SavedStateHandlesVM
    }
}
