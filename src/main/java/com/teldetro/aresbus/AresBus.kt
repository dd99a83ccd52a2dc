package com.teldetro.aresbus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The ares modules' bus: responses, wrapped models (AresModelWrapper), errors and landing results are
 * published as plain objects; a listener picks the kinds it wants with `publisher.ofType(...)`.
 */
object AresBus {
    /**
     * Serialized so that several threads may publish; a PublishSubject replays nothing, so late
     * subscribers miss earlier events.
     */
    val publisher: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun publish(event: Any) = publisher.onNext(event)
}
