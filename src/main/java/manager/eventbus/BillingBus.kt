package manager.eventbus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

enum class BillingEventType { PURCHASE_SUCCESS, PURCHASE_FAIL, SUBS_SUCCESS, SUBS_FAIL }

/** A store result: [data] is the ValidationData of a success, or the store's message of a failure. */
data class BillingEventModel(val eventType: BillingEventType, val data: Any?)

/** The bus on which PurchaseKit reports store results; Kairos validates or turns them into EventBus errors. */
object BillingBus {
    /**
     * Serialized like EventBus, and nothing is replayed, so a result published before anyone
     * subscribes is lost.
     */
    private val subject: Subject<BillingEventModel> = PublishSubject.create<BillingEventModel>().toSerialized()

    fun publish(event: BillingEventModel) = subject.onNext(event)

    /**
     * Dispose the returned handle to stop hearing results.
     */
    fun subscribe(consumer: Consumer<BillingEventModel>): Disposable = subject.subscribe(consumer)
}
