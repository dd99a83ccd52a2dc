package com.teldetro.ares.helper

import com.google.gson.Gson

/** The ares modules' shared helpers. */
object Utils {
    /**
     * A single instance shared by CacheManager and AresScreen, so both serialise with the same
     * defaults.
     */
    val gson = Gson()

    /** The version of the ares modules, shown on the debug screen. */
    const val aresVersion = "1.0"
}
