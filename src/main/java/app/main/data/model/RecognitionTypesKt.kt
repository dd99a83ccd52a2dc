/*
 * Two string constants for recognition types, compiled into a Java class named RecognitionTypesKt.
 */
@file:JvmName("RecognitionTypesKt")

package app.main.data.model

const val RECOGNITION_TYPE_TEXT = "text"
const val RECOGNITION_TYPE_OBJECT = "label"
