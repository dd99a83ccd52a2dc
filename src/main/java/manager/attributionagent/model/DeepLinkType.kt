package manager.attributionagent.model

/** Whether the install came from a marketing link or organically. */
enum class DeepLinkType { MARKETING, ORGANIC }
