package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Accepts display features whose bounds have a non-zero width or a non-zero height.
 */
internal object NonEmptyBoundsFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun hasNonEmptyRect(feature: SidecarDisplayFeature): Boolean {
    // A rect with zero width but non-zero height, such as 0×1000, still passes.
    return feature.rect.width() != 0 || feature.rect.height() != 0
  }

  override fun invoke(feature: SidecarDisplayFeature): Boolean = hasNonEmptyRect(feature)
}
