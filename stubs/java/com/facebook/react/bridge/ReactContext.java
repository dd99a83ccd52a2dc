// Stand-in for React Native's ReactContext: the app-side handle on a (here absent) JavaScript runtime, recording native->JS calls.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No JavaScript runs here. Calls made on a {@link #getJSModule(Class)} object are recorded in order
 * ({@link #getJSCalls()}, {@link #getEmittedEvents(String)}) and passed to listeners; JavaScript
 * calling native code is done with {@link #callNativeMethod} or by calling the module directly.
 */
public class ReactContext extends ContextWrapper {

    /** One call from native code to a JavaScript module. */
    public static final class JSCall {
        private final Class<?> module;
        private final String method;
        private final List<Object> args;

        JSCall(Class<?> module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? Collections.emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(args)));
        }

        public Class<?> getModule() {
            return module;
        }

        public String getMethod() {
            return method;
        }

        public List<Object> getArgs() {
            return args;
        }

        @Override
        public String toString() {
            return module.getSimpleName() + "." + method + args;
        }
    }

    /** Told of every native->JS call as it is made, on the calling thread. */
    public interface JSCallListener {
        void onJSCall(JSCall call);
    }

    private final Map<Class<?>, Object> jsModules = new ConcurrentHashMap<>();
    private final List<JSCall> jsCalls = new CopyOnWriteArrayList<>();
    private final List<JSCallListener> listeners = new CopyOnWriteArrayList<>();
    private final List<NativeModule> nativeModules = new CopyOnWriteArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** An object whose calls are recorded as {@link JSCall}s (one per interface, reused). */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        Object module = jsModules.computeIfAbsent(jsInterface, type -> Proxy.newProxyInstance(
                type.getClassLoader(), new Class<?>[] {type}, new Recorder(type)));
        return jsInterface.cast(module);
    }

    /** The first registered module of this type, or null. */
    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    /** The module registered under this JavaScript name, or null. */
    public NativeModule getNativeModule(String moduleName) {
        for (NativeModule module : nativeModules) {
            if (moduleName.equals(module.getName())) {
                return module;
            }
        }
        return null;
    }

    /** All modules the instance's packages created, in package order. */
    public List<NativeModule> getNativeModules() {
        return Collections.unmodifiableList(new ArrayList<>(nativeModules));
    }

    /** Registers a module (done by the instance manager for each module its packages create). */
    public void registerNativeModule(NativeModule module) {
        nativeModules.add(module);
    }

    /**
     * Calls a module's {@link ReactMethod} method as JavaScript would: the module is found by its
     * name, the method by name and argument count. Exceptions the method throws are rethrown.
     */
    public Object callNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module named " + moduleName);
        }
        int count = args == null ? 0 : args.length;
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == count) {
                try {
                    return method.invoke(module, args == null ? new Object[0] : args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(
                "No @ReactMethod " + methodName + " with " + count + " arguments on " + moduleName);
    }

    /** Every native->JS call so far, oldest first. */
    public List<JSCall> getJSCalls() {
        return Collections.unmodifiableList(new ArrayList<>(jsCalls));
    }

    /** The data of each RCTDeviceEventEmitter.emit made with this event name, oldest first. */
    public List<Object> getEmittedEvents(String eventName) {
        List<Object> data = new ArrayList<>();
        for (JSCall call : jsCalls) {
            if ("emit".equals(call.getMethod())
                    && call.getModule() == DeviceEventManagerModule.RCTDeviceEventEmitter.class
                    && !call.getArgs().isEmpty() && eventName.equals(call.getArgs().get(0))) {
                data.add(call.getArgs().size() > 1 ? call.getArgs().get(1) : null);
            }
        }
        return data;
    }

    public void clearJSCalls() {
        jsCalls.clear();
    }

    public void addJSCallListener(JSCallListener listener) {
        listeners.add(listener);
    }

    public void removeJSCallListener(JSCallListener listener) {
        listeners.remove(listener);
    }

    private final class Recorder implements InvocationHandler {
        private final Class<?> type;

        Recorder(Class<?> type) {
            this.type = type;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "JSModule(" + type.getName() + ")";
                }
            }
            JSCall call = new JSCall(type, method.getName(), args);
            jsCalls.add(call);
            for (JSCallListener listener : listeners) {
                listener.onJSCall(call);
            }
            return null;
        }
    }
}
