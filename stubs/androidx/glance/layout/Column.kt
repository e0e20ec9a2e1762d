// Stand-in for Glance's Column and its scope.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode

interface ColumnScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = then(HeightModifier(Dimension.Expand))
}

private object ColumnScopeImpl : ColumnScope

@JvmName("Column")
@Composable
fun Column(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Both alignments are ignored, unlike Glance's Column, which applies them.
    GlanceNode("Column", modifier, content = { ColumnScopeImpl.content() })
}
