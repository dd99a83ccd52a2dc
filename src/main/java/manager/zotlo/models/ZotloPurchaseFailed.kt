/*
 * Failure details with a numeric error code; both fields are nullable.
 */
package manager.zotlo.models

data class ZotloPurchaseFailed(
    val errorCode: Int?,
    val errorMessage: String?
)
