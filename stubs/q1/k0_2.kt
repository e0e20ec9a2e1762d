// Stand-ins for Glance's app-widget manager, its preferences store and a session holder, under the names the code uses.
package q1

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.datastore.core.DataStore
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class k0_2(@JvmField val a: Context) {
    val b: AppWidgetManager = AppWidgetManager.getInstance(a)

    companion object {
        /** Guards [f]. */
        @JvmField val d = Any()

        /** Makes the widgets' preferences store. */
        @JvmField val e = StoreFactory()

        /** The preferences store, once made. */
        @JvmField var f: DataStore<Map<String, Any?>>? = null
    }
}

/** The property whose store [k0_2.e] makes. */
object i0_2 {
    @JvmField val a: Array<KProperty<*>> = arrayOf(k0_2::a)
}

class StoreFactory {
    fun a(context: Context, property: KProperty<*>): DataStore<Map<String, Any?>> = PreferencesStore()
}

/** Preferences kept in memory; updates run one at a time. */
class PreferencesStore : DataStore<Map<String, Any?>> {
    private val state = MutableStateFlow<Map<String, Any?>>(emptyMap())
    private val mutex = Mutex()

    override val data: StateFlow<Map<String, Any?>> = state

    override suspend fun updateData(transform: suspend (t: Map<String, Any?>) -> Map<String, Any?>) =
        mutex.withLock { transform(state.value).also { state.value = it } }
}

/** Holds a value made on first use. */
class m_2(@JvmField val i: Lazy<*>)
