/*
 * Shows a non-null error as a long toast, then resets the view model's error to null, hides the
 * loading progress and clears the not-touchable window flag; a null error is ignored.
 */
package com.teldetro.desk360.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.Toast

internal class ErrorMessageHandler(private val view: View,
                                   private val fragment: Desk360AddNewTicketFragment
) :
    (String?) -> Unit {
    override fun invoke(error: String?) {
        error?.let {
            Toast.makeText(view.context, it, Toast.LENGTH_LONG).show()
            fragment.viewModel?.error?.value = null
            fragment.binding?.loadingProgress?.visibility = View.GONE
            // Re-enable touches that were blocked while loading
            fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
