// Stand-in for React Native's NativeModule: a native object JavaScript can call by name.
package com.facebook.react.bridge;

/** A module JavaScript sees under {@link #getName()}; its {@link ReactMethod} methods are callable from JS. */
public interface NativeModule {

    String getName();
}
