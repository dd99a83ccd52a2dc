/*
 * Module-internal holder of a page id that may be null.
 */
package kairos.core.models

internal data class PaywallActionShowDisabledInfo(
    val pageId: Int?
)
