// Stand-in for home_widget's Glance state: the preferences the Flutter side writes.
package es.antonborri.home_widget

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.glance.state.GlanceStateDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeWidgetGlanceState(val preferences: SharedPreferences)

class HomeWidgetGlanceStateDefinition : GlanceStateDefinition<HomeWidgetGlanceState> {
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<HomeWidgetGlanceState> {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return object : DataStore<HomeWidgetGlanceState> {
            override val data: Flow<HomeWidgetGlanceState> = flow { emit(HomeWidgetGlanceState(preferences)) }

            override suspend fun updateData(
                transform: suspend (t: HomeWidgetGlanceState) -> HomeWidgetGlanceState,
            ): HomeWidgetGlanceState = transform(HomeWidgetGlanceState(preferences))
        }
    }

    companion object {
        /** The preferences file the Flutter side saves the widget data in. */
        const val PREFERENCES = "HomeWidgetPreferences"
    }
}
