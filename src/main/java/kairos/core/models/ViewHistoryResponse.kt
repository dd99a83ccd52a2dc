/*
 * Carries a view-history reply; testId defaults to null, timestamp to 0 and count to true, and
 * each of these fields may also be null.
 */
package kairos.core.models

data class ViewHistoryResponse(
    val testId: Int? = null,
    val timestamp: Long? = 0L,
    val count: Boolean? = true
)
