/*
 * Module-internal holder of a required, non-null page id.
 */
package kairos.core.models

internal data class PaywallClosedInfo(
    val pageId: Int
)
