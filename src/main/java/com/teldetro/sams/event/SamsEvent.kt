/*
 * Events carry either a string-keyed map result or an error message.
 */
package com.teldetro.sams.event

import esp.core.ESPEvent

internal sealed class SamsEvent : ESPEvent {

    data class SamsResult(val cm: HashMap<String, String>) : SamsEvent()

    data class SamsError(val errorMessage: String) : SamsEvent()
}
