// Stand-in for Glance's GlanceStateDefinition.
package androidx.glance.state

import android.content.Context
import androidx.datastore.core.DataStore

/**
 * Lacks Glance's getLocation, which gives the file backing the store.
 */
interface GlanceStateDefinition<T> {
    suspend fun getDataStore(context: Context, fileKey: String): DataStore<T>
}
