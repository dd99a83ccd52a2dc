/*
 * Declares an annotation that holds one string key, with Kotlin's default runtime retention.
 */
package app.main.data.model.response

annotation class StaticKeys(
    val key: String
)
