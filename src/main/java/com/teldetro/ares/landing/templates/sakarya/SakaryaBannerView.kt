/*
 * Custom view that draws a slanted gradient band with text running along it. Styled attributes
 * supply the text, band height, text size and colours. The setters replace these values later.
 * onDraw rebuilds the band and text paths from the current size on every draw.
 */
package com.teldetro.ares.landing.templates.sakarya

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.teldetro.ares.landing.R

import kotlin.math.atan
import kotlin.math.cos

class SakaryaBannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) :
  View(context, attrs, defStyle) {

  private val backgroundPath = Path()
  private val textPath = Path()
  private val backgroundPaint = Paint()
  private val textBound = Rect()
  private var text: String? = null
  /**
   * Vertical thickness of the slanted band, in pixels.
   */
  private var bannerHeight = 0f
  private var offset = 0f
  private var textSize = 0f
  private var textPaint: TextPaint
  private var background = 0
  private var background2 = 0

  init {
    val attributes = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.SakaryaBannerView,
      0, 0
    )
    try {
      text = attributes.getString(R.styleable.SakaryaBannerView_text)
      bannerHeight = attributes.getDimension(R.styleable.SakaryaBannerView_bannerHeight, 0f)
      // The view has not been laid out yet, so height is 0 here. onDraw recomputes this value.
      offset = height - bannerHeight
      // Falls back to 10 raw pixels when the attribute is missing.
      textSize = attributes.getDimension(R.styleable.SakaryaBannerView_textSize, 10f)
      textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = attributes.getColor(
          R.styleable.SakaryaBannerView_textColor,
          ContextCompat.getColor(context, R.color.colorAccent)
        )
        style = Paint.Style.FILL
        textSize = this@SakaryaBannerView.textSize
      }
      background = attributes.getColor(
        R.styleable.SakaryaBannerView_backgroundColor,
        ContextCompat.getColor(context, R.color.black)
      )
      background2 = attributes.getColor(
        R.styleable.SakaryaBannerView_backgroundColor2,
        ContextCompat.getColor(context, R.color.white)
      )
    } finally {
      // Recycled in finally so the typed array is released even if a read throws.
      attributes.recycle()
    }
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    val width = width.toFloat()
    val height = height.toFloat()
    offset = height - bannerHeight

    // Horizontal gradient from background at the left edge to background2 at the right edge.
    backgroundPaint.shader = LinearGradient(
      0f,
      0f,
      width,
      0f,
      background,
      background2,
      Shader.TileMode.MIRROR
    )

    canvas?.apply {
      // Traces the quadrilateral (0,offset), (0,height), (width,bannerHeight), (width,0). For
      // example, height 100 and bannerHeight 40 give offset 60 and a band rising from the left
      // bottom to the right top.
      backgroundPath.reset()
      backgroundPath.moveTo(0f, offset)
      backgroundPath.lineTo(0f, height)
      backgroundPath.lineTo(width, height - offset)
      backgroundPath.lineTo(width, 0f)
      backgroundPath.lineTo(0f, offset)
      drawPath(backgroundPath, backgroundPaint)
    }
    val text = text ?: ""
    // Despite its name, this holds the band's slope angle in radians.
    val tanAlpha = atan(offset / width) //Angle of the line on which the text is shown
    textPaint.getTextBounds(text, 0, text.length, textBound)
    // Scales the text bounds by the cosine of the slope angle.
    val textBoundHeight = textBound.height() * cos(tanAlpha)
    val textBoundWidth = textBound.width() * cos(tanAlpha)
    val metricsHeight = textPaint.fontMetrics.run { ascent - top }
    // Centres the text vertically within the band thickness.
    val y = (bannerHeight - textBoundHeight) / 2f
    canvas?.apply {
      val textToPrint = this@SakaryaBannerView.text ?: ""
      textPath.reset()
      // Runs parallel to the band edges. For example, height 100, bannerHeight 40 and a text
      // height of 20 give y 10 and a path from (0,90) to (width,30).
      textPath.moveTo(
        0f,
        height - y
      )
      textPath.lineTo(
        width,
        bannerHeight - y
      )
      // The horizontal offset centres the text along the path. The negative vertical offset lifts
      // it by the gap between the font's ascent and top.
      drawTextOnPath(textToPrint, textPath, (width - textBoundWidth) / 2f, -metricsHeight, textPaint)
    }
  }

  fun setBannerViewTitle(title: String?) {
    // Stored only. It appears the next time the view draws.
    text = title
  }

  fun setBannerViewTextColorAndFontSize(mColor: Int, mTextSize: Float, font: Int) {
    // Replaces the whole paint, so an earlier typeface is lost unless a new font is given.
    textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      color = mColor
      style = Paint.Style.FILL
      textSize = mTextSize
    }
    // A value of -1 keeps the default typeface.
    if (font != -1) {
      val typeFace = ResourcesCompat.getFont(context, font)
      textPaint.typeface = typeFace
    }
  }

  fun setBannerViewGradientColor(mStartColor: Int, mEndColor: Int) {
    // Picked up when onDraw next rebuilds the gradient.
    background = mStartColor
    background2 = mEndColor
  }
}
