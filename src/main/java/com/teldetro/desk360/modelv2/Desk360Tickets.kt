package com.teldetro.desk360.modelv2

/** A ticket as the server gives it; status "expired" means it takes no more replies. */
data class Desk360TicketResponse(
    var id: Int = 0,
    var type_id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var message: String? = null,
    var status: String? = null,
    var created: String? = null,
    var messages: ArrayList<Desk360Message>? = null
) {
    /**
     * Exact, case-sensitive match: a null status or "Expired" is not expired.
     */
    val isExpired: Boolean get() = status == "expired"
}

/** One message of a ticket's thread; is_answer marks the support team's replies. */
data class Desk360Message(
    var id: Int = 0,
    var message: String? = null,
    var is_answer: Boolean = false,
    var created: String? = null
)

/**
 * data is null when the server sends no list, and empty when it sends an empty one; callers must
 * handle both.
 */
data class Desk360TicketListResponse(var data: ArrayList<Desk360TicketResponse>? = null)

data class Desk360TicketDetailResponse(var data: Desk360TicketResponse? = null)

data class Desk360MessageResponse(var data: Desk360Message? = null)
