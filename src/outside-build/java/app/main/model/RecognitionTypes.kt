/*
 * Declares a runtime-retained annotation and two recognition type string constants.
 */
package app.main.model

@Retention(AnnotationRetention.RUNTIME)
annotation class RecognitionTypes


const val RECOGNITION_TYPE_OBJECT = "label"
const val RECOGNITION_TYPE_TEXT = "text"
