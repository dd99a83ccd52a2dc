/*
 * Wraps a single required integer page id, compared by value.
 */
package kairos.core.models

data class PaywallOpenedInfo(
    val pageId: Int
)
