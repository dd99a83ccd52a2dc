/*
 * On a failed restore, calls the nothing-to-restore handler and, if a React context exists, emits
 * a RESTORE_FAILED ClientEvent.
 */
package kairos.core

import com.facebook.react.bridge.WritableNativeMap

import kairos.core.models.KairosEvent
import kairos.core.react.KairosEmitter

object KairosRestoreFailedAction : () -> Unit {

    override fun invoke() {
        Kairos.onNothingToRestore()
        KairosEmitter.reactContext?.also {
            KairosEmitter.sendEvent(it, "ClientEvent", WritableNativeMap().apply {
                putInt("type", KairosEvent.RESTORE_FAILED.value)
            })
        }
    }
}
