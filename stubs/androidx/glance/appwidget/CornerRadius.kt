// Stand-in for Glance's app-widget modifiers: corner radius and the widget background.
package androidx.glance.appwidget

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Dimension

data class CornerRadiusModifier(val radius: Dimension) : GlanceModifier.Element

@JvmName("cornerRadius")
fun GlanceModifier.cornerRadius(radius: Dp): GlanceModifier = then(CornerRadiusModifier(Dimension.Dp(radius)))

fun GlanceModifier.cornerRadius(radius: Int): GlanceModifier = then(CornerRadiusModifier(Dimension.Resource(radius)))

data object AppWidgetBackgroundModifier : GlanceModifier.Element

fun GlanceModifier.appWidgetBackground(): GlanceModifier = then(AppWidgetBackgroundModifier)
