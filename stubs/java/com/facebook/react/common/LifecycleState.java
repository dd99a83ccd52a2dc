// Stand-in for React Native's LifecycleState: where the host activity is in its lifecycle.
package com.facebook.react.common;

/** Tracked by ReactInstanceManager from onHostResume / onHostPause / onHostDestroy. */
public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
