// Stand-in for Anko's view DSL: ViewManager.linearLayout { ... } and ViewManager.progressBar { ... }.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.ProgressBar

/** Creates a LinearLayout, runs [init] on it (children are added inside it) and adds it to this manager. */
fun ViewManager.linearLayout(init: LinearLayout.() -> Unit): LinearLayout =
    addDslView(LinearLayout(dslContext()).apply(init))

/** Creates an indeterminate ProgressBar, runs [init] on it and adds it to this manager. */
fun ViewManager.progressBar(init: ProgressBar.() -> Unit): ProgressBar =
    addDslView(ProgressBar(dslContext()).apply(init))

internal fun ViewManager.dslContext(): Context = when (this) {
    is ViewGroup -> context
    is DialogContentManager -> ctx
    else -> throw IllegalStateException("Cannot create views in ${javaClass.name}")
}

internal fun <T : View> ViewManager.addDslView(view: T): T {
    if (this is ViewGroup) {
        addView(view)
    } else {
        addView(
            view,
            view.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }
    return view
}
