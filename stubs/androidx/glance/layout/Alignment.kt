// Stand-in for Glance's Alignment and ContentScale.
package androidx.glance.layout

class Alignment(val horizontal: Horizontal, val vertical: Vertical) {
    @JvmInline
    value class Horizontal(val value: Int) {
        companion object {
            val Start = Horizontal(0)
            val CenterHorizontally = Horizontal(1)
            val End = Horizontal(2)
        }
    }

    @JvmInline
    value class Vertical(val value: Int) {
        companion object {
            val Top = Vertical(0)
            val CenterVertically = Vertical(1)
            val Bottom = Vertical(2)
        }
    }

    /**
     * Holds fewer presets than Glance's companion, which also has the other corner and edge
     * alignments, Bottom and End.
     */
    companion object {
        val TopStart = Alignment(Horizontal.Start, Vertical.Top)
        val TopEnd = Alignment(Horizontal.End, Vertical.Top)
        val Center = Alignment(Horizontal.CenterHorizontally, Vertical.CenterVertically)
        val BottomCenter = Alignment(Horizontal.CenterHorizontally, Vertical.Bottom)
        val Top = Vertical.Top
        val CenterVertically = Vertical.CenterVertically
        val Start = Horizontal.Start
        val CenterHorizontally = Horizontal.CenterHorizontally
    }
}

@JvmInline
value class ContentScale(val value: Int) {
    companion object {
        val Crop = ContentScale(0)
        val Fit = ContentScale(1)
        val FillBounds = ContentScale(2)
    }
}
