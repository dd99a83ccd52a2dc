// Stand-in for React Native's ReactInstanceManager: owns the ReactContext and the packages' native modules; runs no JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The context is created synchronously when the first root view starts its application: each
 * package's native modules and view managers are created then, in the order the packages were
 * added. Until then {@link #getCurrentReactContext()} is null. The host lifecycle calls only move
 * {@link #getLifecycleState()} and the current activity.
 */
public class ReactInstanceManager {

    private final Context baseContext;
    private final String jsBundleFile;
    private final List<ReactPackage> packages;
    @SuppressWarnings("rawtypes")
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private final List<ReactRootView> attachedRootViews = new ArrayList<>();
    private volatile ReactApplicationContext currentReactContext;
    private volatile Activity currentActivity;
    private volatile DefaultHardwareBackBtnHandler backBtnHandler;
    private volatile LifecycleState lifecycleState;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        this.baseContext = builder.application != null ? builder.application : builder.currentActivity;
        this.jsBundleFile = builder.jsBundleFile;
        this.packages = Collections.unmodifiableList(new ArrayList<>(builder.packages));
        this.currentActivity = builder.currentActivity;
        this.lifecycleState = builder.initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /** Null until a root view has started an application on this manager. */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        currentActivity = activity;
        backBtnHandler = defaultBackButtonImpl;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            backBtnHandler = null;
        }
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The handler given to the last onHostResume, until the host is destroyed. */
    public DefaultHardwareBackBtnHandler getDefaultBackButtonHandler() {
        return backBtnHandler;
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    @SuppressWarnings("rawtypes")
    public List<ViewManager> getViewManagers() {
        return Collections.unmodifiableList(new ArrayList<>(viewManagers));
    }

    public synchronized List<ReactRootView> getAttachedRootViews() {
        return Collections.unmodifiableList(new ArrayList<>(attachedRootViews));
    }

    synchronized void attachRootView(ReactRootView rootView) {
        if (currentReactContext == null) {
            createReactContext();
        }
        if (!attachedRootViews.contains(rootView)) {
            attachedRootViews.add(rootView);
        }
    }

    synchronized void detachRootView(ReactRootView rootView) {
        attachedRootViews.remove(rootView);
    }

    private void createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(baseContext);
        for (ReactPackage reactPackage : packages) {
            List<NativeModule> modules = reactPackage.createNativeModules(context);
            if (modules != null) {
                for (NativeModule module : modules) {
                    context.registerNativeModule(module);
                }
            }
            @SuppressWarnings("rawtypes")
            List<ViewManager> managers = reactPackage.createViewManagers(context);
            if (managers != null) {
                viewManagers.addAll(managers);
            }
        }
        currentReactContext = context;
    }
}
