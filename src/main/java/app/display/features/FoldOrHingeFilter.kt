package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Accepts display features whose type is either a fold or a hinge.
 */
internal object FoldOrHingeFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun hasTypeFoldOrHinge(feature: SidecarDisplayFeature): Boolean {
    // Any other feature type is rejected, and bounds are not checked here.
    return feature.type == SidecarDisplayFeature.TYPE_FOLD
      || feature.type == SidecarDisplayFeature.TYPE_HINGE
  }

  override fun invoke(feature: SidecarDisplayFeature): Boolean =
    hasTypeFoldOrHinge(feature)
}
