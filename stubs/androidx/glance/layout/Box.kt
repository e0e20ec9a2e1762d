// Stand-in for Glance's Box.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode

@Composable
fun Box(
    modifier: GlanceModifier = GlanceModifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit,
) {
    // contentAlignment is ignored here, unlike Glance, which aligns the children by it.
    GlanceNode("Box", modifier, content = content)
}
