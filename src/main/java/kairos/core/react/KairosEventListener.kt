/*
 * Takes events from JavaScript and republishes those with a recognised type on the EventBus as
 * EventModel objects. The incoming type is matched as text against each KairosEvent's toString.
 * The matching event's value and the stringified data entry then build the published model.
 * Constructing this module also overwrites KairosEmitter's shared context, so it affects where
 * ClientEvent replies are sent.
 */
package kairos.core.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.GsonBuilder
import kairos.core.models.KairosEvent
import manager.eventbus.EventBus
import manager.eventbus.EventModel

class KairosEventListener(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

    init {
        KairosEmitter.reactContext = context
    }

    /**
     * Serializes the receiver to JSON and parses the result back as T. It returns null on any
     * exception.
     */
    inline fun <reified T> Any.mapTo(): T? {
        val gson = GsonBuilder().create()
        var response: T? = null
        try {
            val jsonString = gson.toJson(this)
            jsonString?.let {
                response = gson.fromJson(it, T::class.java)
            }
        } catch (ex: Exception) {
        }
        return response
    }

    @ReactMethod
    fun event(data: ReadableMap) {

        val x = data.toHashMap()

        // A missing type becomes the text "null", and a type that matches no case is ignored
        // without notice. A numeric type arrives as text such as "2.0" and must equal a
        // KairosEvent's toString exactly.
        when (x["type"].toString()) {
            KairosEvent.CLOSE.toString() -> {
                // The data entry is stringified, so a nested map arrives in its toString form and
                // a missing entry becomes "null". The same holds for every case below.
                val eventModelData = EventModel(KairosEvent.CLOSE.value, x["data"].toString())
                EventBus.publish(eventModelData)
            }

            KairosEvent.PURCHASE.toString() -> {
                val eventModelData = EventModel(KairosEvent.PURCHASE.value, x["data"].toString())
                EventBus.publish(eventModelData)
            }

            KairosEvent.PURCHASE_FAILED.toString() -> {
                val eventModelData = EventModel(KairosEvent.PURCHASE_FAILED.value, x["data"].toString())
                EventBus.publish(eventModelData)
            }

            KairosEvent.RESTORE.toString() -> {
                val eventModelData = EventModel(KairosEvent.RESTORE.value, x["data"].toString())
                EventBus.publish(eventModelData)
            }

            KairosEvent.RESTORE_FAILED.toString() -> {
                val eventModelData = EventModel(KairosEvent.RESTORE_FAILED.value, x["data"].toString())
                EventBus.publish(eventModelData)
            }

            KairosEvent.EXTRA_DATA.toString() -> {
                val eventModelData = EventModel(KairosEvent.EXTRA_DATA.value, x["data"].toString())
                EventBus.publish(eventModelData)
            }
        }
    }

    override fun getName(): String {
        return "KairosEventListener"
    }
}
