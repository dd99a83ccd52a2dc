@file:JvmName("BindingAdaptersKt")
package app.main.utils

import android.widget.ImageView
import app.main.R

/**
 * The flag of the language [code] (a placeholder: the same mark for every language); none without
 * a code.
 */
fun ImageView.setFlag(code: String?) {
    if (code == null) setImageDrawable(null) else setImageResource(R.drawable.ic_flag)
}
