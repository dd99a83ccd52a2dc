package kairos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import manager.eventbus.EventBus

/**
 * Minimal blank activity which holds a window.
 * It stays open until a finish event arrives on the event bus.
 */
class KairosHeadlessHolderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is registered on every onCreate, including recreation.
        EventBus.subscribe { event ->
            when(event.type) {
                // Only this event type closes the activity; events of any other type fall through
                // the when and are ignored.
                1531563520 -> { finish() }
            }
        }
    }

    // Back presses are ignored.
    override fun onBackPressed() {}

}
