package com.teldetro.aresbus

import io.reactivex.disposables.Disposable

/**
 * Something that hears every AresBus event through [listener] once [disposableListener] has subscribed it;
 * the returned Disposable ends that.
 */
interface BaseAresListener {

    fun listener(event: Any) {}

    /**
     * An exception thrown by listener is logged under tag and ends this subscription.
     */
    fun disposableListener(tag: String): Disposable =
        AresBus.publisher.subscribe({ listener(it) }, { android.util.Log.e(tag, "AresBus listener failed", it) })
}
