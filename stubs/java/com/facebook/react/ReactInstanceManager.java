// Stand-in for React Native's ReactInstanceManager: owns the ReactContext and the packages' native modules; runs no JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * The context is created synchronously when the first root view starts its application: each
 * package's native modules are created then, in the order the packages were added. Until then
 * {@link #getCurrentReactContext()} is null. The host lifecycle calls change nothing here.
 */
public class ReactInstanceManager {

    private final Context baseContext;
    private final List<ReactPackage> packages;
    private volatile ReactApplicationContext currentReactContext;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        this.baseContext = builder.application != null ? builder.application : builder.currentActivity;
        this.packages = new ArrayList<>(builder.packages);
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /** Null until a root view has started an application on this manager. */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
    }

    synchronized void attachRootView(ReactRootView rootView) {
        if (currentReactContext == null) {
            createReactContext();
        }
    }

    private void createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(baseContext);
        for (ReactPackage reactPackage : packages) {
            // Unlike the real manager, view managers are never requested from the packages.
            List<NativeModule> modules = reactPackage.createNativeModules(context);
            if (modules != null) {
                for (NativeModule module : modules) {
                    context.registerNativeModule(module);
                }
            }
        }
        currentReactContext = context;
    }
}
