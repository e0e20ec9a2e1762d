// Stand-ins for Glance's app-widget manager, its preferences store and a lazy value holder.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.datastore.core.DataStore
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GlanceAppWidgetManager(@JvmField val context: Context) {
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    companion object {
        /** Guards [dataStore]. */
        @JvmField val dataStoreLock = Any()

        /** Makes the widgets' preferences store. */
        @JvmField val dataStoreFactory = PreferencesStoreFactory()

        /** The preferences store, once made. */
        @JvmField var dataStore: DataStore<Map<String, Any?>>? = null

        /** The property whose store [dataStoreFactory] makes. */
        @JvmField val delegatedProperties: Array<KProperty<*>> = arrayOf(GlanceAppWidgetManager::context)
    }
}

class PreferencesStoreFactory {
    fun create(context: Context, property: KProperty<*>): DataStore<Map<String, Any?>> = PreferencesStore()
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
class LazyValueHolder(@JvmField val lazyValue: Lazy<*>)
