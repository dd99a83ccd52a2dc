// Stand-in for React Native's Callback: a JavaScript function handed to a native method.
package com.facebook.react.bridge;

/** Called by native code with the values to pass back to JavaScript. */
public interface Callback {

    void invoke(Object... args);
}
