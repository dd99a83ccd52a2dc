/*
 * Two flags for request success and purchase validation, plus optional expiration string.
 */
package kairos.core.models

data class SubscriptionValidation(
    val validationRequestSuccessful: Boolean,
    val purchaseValidated: Boolean,
    val expirationDate: String?
)
