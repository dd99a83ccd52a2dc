package kairos.core.react

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The page's event emitter module ("KairosEmitter"). */
class ReactPackage : com.facebook.react.ReactPackage {
    /**
     * Each package hands React exactly one native module and no view managers; a fresh module is
     * built on every call.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(KairosEmitter(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

/** The module the page reports its events through ("KairosEventListener"). */
class KairosEventListenerPackage : com.facebook.react.ReactPackage {
    /**
     * The emitter and the listener sit in separate packages, so each package must be registered
     * for its module to exist.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(KairosEventListener(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

/** The fonts module ("KairosFonts"). */
class DynamicFontsPackage : com.facebook.react.ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(DynamicFontsReactModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

/** The constants module ("KairosConstants"). */
class KairosConstantsPackage : com.facebook.react.ReactPackage {
    /**
     * Unlike the other three modules, KairosConstants is built without the React context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(KairosConstants())

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
