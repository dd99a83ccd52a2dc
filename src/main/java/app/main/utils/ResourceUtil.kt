package app.main.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads the app's resources for classes that hold no context, such as view models.
 */
class ResourceUtil(private val context: Context) {
    /**
     * Strings come from the context given at construction, so they follow that context's
     * configuration.
     */
    fun getString(@StringRes res: Int): String = context.getString(res)
}
