// Stand-in for React Native's ReactContext: the app-side handle on a (here absent) JavaScript runtime; native->JS calls go nowhere.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No JavaScript runs here. Calls made on a {@link #getJSModule(Class)} object do nothing;
 * JavaScript calling native code is done with {@link #callNativeMethod}.
 */
public class ReactContext extends ContextWrapper {

    private final Map<Class<?>, Object> jsModules = new ConcurrentHashMap<>();
    private final List<NativeModule> nativeModules = new CopyOnWriteArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** An object whose calls do nothing (one per interface, reused). */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Unlike the real context, which throws before its JavaScript instance is set up, this
        // never fails.
        Object module = jsModules.computeIfAbsent(jsInterface, type -> Proxy.newProxyInstance(
                type.getClassLoader(), new Class<?>[] {type}, new NoJavaScript(type)));
        return jsInterface.cast(module);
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

    private static final class NoJavaScript implements InvocationHandler {
        private final Class<?> type;

        NoJavaScript(Class<?> type) {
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
            return null;
        }
    }
}
