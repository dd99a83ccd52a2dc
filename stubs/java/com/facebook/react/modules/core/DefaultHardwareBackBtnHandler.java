// Stand-in for React Native's DefaultHardwareBackBtnHandler: what the host activity does when JavaScript leaves a back press to it.
package com.facebook.react.modules.core;

/** Implemented by the activity hosting the React view. */
public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
