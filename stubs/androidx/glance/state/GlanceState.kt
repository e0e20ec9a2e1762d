// Stand-in for Glance's GlanceState.
package androidx.glance.state

import android.content.Context

object GlanceState {
    /** Updates the widget's stored state through the definition's data store. */
    suspend fun <T> updateValue(
        context: Context,
        definition: GlanceStateDefinition<T>,
        fileKey: String,
        updateBlock: suspend (T) -> T,
    ): T = definition.getDataStore(context, fileKey).updateData(updateBlock)
}
