package com.evtetra.sdk.core.di

import android.content.Context

/**
 * The application context that the data sources use; set by EvteTra.init.
 */
object ContextModule {
    lateinit var context: Context
        private set

    fun load(context: Context) {
        // Keeps the application context, so no activity is held past its life.
        this.context = context.applicationContext
    }
}
