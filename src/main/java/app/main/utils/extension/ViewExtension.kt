/*
 * View and Bitmap helpers: Base64 JPEG encoding, rotation, visibility shortcuts, a one-second
 * re-enable delay, and Snackbar builders. Each snackBar overload makes the bar, runs the caller's
 * init block, shows it, raises its elevation and returns it. The LiveData overload also keeps the
 * text in step with the LiveData until the bar is dismissed.
 */
package app.main.utils.extension

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.main.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64String(): String {
    val outputStream = ByteArrayOutputStream()
    // Quality 100 is the least lossy JPEG setting; NO_WRAP keeps the Base64 output on a single
    // line.
    compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
}

inline fun View.snackBar(
    text: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    onClickListener: (View.OnClickListener)?,
    init: Snackbar.() -> Unit = {}
): Snackbar {
    val snackbar = Snackbar.make(this, text, duration)
    // init runs before setAction, so any action set inside init is replaced by the OK action.
    snackbar.init()
    // The OK action is always added; with a null listener, tapping it only dismisses the bar.
    snackbar.setAction(R.string.Alert_Action_OK) { onClickListener?.onClick(it) }
    snackbar.show()
    snackbar.view.elevation = 30f
    return snackbar
}

inline fun FragmentActivity.snackBar(
    text: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    onClickListener: (View.OnClickListener)?,
    init: Snackbar.() -> Unit = {}
): Snackbar {
    // The activity's content root serves as the anchor, so no particular view is needed.
    val snackbar = Snackbar.make(findViewById(android.R.id.content), text, duration)
    snackbar.init()
    snackbar.setAction(R.string.Alert_Action_OK) { onClickListener?.onClick(it) }
    snackbar.show()
    snackbar.view.elevation = 30f
    return snackbar
}

inline fun FragmentActivity.snackBar(
    text: LiveData<String>,
    duration: Int = Snackbar.LENGTH_SHORT,
    init: Snackbar.() -> Unit = {}
): Snackbar {
    val snackbar =
        Snackbar.make(findViewById(android.R.id.content), text.value.toString(), duration)
    snackbar.init()
    snackbar.show()
    val observer = Observer<String> { snackbar.setText(it) }
    // Tied to the activity's lifecycle; the dismissal callback below removes the observer sooner.
    text.observe(this, observer)
    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            text.removeObserver(observer)
        }
    })
    snackbar.view.elevation = 30f
    return snackbar
}


fun View.disableForOneSecond() {
    isEnabled = false
    // Each call posts its own re-enable, so the view turns on again 1000 ms after the latest
    // call's timer fires.
    Handler(Looper.getMainLooper()).postDelayed({
        isEnabled = true
    }, 1000L)
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // Returns a new bitmap; for angles that aren't multiples of 90 the result grows to hold the
    // rotated bounds.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Hidden but still taking its layout space, unlike gone().
 */
fun View.inVisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
