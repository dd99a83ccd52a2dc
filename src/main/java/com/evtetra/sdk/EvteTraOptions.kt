/*
 * Options given to EvteTra.init; logging stays on unless isLogEnabled is set to false.
 */
package com.evtetra.sdk

import java.util.Locale

data class EvteTraOptions(
    var isLogEnabled: Boolean = true,
    val evteTraTheme: EvteTraTheme? = null,
    val locale: Locale? = null,
)
