package com.teldetro.sams.event

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SamsListenerTest {

    private class Recorder : SamsListener {
        val results = mutableListOf<HashMap<String, String>>()
        val errors = mutableListOf<String>()
        override fun onSamsResult(response: HashMap<String, String>) { results += response }
        override fun onSamsError(message: String) { errors += message }
    }

    @Test
    fun listenerHearsEventsOnlyWhileItsLifecycleOwnerLives() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val recorder = Recorder()
        // Added before create, so delivery is gated by the lifecycle states the observer sees.
        controller.get().lifecycle.addObserver(recorder)

        // Published before ON_CREATE; this and the event after destroy are expected to miss the
        // recorder.
        SamsEventNotifier.publish(SamsEvent.SamsError("before create"))
        controller.create()
        SamsEventNotifier.publish(SamsEvent.SamsResult(hashMapOf("mcc" to "286")))
        SamsEventNotifier.publish(SamsEvent.SamsError("no operator"))
        controller.destroy()
        SamsEventNotifier.publish(SamsEvent.SamsError("after destroy"))

        assertEquals(listOf(hashMapOf("mcc" to "286")), recorder.results)
        assertEquals(listOf("no operator"), recorder.errors)
    }
}
