/*
 * Takes events from JavaScript through event1 and answers each accepted one by emitting a
 * ClientEvent through the device event emitter. The incoming map passes through a Gson JSON round
 * trip to become an EventModel. Its data is sent back as a string under data.content, and type is
 * fixed at 2. Emitting relies on the companion reactContext, which each constructor sets, so an
 * instance must exist before event1 runs.
 */
package kairos.core.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.GsonBuilder
import kairos.core.helper.LogHelper
import manager.eventbus.EventModel

class KairosEmitter(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    init {
        reactContext = context
    }

    companion object {
        /**
         * KairosEventListener's constructor also writes this field, so it holds the context of
         * whichever of the two modules was built last.
         */
        var reactContext: ReactApplicationContext? = null

        fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventName, params)
        }
    }

    @ReactMethod
    fun event1(data: ReadableMap) {

        val x = data.toHashMap()
        LogHelper.logError("XXXX", "KairosEmitter event1 ${x["type"]}")

        // React Native hands numbers over as Double, so a type of 1 turns into the text "1.0".
        // Such an event gets no reply.
        if (x["type"].toString() == "1.0")
            return

        val gson = GsonBuilder().create()
        // If Gson fails, modelData is null. Then modelData?.data.toString() yields the text
        // "null", which is sent as the content.
        val modelData = try {
            val jsonData = gson.toJson(x)
            jsonData?.let {
                gson.fromJson(jsonData, EventModel::class.java)
            }
        } catch (ex: Exception) {
            null
        }

        val params = Arguments.createMap().apply {
            putInt("type", 2)
            putMap("data", Arguments.createMap().apply {
                putString("content", modelData?.data.toString())
            })
        }
        // This throws a NullPointerException if reactContext is still null.
        sendEvent(reactContext!!, "ClientEvent", params)
    }

    override fun getName(): String {
        return "KairosEmitter"
    }

    /**
     * Serializes the receiver to JSON and parses the result back as T. Any exception is swallowed
     * and null is returned.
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
}
