/*
 * Data class wrapping a single non-null os string, with value-based equality and copy.
 */
package app.main.model.request

data class SGRUPRequest (
  val os: String
)
