// Stand-in for React Native's Arguments: factory for the maps passed between native code and JavaScript.
package com.facebook.react.bridge;

/** Creates map-backed {@link WritableNativeMap}s. */
public final class Arguments {

    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }
}
