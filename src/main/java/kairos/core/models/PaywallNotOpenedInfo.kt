/*
 * Holds an optional page id, reason and error code, each nullable.
 */
package kairos.core.models

data class PaywallNotOpenedInfo(
    val pageId: Int?,
    val reason: String?,
    val errorCode: String?
)
