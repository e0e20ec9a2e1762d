// Stand-in for Glance's background modifier.
package androidx.glance

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

data class BackgroundModifier(val colorProvider: ColorProvider) : GlanceModifier.Element

fun GlanceModifier.background(colorProvider: ColorProvider): GlanceModifier = then(BackgroundModifier(colorProvider))

fun GlanceModifier.background(color: Color): GlanceModifier = background(ColorProvider(color))
