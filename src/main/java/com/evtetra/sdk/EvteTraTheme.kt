/*
 * Optional display settings: null fields supply no value, and the toolbar defaults to visible.
 */
package com.evtetra.sdk

import android.view.View

data class EvteTraTheme(
    val backgroundColor: Int? = null,
    val toolbarTextColor: Int? = null,
    val toolbarColor: Int? = null,
    val toolbarTitle: String? = null,
    val toolbarVisibility: Int = View.VISIBLE
)
