/*
 * Mutable timestamp and count; timestamp is nullable but defaults to zero.
 */
package kairos.core.models

data class ViewHistoryRequest(
    var timestamp: Long? = 0L,
    var count: Int = 0
)
