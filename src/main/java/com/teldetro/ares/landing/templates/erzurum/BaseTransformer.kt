package com.teldetro.ares.landing.templates.erzurum

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Base of the image pager's page transformers: a page moves with the swipe when paging is
 * enabled, else it is held in place; [onTransform] then shapes it.
 */
abstract class BaseTransformer : ViewPager.PageTransformer {

  protected abstract fun onTransform(view: View, position: Float)

  protected open fun isPagingEnabled(): Boolean = false

  override fun transformPage(page: View, position: Float) {
    // With paging disabled, -width × position cancels the pager's scroll: width 1080 at position
    // 0.5 gives -540, holding the page in place.
    page.translationX = if (isPagingEnabled()) 0f else -page.width * position
    onTransform(page, position)
  }
}
