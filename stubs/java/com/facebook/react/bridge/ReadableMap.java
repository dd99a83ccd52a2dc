// Stand-in for React Native's ReadableMap: a string-keyed map of JavaScript values.
package com.facebook.react.bridge;

import java.util.HashMap;

/** Numbers are JavaScript numbers: {@link #toHashMap()} gives them as Double. */
public interface ReadableMap {

    boolean hasKey(String name);

    boolean isNull(String name);

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);

    ReadableMap getMap(String name);

    /** A copy with numbers as Double and nested maps as HashMap. */
    HashMap<String, Object> toHashMap();
}
