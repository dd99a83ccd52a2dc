// Stand-in for Anko's dialog helpers: Context.alert(factory) { ... } and AlertBuilder.customView { ... }.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Creates a builder with [factory] and runs [init] on it; the dialog is shown by calling show(). */
fun <D : DialogInterface> Context.alert(
    factory: (Context) -> AlertBuilder<D>,
    init: AlertBuilder<D>.() -> Unit
): AlertBuilder<D> = factory(this).apply(init)

/** Builds the dialog's content with the view DSL; the first view added at the top level becomes the content. */
fun AlertBuilder<*>.customView(init: ViewManager.() -> Unit) {
    val root = DialogContentManager(ctx) { view -> contentView = view }
    root.init()
}

/** Top-level ViewManager for a dialog's content: it hands the added view to [onView]. */
internal class DialogContentManager(
    val ctx: Context,
    private val onView: (View) -> Unit
) : ViewManager {
    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (params != null) view.layoutParams = params
        onView(view)
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        // The dialog takes its content when it is built; nothing is kept here to remove.
    }
}
