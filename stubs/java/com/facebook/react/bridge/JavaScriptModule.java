// Stand-in for React Native's JavaScriptModule: marker for interfaces whose calls go from native code to JavaScript.
package com.facebook.react.bridge;

/** Interfaces extending this are obtained with {@link ReactContext#getJSModule(Class)}; their calls do nothing here. */
public interface JavaScriptModule {
}
