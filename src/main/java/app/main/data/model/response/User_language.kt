package app.main.data.model.response

/**
 * The language the backend chose for the device, as given in the init response's meta.
 */
data class User_language(
    val code: String?,
    val name: String?
)
