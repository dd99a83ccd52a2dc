/*
 * Describes one rate-us layout: its id, optional theme, where to find the stars, buttons and
 * comment area, and the rating that opens the store. Empty default overloads let an implementation
 * override only the hooks it needs, while the single-argument onRatingChanged and onDrawStar must
 * be written.
 */
package com.teldetro.ares.landing.rate

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import java.io.Serializable

interface RateUsScreen : Serializable {

    val layoutId: Int

    val theme: Int?
        get() = null

    fun onViewCreated(layout: View) {
    }

    fun onViewCreated(layout: View, giftRateUsActive: Boolean) {
    }

    fun getStar1(layout: View): ImageView?

    fun getStar2(layout: View): ImageView?

    fun getStar3(layout: View): ImageView?

    fun getStar4(layout: View): ImageView?

    fun getStar5(layout: View): ImageView?

    fun getCloseButton(layout: View): ImageView? = null

    fun getRateButton(layout: View): View?

    fun getDismissButton(layout: View): View?

    fun getCommentArea(layout: View): EditText?

    fun rateThresholdToOpenStore(): Int

    fun onRatingChanged(rating: Int)

    fun onRatingChanged(layout: View, rating: Int) {
    }

    fun onRatingChanged(layout: View, rating: Int, giftRateUsActive: Boolean) {
    }

    fun onDrawStar(image: ImageView, star: Int, selected: Boolean)

    fun onFinish(result: Int) {
    }
}
