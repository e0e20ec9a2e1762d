// Stand-in for Glance's Image, image providers and colour filters.
package androidx.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.ContentScale
import androidx.glance.unit.ColorProvider

interface ImageProvider

data class AndroidResourceImageProvider(val resId: Int) : ImageProvider

fun ImageProvider(resId: Int): ImageProvider = AndroidResourceImageProvider(resId)

interface ColorFilterParams

data class TintColorFilterParams(val colorProvider: ColorProvider) : ColorFilterParams

class ColorFilter(val colorFilterParams: ColorFilterParams) {
    companion object {
        fun tint(colorProvider: ColorProvider): ColorFilter = ColorFilter(TintColorFilterParams(colorProvider))
    }
}

@JvmName("Image")
@Composable
fun Image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier = GlanceModifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // contentScale is ignored here and not kept on the node, whereas Glance's Image records it on
    // the emitted image.
    GlanceNode("Image", modifier, {
        this.provider = provider
        this.contentDescription = contentDescription
        this.colorFilter = colorFilter
    })
}
