package app.main.data.model.response

/**
 * Body of statickeys: the language whose texts are asked for.
 */
data class LocalizationLanguage(val code: String)
