/*
 * Supplies ViewPager pages that repeat the feature list. At construction it appends two more
 * copies of the caller's list, so the caller's own list is changed and holds three rounds. Each
 * page inflates an item layout, sets its height to half of calculatedHeight, and loads the feature
 * image with Glide. Positions map back to original items by modulo.
 */
package com.teldetro.ares.landing.templates.erzurum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.teldetro.ares.landing.FeatureItem
import com.teldetro.ares.landing.R

class FeaturesAdapter(
  val context: Context,
  val features: MutableList<FeatureItem>,
  val calculatedHeight: Int
) :
  PagerAdapter() {

  /**
   * Declared before init, so it records the size before the list is tripled.
   */
  val ogCount = features.size

  init {
    // Repeat the original items so the pager can cycle through them
    val originalFeatures = features.toMutableList()
    features.addAll(originalFeatures)
    features.addAll(originalFeatures)
  }

  override fun instantiateItem(container: ViewGroup, position: Int): View {
    // With 3 features the count is 9, and position 7 maps to item 1. An empty list gives count 0,
    // so this modulo is never reached.
    val pager = position % ogCount
    val inflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = inflater.inflate(R.layout.item_cyclic, container, false)

    val layoutParams = view.layoutParams
    layoutParams.height = (calculatedHeight * 0.5f).toInt()
    view.layoutParams = layoutParams

    Glide.with(context).load(features[pager].img_url).into(view.findViewById<ImageView>(R.id.iv_image))

    container.addView(view)

    return view
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as? View)
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    // Matches the view that instantiateItem returned for the page.
    return view == obj
  }

  override fun getCount(): Int {
    return features.size
  }

}
