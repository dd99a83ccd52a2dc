package app.main.utils.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Shows each new text of the observed LiveData in [snackbar]. */
class SnackBarObserver(private val snackbar: Snackbar) : Observer<String> {
    override fun onChanged(text: String?) {
        // toString turns a null text into the string "null".
        snackbar.setText(text.toString())
    }
}

/** Stops [observer] from following [text] once the snackbar is gone. */
class SnackBarCallback(
    private val text: LiveData<String>,
    private val observer: Observer<String>
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Removing the observer stops the LiveData from reaching the snackbar once it has been
        // dismissed.
        text.removeObserver(observer)
    }
}
