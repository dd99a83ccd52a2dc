/*
 * Subscribes an Observable with its work on the io scheduler and its results on the Android main
 * thread. The SubscriptionListener hears of start, finish and error. The Disposable goes into the
 * caller's CompositeDisposable. safe() invokes a request function with its data and routes the
 * result through the same subscribe.
 */
package app.main.utils.extension

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.SchedulerSupport
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KFunction1

@SchedulerSupport(SchedulerSupport.NONE)
fun <T> Observable<T>.subscribe(
    disposables: CompositeDisposable,
    listener: SubscriptionListener,
    onNext: Consumer<in T>,
    useDoOnSubscribe: Boolean = true,
): Boolean {
    var observable = this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    if (useDoOnSubscribe) {
        // When false, onRequestStart is never called, while finish and error still are.
        observable = observable.doOnSubscribe { listener.onRequestStart() }
    }
    val rawResult = observable
        .doOnTerminate {
            listener.onRequestFinish()
        }
        .subscribe(onNext) { error ->
            listener.onRequestError(error)
        }
    // False when the composite is already disposed, in which case add disposes this subscription
    // at once.
    return disposables.add(rawResult)
}

fun <T : Any, R> safe(
    request: KFunction1<T, Observable<R>>,
    requestData: T,
    disposables: CompositeDisposable,
    listener: SubscriptionListener,
    useDoOnSubscribe: Boolean = true,
    onNext: Consumer<in R>,
): Boolean {
    return request.invoke(requestData).subscribe(disposables, listener, onNext, useDoOnSubscribe)
}
