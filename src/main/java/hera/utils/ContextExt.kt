/*
 * Context helpers that name the screen density bucket and look up a view id resource by name.
 */
@file:JvmName("ContextKt")

package hera.utils

import android.content.Context

val Context.dpi
    get() = resources.displayMetrics.density.let { density ->
        val dpi = density.toDouble()
        // Buckets are checked in ascending order; density 2.0 fails every check up to dpi < 2.0
        // and matches dpi < 3.0, giving "xxhdpi".
        when {
            dpi < 0.75 -> "ldpi"
            dpi < 1.0 -> "mdpi"
            dpi < 1.5 -> "hdpi"
            dpi < 2.0 -> "xhdpi"
            dpi < 3.0 -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

/**
 * getIdentifier returns 0 when the app package has no id with that name.
 */
fun Context.getId(name: String): Int
        = resources.getIdentifier(name, "id", packageName)
