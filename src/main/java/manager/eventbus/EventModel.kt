package manager.eventbus

/**
 * One event on [EventBus]: [type] is the event's code (KairosEvent, ZotloEvent, MediationEvent values and
 * the fixed codes of the purchase and attribution modules), [data] its payload.
 */
data class EventModel(val type: Int, val data: Any?)
