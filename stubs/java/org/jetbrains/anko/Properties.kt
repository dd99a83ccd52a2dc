// Stand-in for Anko's property helpers: Context.windowManager and View.backgroundDrawable.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager

/** The window manager system service of this context. */
val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/** The view's background drawable. */
var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }
