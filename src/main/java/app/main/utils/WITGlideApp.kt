/*
 * Lets Glide's annotation processor generate the app-wide Glide API.
 */
package app.main.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class WITGlideApp : AppGlideModule()
