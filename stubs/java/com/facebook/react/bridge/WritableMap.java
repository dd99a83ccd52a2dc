// Stand-in for React Native's WritableMap: a ReadableMap native code fills before sending it to JavaScript.
package com.facebook.react.bridge;

/** Built with {@link Arguments#createMap()} or {@code new WritableNativeMap()}. */
public interface WritableMap extends ReadableMap {

    void putInt(String key, int value);

    void putString(String key, String value);

    void putMap(String key, ReadableMap value);
}
