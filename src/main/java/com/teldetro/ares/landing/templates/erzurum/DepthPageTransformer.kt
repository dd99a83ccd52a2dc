/*
 * Scales every page evenly about its centre, shrinking it in proportion to its distance from
 * position 0, and reports paging as enabled.
 */
package com.teldetro.ares.landing.templates.erzurum

import android.view.View
import kotlin.math.abs

class DepthPageTransformer : BaseTransformer() {

  override fun onTransform(view: View, position: Float) {
    view.pivotY = (view.height * 0.5f)
    view.pivotX = (view.width * 0.5f)

    // Position 0 keeps full size, ±1 gives 0.75 and ±2 gives 0.5.
    view.scaleX = 1 - abs(position / 4f)
    view.scaleY = 1 - abs(position / 4f)
  }

  override fun isPagingEnabled(): Boolean {
    return true
  }

  companion object {
    private const val MIN_SCALE = 0.75f
  }
}
