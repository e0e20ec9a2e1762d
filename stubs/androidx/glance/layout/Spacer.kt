// Stand-in for Glance's Spacer.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode

@Composable
fun Spacer(modifier: GlanceModifier = GlanceModifier) {
    GlanceNode("Spacer", modifier)
}
