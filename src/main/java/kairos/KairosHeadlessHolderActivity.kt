package kairos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.Disposable
import kairos.core.Kairos
import manager.eventbus.EventBus

/**
 * Minimal blank activity which holds a window.
 * It stays open until a finish event arrives on the event bus, or closes at once when that came first.
 */
class KairosHeadlessHolderActivity : AppCompatActivity() {
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is registered on every onCreate, including recreation, and released
        // in onDestroy.
        disposable = EventBus.subscribe { event ->
            when(event.type) {
                // Only this event type closes the activity; events of any other type fall through
                // the when and are ignored.
                1531563520 -> { finish() }
            }
        }
        // A close event published before this subscription is not heard: then the activity closes now.
        if (!Kairos.holderOpen) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    // Back presses are ignored.
    override fun onBackPressed() {}

}
