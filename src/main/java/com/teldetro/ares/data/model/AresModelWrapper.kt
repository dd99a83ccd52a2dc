/*
 * Pairs a name with a non-null model object of any type.
 */
package com.teldetro.ares.data.model

internal data class AresModelWrapper(
    val name: String,
    val model: Any,
)
