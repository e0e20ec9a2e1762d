// Stand-in for Glance's Text.
package androidx.glance.text

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode

@Composable
fun Text(
    text: String,
    modifier: GlanceModifier = GlanceModifier,
    style: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // maxLines is ignored, unlike Glance, which limits the shown lines by it.
    GlanceNode("Text", modifier, {
        this.text = text
        this.style = style
    })
}
