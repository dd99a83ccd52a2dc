/*
 * Registers a React Native module that JavaScript reaches as KairosFonts. Every instance also
 * stores its context in a companion field, where other code can reach it.
 */
package kairos.core.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class DynamicFontsReactModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "KairosFonts"
    }

    @ReactMethod
    fun hasFont() {
    }

    @ReactMethod
    fun loadFont(options: ReadableMap, callback: Callback) {
    }

    companion object {
        /**
         * Shared by all instances and overwritten by each new one, so it holds the context of the
         * instance created last, or null before any exists.
         */
        var reactContext: ReactApplicationContext? = null
    }

    init {
        reactContext = context
    }
}
