package app.display.features

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Accepts display features whose bounds start at the left or the top edge.
 */
internal object OriginEdgeFilter : Function1<SidecarDisplayFeature, Boolean> {

  private fun isAtOriginEdge(it: SidecarDisplayFeature): Boolean {
    // Either edge is enough: left 0 with top 300 passes.
    return it.rect.left == 0 || it.rect.top == 0
  }

  override fun invoke(p1: SidecarDisplayFeature): Boolean = isAtOriginEdge(p1)
}
