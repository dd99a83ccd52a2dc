/*
 * A borderless dialog with a transparent background that shows a loading layout; the user can't
 * cancel it, so only code can dismiss it.
 */
package com.evtetra.sdk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.evtetra.sdk.R

class FullScreenLoading(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.vk_loading_dialog)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The isShowing checks make repeated show or hide calls do nothing.
     */
    fun showLoading() {
        if (!isShowing) {
            show()
        }
    }

    fun hideLoading() {
        if (isShowing) {
            dismiss()
        }
    }
}
