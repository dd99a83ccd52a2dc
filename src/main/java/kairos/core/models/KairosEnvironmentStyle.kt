package kairos.core.models

/** The paywall's colour scheme; [value] is what the React page receives. AUTO follows the device's night mode. */
enum class KairosEnvironmentStyle(val value: Int) { AUTO(0), LIGHT(1), DARK(2) }
