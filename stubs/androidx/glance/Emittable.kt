// Stand-in for Glance's emittable tree: the nodes a widget's composition builds, read by the host side.
package androidx.glance

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.glance.text.TextStyle

/** One node: a Box, Row, Column, Spacer, Text or Image, with what it was given. */
class Emittable(val kind: String) {
    var modifier: GlanceModifier = GlanceModifier
    var text: String? = null
    var style: TextStyle? = null
    var provider: ImageProvider? = null
    var contentDescription: String? = null
    var colorFilter: ColorFilter? = null
    val children = mutableListOf<Emittable>()
}

class GlanceApplier(root: Emittable) : AbstractApplier<Emittable>(root) {
    override fun insertTopDown(index: Int, instance: Emittable) {
        current.children.add(index, instance)
    }

    override fun insertBottomUp(index: Int, instance: Emittable) {}

    override fun remove(index: Int, count: Int) {
        current.children.remove(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        current.children.move(from, to, count)
    }

    override fun onClear() {
        root.children.clear()
    }
}

@Composable
internal fun GlanceNode(
    kind: String,
    modifier: GlanceModifier,
    setup: Emittable.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    ComposeNode<Emittable, GlanceApplier>(
        factory = { Emittable(kind) },
        update = {
            reconcile {
                this.modifier = modifier
                setup()
            }
        },
        content = content,
    )
}
