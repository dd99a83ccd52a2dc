/*
 * Pairs the help items to show with a callback invoked with the item that gets expanded.
 */
package app.main.ui.help

data class Container(
    val helpItems: List<HelpItem>,
    val onHelpItemExpanded: ((HelpItem) -> Unit)
)
