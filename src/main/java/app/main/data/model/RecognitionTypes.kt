/*
 * Marker annotation with no parameters, kept at runtime so reflection can read it.
 */
package app.main.data.model

@Retention(AnnotationRetention.RUNTIME)
annotation class RecognitionTypes
