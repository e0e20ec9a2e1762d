// Stand-in for Glance's GlanceState, under the name the code uses.
package x1

import android.content.Context
import androidx.glance.state.GlanceStateDefinition

object e_2 {
    /** Updates the widget's stored state through the definition's data store. */
    suspend fun <T> d(
        context: Context,
        definition: GlanceStateDefinition<T>,
        fileKey: String,
        updateBlock: suspend (T) -> T,
    ): T = definition.getDataStore(context, fileKey).updateData(updateBlock)
}
