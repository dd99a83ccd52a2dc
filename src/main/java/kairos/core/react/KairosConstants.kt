/*
 * Supplies a React Native module named KairosConstants that publishes the running React Native
 * version to JavaScript as a constant.
 */
package kairos.core.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.systeminfo.ReactNativeVersion
import java.util.HashMap

class KairosConstants : ReactContextBaseJavaModule() {
    fun KairosConstants(reactContext: ReactApplicationContext?) {
        super.getReactApplicationContext()
    }

    override fun getName(): String {
        return "KairosConstants"
    }

    /**
     * React Native reads this map once when it sets up the module. For example, major M, minor N
     * and patch P become the string "M.N.P" under REACT_NATIVE_VERSION.
     */
    override fun getConstants(): Map<String, Any> {
        val versionMap = ReactNativeVersion.VERSION
        val rnVersion = "${versionMap["major"]}.${versionMap["minor"]}.${versionMap["patch"]}"
        val constants = HashMap<String, Any>()
        constants["REACT_NATIVE_VERSION"] = rnVersion
        return constants
    }
}
