// Stand-in for Glance's GlanceAppWidgetManager, under the name the code uses.
package q1

import android.appwidget.AppWidgetManager
import android.content.Context

class k0_2(context: Context) {
    val b: AppWidgetManager = AppWidgetManager.getInstance(context)
}
