/*
 * Redraws a fixed list of app widgets through the provider's Glance widget, one id at a time in
 * array order, after first passing any AppWidgetStateDefinition state through an identity update.
 */
package app.widget.update

import android.content.Context
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.createUniqueRemoteUiName
import androidx.glance.state.GlanceState

internal class WidgetUpdater(
    private val appWidgetIds: IntArray,
    private val appContext: Context,
    private val owner: GlanceWidgetProvider,
) {
    // Updates the widgets one after another. A widget whose state definition is an
    // AppWidgetStateDefinition has its stored state updated before it is redrawn.
    suspend fun update() {
        for (appWidgetId in appWidgetIds) {
            // The first id with no registered widget info throws IllegalArgumentException, so no
            // later id in the array is updated.
            require(GlanceAppWidgetManager(appContext).appWidgetManager.getAppWidgetInfo(appWidgetId) != null) { "Invalid AppWidget ID." }
            val glanceId = AppWidgetId(appWidgetId)
            val glanceAppWidget = owner.glanceAppWidget
            if (glanceAppWidget.stateDefinition is AppWidgetStateDefinition) {
                // The state is keyed by the name built from the widget id, and the transform { it
                // } writes back the current value unchanged.
                GlanceState.updateValue(
                    appContext,
                    glanceAppWidget.stateDefinition as AppWidgetStateDefinition,
                    createUniqueRemoteUiName(appWidgetId),
                    { it }
                )
            }
            glanceAppWidget.update(appContext, glanceId)
        }
    }
}
