package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Rejects fold features whose bounds have an area; fold features with a zero
 * width or zero height and all other feature types pass.
 */
internal object OccludingFeatureFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun isNotFoldWithArea(value: SidecarDisplayFeature): Boolean {
    // Example: a fold of 0×1000 passes and a fold of 20×1000 is rejected. Hinges pass regardless
    // of bounds.
    return if (value.type != SidecarDisplayFeature.TYPE_FOLD) true
    else value.rect.width() == 0 || value.rect.height() == 0
  }

  override fun invoke(p1: SidecarDisplayFeature): Boolean = isNotFoldWithArea(p1)
}
