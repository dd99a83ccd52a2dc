package kairos.core.models

/** Markers carried as an event's data: TRIGGERED_BY_CLIENT is a close the app asked for (KairosSDK.closePage). */
enum class CustomEventData { TRIGGERED_BY_CLIENT }
