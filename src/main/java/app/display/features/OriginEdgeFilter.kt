package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Accepts display features whose bounds start at the left or the top edge.
 */
internal object OriginEdgeFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun isAtOriginEdge(feature: SidecarDisplayFeature): Boolean {
    // Either edge is enough: left 0 with top 300 passes.
    return feature.rect.left == 0 || feature.rect.top == 0
  }

  override fun invoke(feature: SidecarDisplayFeature): Boolean = isAtOriginEdge(feature)
}
