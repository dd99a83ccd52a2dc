/*
 * Service reply with a success flag, string error fields and optional form data.
 */
package manager.zotlo.models

data class ZotloPurchaseResponse(
    val success: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
    val data: ZotloFormUrlData?
)
