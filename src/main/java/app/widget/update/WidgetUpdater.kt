package app.widget.update

import app.work.dispatch.b0_2
import android.content.Context
import q1.d_2
import q1.k0_2
import x1.e_2

internal class WidgetUpdater(
    private val appWidgetIds: IntArray,
    private val appContext: Context,
    private val owner: GlanceWidgetProvider,
) {
    // Updates the widgets one after another. A widget whose state definition is an
    // AppWidgetStateDefinition has its stored state updated before it is redrawn.
    suspend fun update() {
        // Widgets earlier in the array stay updated when a later one fails, because nothing is
        // rolled back.
        for (appWidgetId in appWidgetIds) {
            // An ID with no AppWidget info throws IllegalArgumentException and ends the loop, so
            // widgets after it are not redrawn.
            require(k0_2(appContext).b.getAppWidgetInfo(appWidgetId) != null) { "Invalid AppWidget ID." }
            val glanceId = d_2(appWidgetId)
            val glanceAppWidget = owner.glanceAppWidget
            if (glanceAppWidget.stateDefinition is AppWidgetStateDefinition) {
                e_2.d(
                    appContext,
                    glanceAppWidget.stateDefinition as AppWidgetStateDefinition,
                    b0_2.v(appWidgetId),
                    { it }
                )
            }
            glanceAppWidget.update(appContext, glanceId)
        }
    }
}
