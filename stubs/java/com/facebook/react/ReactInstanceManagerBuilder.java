// Stand-in for React Native's ReactInstanceManagerBuilder: collects the settings of a ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

/** Obtained from {@link ReactInstanceManager#builder()}. */
public class ReactInstanceManagerBuilder {

    Application application;
    Activity currentActivity;
    final List<ReactPackage> packages = new ArrayList<>();

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    /** Path of the JavaScript bundle; no JavaScript runs here. */
    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        return this;
    }

    public ReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        packages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        return this;
    }

    /** Needs an application or a current activity, which gives the context its base. */
    public ReactInstanceManager build() {
        // The real builder requires an application, and a JS bundle unless developer support is
        // on.
        if (application == null && currentActivity == null) {
            throw new IllegalStateException("An application or a current activity is required");
        }
        return new ReactInstanceManager(this);
    }
}
