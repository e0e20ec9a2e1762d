// Stand-in for Glance's TextStyle, FontWeight and TextAlign.
package androidx.glance.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.glance.unit.ColorProvider

data class TextStyle(
    val color: ColorProvider = ColorProvider(Color.Black),
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeight? = null,
    val textAlign: TextAlign? = null,
) {
    /** For Java, which holds a font size as TextUnit's packed bits. */
    constructor(color: ColorProvider, fontSizePacked: Long, fontWeight: FontWeight?, textAlign: TextAlign?) :
        this(color, unpackTextUnit(fontSizePacked), fontWeight, textAlign)
}

/** A TextUnit from its packed bits: the value in the low 32 bits, the type in bits 32 to 39. */
fun unpackTextUnit(packed: Long): TextUnit =
    when ((packed ushr 32).toInt() and 0xFF) {
        1 -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        2 -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }

data class FontWeight(val value: Int) {
    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val Bold = FontWeight(700)
    }
}

data class TextAlign(val value: Int) {
    companion object {
        val Left = TextAlign(1)
        val Right = TextAlign(2)
        val Center = TextAlign(3)
        val Start = TextAlign(4)
        val End = TextAlign(5)
    }
}
