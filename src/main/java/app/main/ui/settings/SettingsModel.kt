/*
 * Holds the settings banner title and description, both nullable.
 */
package app.main.ui.settings

data class SettingsModel(
    val bannerTitle: String? = "",
    val bannerDescription: String? = "",
)
