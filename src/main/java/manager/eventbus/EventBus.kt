package manager.eventbus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The process-wide bus of paywall, purchase, attribution and ad events. A subscriber hears the events
 * published after it subscribed, on the publishing thread, until its Disposable is disposed.
 */
object EventBus {
    /**
     * toSerialized lets publish be called from several threads, and each subscriber still gets
     * events one at a time.
     */
    private val subject: Subject<EventModel> = PublishSubject.create<EventModel>().toSerialized()

    fun publish(event: EventModel) = subject.onNext(event)

    fun subscribe(consumer: Consumer<EventModel>): Disposable = subject.subscribe(consumer)
}
