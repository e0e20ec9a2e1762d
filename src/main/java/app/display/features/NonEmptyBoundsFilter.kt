package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Accepts display features whose bounds have a non-zero width or a non-zero height.
 */
internal object NonEmptyBoundsFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun hasNonEmptyRect(value: SidecarDisplayFeature): Boolean {
    // A rect with zero width but non-zero height, such as 0×1000, still passes.
    return value.rect.width() != 0 || value.rect.height() != 0
  }

  override fun invoke(p1: SidecarDisplayFeature): Boolean = hasNonEmptyRect(p1)
}
