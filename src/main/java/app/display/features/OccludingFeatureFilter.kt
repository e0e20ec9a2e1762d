package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Rejects fold features whose bounds have an area; fold features with a zero
 * width or zero height and all other feature types pass.
 */
internal object OccludingFeatureFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun isNotFoldWithArea(feature: SidecarDisplayFeature): Boolean {
    // Example: a fold of 0×1000 passes and a fold of 20×1000 is rejected. Hinges pass regardless
    // of bounds.
    return if (feature.type != SidecarDisplayFeature.TYPE_FOLD) true
    else feature.rect.width() == 0 || feature.rect.height() == 0
  }

  override fun invoke(feature: SidecarDisplayFeature): Boolean = isNotFoldWithArea(feature)
}
