// Stand-in for React Native's ReactRootView: the view a React application renders into, here an empty FrameLayout.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Starting an application attaches this view to the manager (creating its context if needed);
 * nothing is drawn, so the view stays empty.
 */
public class ReactRootView extends FrameLayout {

    private ReactInstanceManager reactInstanceManager;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(
            ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        if (reactInstanceManager == null) {
            throw new IllegalArgumentException("A ReactInstanceManager is required");
        }
        if (this.reactInstanceManager != null) {
            throw new IllegalStateException("This root view has already been attached to a ReactInstanceManager");
        }
        this.reactInstanceManager = reactInstanceManager;
        reactInstanceManager.attachRootView(this);
    }

    public void unmountReactApplication() {
        // Unlike the real view, this does not detach from the manager.
        reactInstanceManager = null;
        removeAllViews();
    }
}
