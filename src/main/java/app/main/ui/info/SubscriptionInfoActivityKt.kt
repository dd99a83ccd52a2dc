/*
 * Paints a 250° gauge as a bitmap background on an ImageView. Drawing is deferred with post so it
 * uses the measured width and height. A rotated sweep gradient fills the whole arc, and then the
 * part past the value is overdrawn with the empty color. Any failure is reported to Crashlytics
 * and a solid color is used instead.
 */
@file:JvmName("SubscriptionInfoActivityKt")

package app.main.ui.info

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.main.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Draws a 250° gauge starting at 145°: the filled part uses the gradient, the rest the empty color
internal fun ImageView.setMeterBackground(
    colors: IntArray,
    angles: FloatArray,
    value: Float
) {
    // If the view still measures zero, createBitmap throws, and the catch below handles it.
    post {
        val emptyColor =
            ContextCompat.getColor(context, R.color.meter_empty)
        val p = Paint()
        p.color = emptyColor
        p.style = Paint.Style.FILL
        p.isAntiAlias = true
        val w = width
        val h = height
        val cx = w / 2f
        val cy = h / 2f
        try {
            val backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // Positions are fractions of a full turn from the gradient's zero angle at three
            // o'clock. Rotating by 145° lines that zero up with the start of the arc.
            val shader = SweepGradient(cx, cy, colors, angles)
            val matrix = Matrix()
            shader.getLocalMatrix(matrix)
            val angle = 145f
            matrix.postRotate(angle, cx, cy)
            shader.setLocalMatrix(matrix)
            val gradientPaint = Paint()
            gradientPaint.shader = shader
            gradientPaint.isAntiAlias = true
            // The one-pixel inset keeps the antialiased edge inside the bitmap.
            val rectF = RectF(1f, 1f, cx * 2f - 1f, cy * 2f - 1f)
            val canvas = Canvas(backgroundBitmap)
            canvas.drawArc(rectF, angle, 250f, true, gradientPaint)
            // For a value of 0.4, the empty wedge starts at 145 + 100 = 245° and sweeps 150°.
            // Because useCenter is true, it draws a pie wedge that covers the gradient beneath.
            canvas.drawArc(rectF, angle + 250f * value, 250f * (1f - value), true, p)
            background = BitmapDrawable(resources, backgroundBitmap)
        } catch (e: Exception) {
            // The exception is recorded rather than rethrown, and the view gets a flat third
            // color.
            FirebaseCrashlytics.getInstance().recordException(e)
            background = ColorDrawable(
                ContextCompat.getColor(context, R.color.meter_third)
            )
        }
    }
}
