/*
 * Switches the app language by setting the JVM default locale and then applying it to a context's
 * resource configuration. API 24 and above use createConfigurationContext, and older versions
 * update the resources in place.
 */
package com.evtetra.sdk.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import java.util.Locale

/**
 * A utility class used for changing language in the application.
 */
@Suppress("DEPRECATION")
object LocaleUtil {

    /**
     * Callers must use the returned context. On API 24 and above it is a new context that carries
     * the locale; below that it is the same context with changed resources.
     */
    fun updateLocale(locale: Locale, context: Context): Context {
        Locale.setDefault(locale)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResourcesLocale(context, locale)
        } else {
            updateResourcesLocaleLegacy(context, locale)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }
}
