/*
 * Holds a seven-colour palette for the steps widget and picks one of three fixed palettes from a
 * variant string. `forVariant` is the entry point, returning a shared companion instance rather
 * than building a new one. The bits getters expose six of the colours, all but `surface`, as plain
 * Long values.
 */
package pro.lorrorio.steps_app.widget

import androidx.compose.ui.graphics.Color

/**
 * Color palette for the steps widget.
 */
data class StepsWidgetColors(
    val surface: Color,
    val surfaceSunken: Color,
    val ink: Color,
    val inkSoft: Color,
    val inkFaint: Color,
    val accent: Color,
    val accentPressed: Color,
) {
    // Java reads the colours as their packed bits.
    fun getSurfaceSunkenBits(): Long = surfaceSunken.value.toLong()
    /**
     * `Color.value` is an unsigned 64-bit packing; `toLong` keeps the same bits, so the result can
     * be negative.
     */
    fun getInkBits(): Long = ink.value.toLong()
    fun getInkSoftBits(): Long = inkSoft.value.toLong()
    fun getInkFaintBits(): Long = inkFaint.value.toLong()
    fun getAccentBits(): Long = accent.value.toLong()
    fun getAccentPressedBits(): Long = accentPressed.value.toLong()

    companion object {
        // Each hex literal is ARGB with alpha 0xFF, so every colour in these palettes is fully
        // opaque.
        private val LIGHT = StepsWidgetColors(
            surface        = Color(0xFFFFFFFF),
            surfaceSunken  = Color(0xFFE3E6E2),
            ink            = Color(0xFF181B1A),
            inkSoft        = Color(0xFF6E7573),
            inkFaint       = Color(0xFFA8ADA9),
            accent         = Color(0xFF0E6B5E),
            accentPressed  = Color(0xFF0A4F45),
        )

        // Returned for the exact, case-sensitive string "dark" only.
        private val DARK = StepsWidgetColors(
            surface        = Color(0xFF1C2023),
            surfaceSunken  = Color(0xFF242A2C),
            ink            = Color(0xFFECEFED),
            inkSoft        = Color(0xFF9AA39F),
            inkFaint       = Color(0xFF5C6360),
            accent         = Color(0xFF2FBF9F),
            accentPressed  = Color(0xFF1F8F79),
        )

        // Returned for the exact, case-sensitive string "blue" only.
        private val BLUE = StepsWidgetColors(
            surface        = Color(0xFF101B40),
            surfaceSunken  = Color(0xFF182A57),
            ink            = Color(0xFFEDF1FA),
            inkSoft        = Color(0xFFA9B7D6),
            inkFaint       = Color(0xFF5E6B93),
            accent         = Color(0xFF6FA8FF),
            accentPressed  = Color(0xFF3D6FBF),
        )

        /** Maps a variant name to its palette; unknown or null values fall back to [LIGHT]. */
        fun forVariant(v: String?): StepsWidgetColors = when (v) {
            "dark" -> DARK
            "blue" -> BLUE
            else   -> LIGHT
        }
    }
}
