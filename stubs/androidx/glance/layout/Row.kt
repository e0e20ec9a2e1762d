// Stand-in for Glance's Row and its scope.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode

interface RowScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = then(WidthModifier(Dimension.Expand))
}

private object RowScopeImpl : RowScope

@JvmName("Row")
@Composable
fun Row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    // Both alignments are ignored, unlike Glance's Row, which applies them.
    GlanceNode("Row", modifier, content = { RowScopeImpl.content() })
}
