/*
 * Bundles a piece of text with an integer color and a float size.
 */
package app.main.data.model

data class PdfText(val text: String, val color: Int, val size: Float)
