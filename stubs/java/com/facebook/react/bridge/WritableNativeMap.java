// Stand-in for React Native's WritableNativeMap: here a plain insertion-ordered map in the JVM, no native memory.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds real values. Integers are stored as JavaScript numbers (Double), so {@code putInt("type", 1)}
 * reads back from {@link #toHashMap()} as {@code 1.0}, as a map coming from JavaScript would.
 */
public class WritableNativeMap implements WritableMap {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public WritableNativeMap() {
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    @Override
    public String getString(String name) {
        Object value = get(name);
        if (value != null && !(value instanceof String)) {
            throw new ClassCastException("'" + name + "' is not a string: " + value);
        }
        return (String) value;
    }

    @Override
    public int getInt(String name) {
        return number(name).intValue();
    }

    @Override
    public double getDouble(String name) {
        return number(name).doubleValue();
    }

    @Override
    public ReadableMap getMap(String name) {
        Object value = get(name);
        if (value != null && !(value instanceof ReadableMap)) {
            throw new ClassCastException("'" + name + "' is not a map: " + value);
        }
        return (ReadableMap) value;
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
        }
        return copy;
    }

    private Object get(String name) {
        if (!values.containsKey(name)) {
            // A missing key throws IllegalArgumentException here, while React Native throws
            // NoSuchKeyException.
            throw new IllegalArgumentException("No key '" + name + "' in map");
        }
        return values.get(name);
    }

    private Number number(String name) {
        Object value = get(name);
        // A wrong type throws ClassCastException here, while React Native throws
        // UnexpectedNativeTypeException.
        if (!(value instanceof Number)) {
            throw new ClassCastException("'" + name + "' is not a number: " + value);
        }
        return (Number) value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadableMap && toHashMap().equals(((ReadableMap) other).toHashMap());
    }

    @Override
    public int hashCode() {
        return toHashMap().hashCode();
    }

    @Override
    public String toString() {
        return render(values);
    }

    private static String render(Map<String, Object> map) {
        StringBuilder out = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!first) {
                out.append(',');
            }
            first = false;
            out.append('"').append(entry.getKey()).append("\":");
            Object value = entry.getValue();
            if (value instanceof String) {
                out.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else if (value instanceof Double && ((Double) value) == Math.rint((Double) value)
                    && !((Double) value).isInfinite()) {
                out.append(((Double) value).longValue());
            } else {
                out.append(value);
            }
        }
        return out.append('}').toString();
    }
}
