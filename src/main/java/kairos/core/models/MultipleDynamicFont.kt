/*
 * Pairs a loaded Typeface with a type name; either may be null.
 */
package kairos.core.models

import android.graphics.Typeface

data class MultipleDynamicFont(
    val typeFace: Typeface?,
    val typeName: String?
)
