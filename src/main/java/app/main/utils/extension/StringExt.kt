/*
 * Email check: not empty and matching Android's EMAIL_ADDRESS pattern.
 */
package app.main.utils.extension

import android.text.TextUtils
import android.util.Patterns

fun String.isEmailValid() =
    !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
