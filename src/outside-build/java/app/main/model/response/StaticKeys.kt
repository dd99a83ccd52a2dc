/*
 * Annotation holding one string key, kept at runtime for reflection.
 */
package app.main.model.response

@Retention(AnnotationRetention.RUNTIME)
annotation class StaticKeys(val key: String)
