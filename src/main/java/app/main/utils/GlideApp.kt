package app.main.utils

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The entry point that Glide's annotation processor generates from [WITGlideApp]; it hands on to
 * Glide's own request managers.
 */
object GlideApp {
    /**
     * Glide ties the requests to the lifecycle it finds for the given context or view.
     */
    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(view: View): RequestManager = Glide.with(view)
}
