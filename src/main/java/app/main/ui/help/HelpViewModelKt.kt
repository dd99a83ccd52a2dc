/*
 * Adds a HelpItem only when its title is non-blank, with the text defaulting to empty.
 */
@file:JvmName("HelpViewModelKt")

package app.main.ui.help

internal fun MutableList<HelpItem>.add(id: Int, title: String?, desc: String?) { if (!title.isNullOrBlank()) add(HelpItem(index = id, title = title, text = desc ?: "")) }
