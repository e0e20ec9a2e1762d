package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Accepts display features whose type is either a fold or a hinge.
 */
internal object FoldOrHingeFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun hasTypeFoldOrHinge(type: SidecarDisplayFeature): Boolean {
    // Any other feature type is rejected, and bounds are not checked here.
    return type.type == SidecarDisplayFeature.TYPE_FOLD
      || type.type == SidecarDisplayFeature.TYPE_HINGE
  }

  override fun invoke(p1: SidecarDisplayFeature): Boolean =
    hasTypeFoldOrHinge(p1)
}
