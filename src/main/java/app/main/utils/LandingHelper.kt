package app.main.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.aresbus.AresBus
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The app's hold on the paywall: whether a push opened the app ([hermes]), whether a paywall is
 * being opened ([inProgress]), when the landing is ready, and who is told when it closes.
 */
class LandingHelper : KoinComponent {

    val aresLanding: AresLanding by inject()

    var hermes = false
    fun isHermes() = hermes

    val inProgress = AtomicBoolean(false)

    private val _ready = MutableLiveData<Event<Boolean>>()
    val ready: LiveData<Event<Boolean>> get() = _ready

    private var onDismiss: () -> Unit = {}

    /** [listener] runs once, at the next landing result. */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    @Suppress("unused")
    private val busListener: Disposable = AresBus.publisher.ofType(AresModelWrapper::class.java).subscribe {
        // postValue works from whatever thread the bus publishes on.
        when (it.name) {
            "LandingReady" -> _ready.postValue(Event(true))
            "LandingResult" -> {
                // Cleared before the listener runs, so the listener can open another paywall.
                inProgress.set(false)
                // The listener is replaced by a no-op after it runs, so each one fires once. A
                // listener set from inside it is overwritten.
                onDismiss().also { onDismiss = {} }
            }
        }
    }
}
