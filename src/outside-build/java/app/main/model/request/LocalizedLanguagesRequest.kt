/*
 * Data class whose single target string is both nullable and reassignable after construction.
 */
package app.main.model.request

data class LocalizedLanguagesRequest (
    var target: String?
    )
