/*
 * Groups a product with the layout, image view, text view and font resource id used to show it.
 */
package com.teldetro.ares.landing.templates.sakarya

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.teldetro.ares.landing.LandingConfig

internal data class BenefitViewHolder(
  val product: LandingConfig.Product,
  val layout: View,
  val imageView: ImageView,
  val textView: TextView,
  val font: Int
)
