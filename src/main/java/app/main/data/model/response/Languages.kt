package app.main.data.model.response

/**
 * A language the backend offers, as listed in the init response's meta.
 */
data class Languages(
    val code: String?,
    val name: String?
)
