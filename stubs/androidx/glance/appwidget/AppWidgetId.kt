// Stand-in for Glance's AppWidgetId.
package androidx.glance.appwidget

import androidx.glance.GlanceId

data class AppWidgetId(val appWidgetId: Int) : GlanceId
