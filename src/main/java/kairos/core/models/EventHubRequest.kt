package kairos.core.models

/** What an analytics event reports: the page, the product involved and the failure, each when known. */
data class EventHubRequest(
    val testPageId: Int?,
    val product: PageResponse.Data.PageProduct?,
    val error: EventHubRequestFail?
)

/** Why a page or purchase failed, and for which action. */
data class EventHubRequestFail(val reason: String, val errorCode: String, val action: String)
