/*
 * Holds a piece of text with an Int color and a Float size.
 */
package app.main.model

data class PdfText(val text :String, val color : Int, val size : Float)
