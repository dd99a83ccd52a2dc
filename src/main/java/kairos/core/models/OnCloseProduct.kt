/*
 * Holds close-time options; only makeRequest has a default, which is false.
 */
package kairos.core.models

data class OnCloseProduct(
    val makeRequest: Boolean? = false,
    val action: String?,
    val testId: Int?,
    val first: Boolean?
)
