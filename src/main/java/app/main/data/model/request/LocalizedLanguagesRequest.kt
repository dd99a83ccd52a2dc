/*
 * Holds one nullable, mutable target string, which can be reassigned after construction.
 */
package app.main.data.model.request

data class LocalizedLanguagesRequest(var target: String?)
