// Stand-ins for the saved-state handles of view-model owners.
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import java.util.WeakHashMap

/** Something that owns view models. */
interface ViewModelStoreOwner

/** The handles of one owner, by key. */
class SavedStateHandlesVM {
    @JvmField val handles: MutableMap<String, SavedStateHandle> = LinkedHashMap()
}

/** A saved-state handle: [values] are its entries, and [savedStateProvider] saves them. */
class SavedStateHandle(@JvmField val values: Bundle = Bundle()) {
    /** Gives the shared empty bundle when there is nothing to save. */
    @JvmField val savedStateProvider = SavedStateRegistry.SavedStateProvider { if (values.isEmpty) Bundle.EMPTY else Bundle(values) }
}

object SavedStateHandleSupport {
    private val holders = WeakHashMap<ViewModelStoreOwner, SavedStateHandlesVM>()

    /** The owner's handles holder, made on the first call. */
    @JvmStatic
    fun savedStateHandlesVM(owner: ViewModelStoreOwner): SavedStateHandlesVM =
        synchronized(holders) { holders.getOrPut(owner) { SavedStateHandlesVM() } }
}
