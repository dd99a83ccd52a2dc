package manager.attributionagent

import manager.eventbus.EventModel

/**
 * Fixed event id that marks deep-link responses on EventModel.
 */
internal val EventModel.DEEP_LINK_RESPONSE: Int get() = -1237606189
