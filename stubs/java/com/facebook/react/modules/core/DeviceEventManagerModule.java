// Stand-in for React Native's DeviceEventManagerModule: holds the RCTDeviceEventEmitter interface for native->JS events.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Only the emitter interface is used; its calls are recorded by the ReactContext that hands it out. */
public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    /** JavaScript's device event emitter; obtain it with {@code ReactContext.getJSModule}. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
