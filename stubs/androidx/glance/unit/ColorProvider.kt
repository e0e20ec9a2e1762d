// Stand-in for Glance's ColorProvider.
package androidx.glance.unit

import androidx.compose.ui.graphics.Color

interface ColorProvider

data class FixedColorProvider(val color: Color) : ColorProvider

@JvmName("ColorProvider")
fun ColorProvider(color: Color): ColorProvider = FixedColorProvider(color)
