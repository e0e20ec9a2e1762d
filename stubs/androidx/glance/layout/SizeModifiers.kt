// Stand-in for Glance's size modifiers.
package androidx.glance.layout

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier

/**
 * Has no Wrap case, unlike Glance's Dimension, so wrap-content sizes cannot be expressed.
 */
sealed interface Dimension {
    data class Dp(val dp: androidx.compose.ui.unit.Dp) : Dimension

    data class Resource(val res: Int) : Dimension

    data object Fill : Dimension

    data object Expand : Dimension
}

data class WidthModifier(val width: Dimension) : GlanceModifier.Element

data class HeightModifier(val height: Dimension) : GlanceModifier.Element

fun GlanceModifier.width(width: Dp): GlanceModifier = then(WidthModifier(Dimension.Dp(width)))

@JvmName("height")
fun GlanceModifier.height(height: Dp): GlanceModifier = then(HeightModifier(Dimension.Dp(height)))

@JvmName("size")
fun GlanceModifier.size(size: Dp): GlanceModifier = width(size).height(size)

fun GlanceModifier.fillMaxWidth(): GlanceModifier = then(WidthModifier(Dimension.Fill))

fun GlanceModifier.fillMaxHeight(): GlanceModifier = then(HeightModifier(Dimension.Fill))

fun GlanceModifier.fillMaxSize(): GlanceModifier = fillMaxWidth().fillMaxHeight()
