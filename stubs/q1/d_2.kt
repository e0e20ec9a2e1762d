// Stand-in for Glance's AppWidgetId, under the name the code uses.
package q1

import androidx.glance.GlanceId

data class d_2(val appWidgetId: Int) : GlanceId
