/*
 * Turns raw touch events on a view into four directional swipe callbacks. onTouch hands every
 * event to a GestureDetector, whose inner listener claims each gesture in onDown and, when a fling
 * ends, compares its start and end points to pick one axis and direction. Subclasses override only
 * the swipe hooks they need; the rest do nothing.
 */
package app.main.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * View touch listener class with Swipe actions. Override any required methods
 *
 */
abstract class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(ctx, GestureListener())

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    open fun onSwipeTop() {}

    open fun onSwipeBottom() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true for the down event makes onTouch report the gesture as handled, so the
         * view keeps receiving the moves and the release that produce the fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            try {
                if (e1 != null) {
                    val y1 = e1.y
                    val y2 = e2.y
                    val x1 = e1.x
                    val x2 = e2.x
                    val diffY: Float = y2 - y1
                    val diffX: Float = x2 - x1
                    // The larger displacement picks the axis, with ties going vertical; e.g.
                    // diffX=150, diffY=-40, velocityX=300 calls onSwipeRight, while diffX=80 is
                    // under the threshold and returns false.
                    if (abs(diffX) > abs(diffY)) {
                        if ((abs(diffX) > SWIPE_THRESHOLD) && (abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)) {
                            if (diffX > 0) {
                                onSwipeRight()
                            } else {
                                onSwipeLeft()
                            }
                            result = true
                        }
                    } else if ((abs(diffY) > SWIPE_THRESHOLD) && (abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)) {
                        if (diffY > 0) {
                            onSwipeBottom()
                        } else {
                            onSwipeTop()
                        }
                        result = true
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }
    }

    companion object {

        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
