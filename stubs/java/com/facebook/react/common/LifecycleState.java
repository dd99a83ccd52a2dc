// Stand-in for React Native's LifecycleState: where the host activity is in its lifecycle.
package com.facebook.react.common;

/** The state the app hands ReactInstanceManager's builder to start in. */
public enum LifecycleState {
    /**
     * This is the only value here, while React Native has more states.
     */
    RESUMED
}
