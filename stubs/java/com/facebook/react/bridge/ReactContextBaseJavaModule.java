// Stand-in for React Native's ReactContextBaseJavaModule: base class of native modules that keep their ReactApplicationContext.
package com.facebook.react.bridge;

import java.util.Map;

/** Subclasses name themselves with {@link #getName()} and expose {@link ReactMethod} methods. */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule() {
        this(null);
    }

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    /** The context given at construction; null for a module made with the no-argument constructor. */
    protected final ReactApplicationContext getReactApplicationContext() {
        // Gives null here, while React Native throws when the module was built without a context.
        return reactApplicationContext;
    }

    /** Values JavaScript reads once when it sets the module up; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
