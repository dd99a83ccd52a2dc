/*
 * Immutable pair of a required error code string and reason string.
 */
package kairos.core.models

data class PaywallFailureResponse(
    val errorCode: String,
    val reason: String
)
