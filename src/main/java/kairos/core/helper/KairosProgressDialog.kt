package kairos.core.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import kairos.core.R
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.appcompat
import org.jetbrains.anko.customView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.progressBar

/**
 * Shows a borderless indeterminate spinner dialog and ties its lifetime to an activity lifecycle.
 * show closes any earlier dialog, registers this object as an observer and builds the dialog with
 * Anko. An ON_STOP event, or a direct call to dismiss, closes the dialog, clears the context
 * reference and unregisters.
 */
class KairosProgressDialog : LifecycleObserver{

    private var dialog : AlertDialog? = null
    
    var alert : AlertBuilder<AlertDialog>? = null

    private var context: WeakReference<Context>? = null

    private var lifecycleRegistry: Lifecycle? = null

    /**
     * This holds a color resource id, not a color value. It is resolved to a color when the dialog
     * is built.
     */
    internal var progressBarColor: Int = R.color.colorAccent

    private var isCancelable = false
    
    /**
     * Passing null for an argument leaves that field unchanged. Because isCancelable defaults to
     * false, leaving it out resets cancelability to false.
     */
    fun setConfig(lifecycleRegistry: LifecycleRegistry? = null, isCancelable: Boolean? = false, progressBarColor: Int? = null) {
        lifecycleRegistry?.let { this.lifecycleRegistry = it }
        isCancelable?.let { this.isCancelable = it }
        progressBarColor?.let { this.progressBarColor = progressBarColor }
    }
    
    fun show(context: WeakReference<Context>) {
        // A dialog left open by an earlier show call is closed before it is replaced.
        dismiss()
        this.context = context

        // This replaces any registry given through setConfig or setLifeCycleRegistry. Contexts
        // other than AppCompatActivity get no lifecycle binding.
        lifecycleRegistry = if(context.get() is AppCompatActivity) {
            (context.get() as AppCompatActivity).lifecycle
        }else null

        // Removing first stops a second show call from registering this observer twice.
        lifecycleRegistry?.removeObserver(this)
        lifecycleRegistry?.addObserver(this)

        // If the referenced context has already been collected, alert and dialog stay null and
        // nothing is shown.
        alert = context.get()?.alert(appcompat) {
            customView {
                linearLayout {
                    gravity = Gravity.CENTER
                    progressBar {
                        val colorInt = resources.let { ResourcesCompat.getColor(it, progressBarColor, null) }
                        indeterminateTintList =
                            ColorStateList.valueOf(colorInt)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
            }
        }

        alert?.isCancelable = isCancelable

        dialog = alert?.show()
        // A transparent window with zero dim leaves only the spinner visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)
    }

    fun setLifeCycleRegistry(lifecycleRegistry: LifecycleRegistry) {
        this.lifecycleRegistry = lifecycleRegistry
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch(exp: Exception){
            Log.d("asd", exp.message, exp)
        } finally {
            dialog = null
            // This clears the WeakReference the caller passed in, since it is the same object.
            context?.clear()
            lifecycleRegistry?.removeObserver(this)
        }
    }
}
