/*
 * Copies, merges, converts to Java collections and size-limits org.json values, and builds a
 * four-field record object. Copies go through a serialize-and-reparse round trip. Merges copy each
 * source key onto the target. Truncation walks an object's names and recurses through nested
 * objects and arrays via truncateValue, writing shortened strings back in place. mapArray and
 * mapObject are the shared loops behind the list and map converters, with the per-element read
 * supplied as a JsonItemReader or JsonValueReader; most methods also rewrite the unsynchronized
 * static counters rotationState and parityState.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Shared counters read and rewritten by most methods; each write stores the other counter plus
     * a positive constant, modulo 128, so both stay within 0..127.
     */
    private static int rotationState = 0;
    /**
     * Mask XORed into every character by decryptString; casting the long result to char keeps only
     * its low 16 bits.
     */
    private static long xorKey = -2163217392922666840L;
    private static int parityState = 1;

    /**
     * Delegates to copyJson with removeSignature false, so the returned copy keeps any
     * JsonKeys.SIGNATURE entry.
     */
    public static JSONObject copyWithoutSignature(JSONObject json) {
        int seed = parityState + 49;
        rotationState = seed % 128;
        boolean useShort = seed % 2 == 0;
        JSONObject copy = copyJson(json, false);
        seed = rotationState + 23;
        parityState = seed % 128;
        return copy;
    }

    /**
     * Returns a deep copy: the input is serialized with toString and parsed again, so changes to
     * nested objects or arrays in the copy do not reach the original. A null input, or text that
     * fails to parse, yields a new empty object rather than null; with removeSignature true the
     * JsonKeys.SIGNATURE key is dropped from the copy only.
     */
    public static JSONObject copyJson(JSONObject json, boolean removeSignature) {
        int seed = parityState + 45;
        rotationState = seed % 128;
        boolean argumentPresent = seed % 2 == 0;
        if (!(json != null)) {
            return new JSONObject();
        }
        try {
            JSONObject copy = new JSONObject(json.toString());
            if (!removeSignature) {
                return copy;
            }
            copy.remove(JsonKeys.SIGNATURE);
            seed = rotationState + 125;
            parityState = seed % 128;
            return copy;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Delegates to mergeJsonFields with removeSignature false, so a signature key copied from
     * source stays in target.
     */
    public static void mergeJsonFieldsStripped(JSONObject target, JSONObject source) {
        int seed = parityState + 3;
        rotationState = seed % 128;
        boolean argumentPresent = seed % 2 == 0;
        mergeJsonFields(target, source, false);
        seed = parityState + 69;
        rotationState = seed % 128;
    }

    /**
     * Shallow merge into target: each source key overwrites the same key, and nested objects or
     * arrays are put by reference, so later edits through either object are seen by both. A null
     * target makes the call do nothing.
     */
    public static void mergeJsonFields(JSONObject target, JSONObject source, boolean removeSignature) {
        int seed = parityState + 73;
        rotationState = seed % 128;
        boolean argumentPresent = seed % 2 == 0;
        if (target != null) {
            seed = parityState + 73;
            rotationState = seed % 128;
            if (!argumentPresent) {
                int division = 89 / 0;
            }
            if (source != null) {
                Iterator<String> iterator = source.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();

                    // A key whose put throws is skipped silently and the loop goes on with the
                    // remaining keys.
                    try {
                        target.put(key, source.opt(key));
                    } catch (JSONException e) {
                    }
                }
                // Removal runs after the merge, so a signature arriving from source is dropped as
                // well as one already in target.
                if (removeSignature) {
                    seed = rotationState + 79;
                    parityState = seed % 128;
                    target.remove(JsonKeys.SIGNATURE);
                }
            }
        }
    }

    /**
     * Elements are not converted: each entry is the object opt returned, so the list holds Strings
     * only where the array does.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        int seed;
        if (!(jsonArray != null)) {
            seed = rotationState + 71;
            parityState = seed % 128;
            if (seed % 2 != 0) {
                return null;
            }
            int division = 62 / 0;
        } else {
            List<String> result = toObjectList(jsonArray);
            seed = rotationState + 61;
            parityState = seed % 128;
            if (!(seed % 2 == 0)) {
                return result;
            } else {
                throw null;
            }
        }
        return null;
    }

    /**
     * The cast to T checks nothing at run time because of erasure; an element of another type
     * fails only where a caller uses it as T.
     */
    public static <T> List<T> toObjectList(JSONArray jsonArray) {
        List<T> result = mapArray(jsonArray, new JsonItemReader<T>() {
            @Override
            public T readItem(JSONArray jsonArray, int index) {
                // opt returns JSONObject.NULL, not null, for a JSON null, so such entries pass
                // mapArray's null filter; only an out-of-range index gives null.
                return (T) jsonArray.opt(index);
            }
        });
        int seed = parityState + 77;
        rotationState = seed % 128;
        return result;
    }

    /**
     * Applies reader to each index in order and keeps only non-null results, so the list can be
     * shorter than the array: a reader returning null for index 1 of [a, b, c] gives [a, c]. A
     * null array gives null, not an empty list.
     */
    public static <T> List<T> mapArray(JSONArray jsonArray, JsonItemReader<T> reader) {
        if (!(jsonArray != null)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            int seed = rotationState + 71;
            parityState = seed % 128;
            boolean argumentPresent = seed % 2 == 0;
            T item = reader.readItem(jsonArray, i);
            if (!(item == null)) {
                seed = rotationState + 111;
                parityState = seed % 128;
                boolean useLong = seed % 2 == 0;
                result.add(item);
            }
        }
        int seed = rotationState + 65;
        parityState = seed % 128;
        return result;
    }

    /**
     * json must be non-null, since optJSONArray is called on it directly. The default is returned
     * only when name is missing or not an array; an empty array gives an empty list, not
     * defaultValue.
     */
    public static List<String> getStringListOrDefault(JSONObject json, String name, List<String> defaultValue) {
        int seed = parityState + 5;
        rotationState = seed % 128;
        boolean flag = seed % 2 == 0;
        JSONArray jsonArray = json.optJSONArray(name);

        if (!(jsonArray == null)) {
            return toStringList(jsonArray);
        } else {
            seed = parityState + 3;
            rotationState = seed % 128;
            seed = parityState + 107;
            rotationState = seed % 128;
            return defaultValue;
        }
    }

    /**
     * Same walk as truncateStringsExcept with no exempt keys; nested objects reached through
     * truncateValue come here, so exemptions never apply below the top level.
     */
    private static void truncateStrings(JSONObject json, int limit) {
        int seed = parityState + 69;
        rotationState = seed % 128;
        boolean argumentPresent = seed % 2 == 0;
        truncateStringsExcept(json, limit, null);
        if (!(argumentPresent)) {
            throw null;
        }
    }

    /**
     * Shortens string values longer than limit at any depth, editing json in place. Keys listed in
     * except are skipped only at this top level, and the nested content under such a key is left
     * whole too.
     */
    public static void truncateStringsExcept(JSONObject json, int limit, List<String> except) {
        int seed;
        try {
            seed = rotationState + 23;
            parityState = seed % 128;
            boolean argumentPresent = seed % 2 == 0;
            JSONArray names;
            if (argumentPresent) {
                json.names();
                throw null;
            } else {
                // names() returns null for an object with no keys, which ends the walk at once.
                names = json.names();
            }
            if (names == null) {
                return;
            }
            {
                seed = parityState + 29;
                rotationState = seed % 128;
                boolean name = seed % 2 == 0;
                String key;
                // names is a snapshot taken before any edit; truncateField only replaces values of
                // existing keys, so the set of keys stays the same during the loop.
                for (int i = 0; i < names.length(); i++) {
                    key = names.optString(i);
                    if (except != null) {
                        seed = parityState + 69;
                        rotationState = seed % 128;
                        boolean useLong = seed % 2 == 0;
                        if (!useLong) {
                            except.contains(key);
                            throw null;
                        }
                        if (except.contains(key)) {
                            continue;
                        }
                    }

                    truncateField(json, key, limit);
                }
            }
        } catch (JSONException e) {
            SdkLogger.errorThrowable(decryptString("", 45943 - TextUtils.getOffsetAfter("", 0)).intern(), decryptString("", 51928 - TextUtils.indexOf("", '0', 0)).intern(), e);
        }
    }

    /**
     * Writes back only when truncateValue returns a string. Nested objects and arrays were already
     * edited in place and return null, as do numbers, booleans and JSONObject.NULL, so those keys
     * keep their values. Strings within the limit come back unchanged and are put again with the
     * same value.
     */
    private static void truncateField(JSONObject json, String key, int limit) throws JSONException {
        Object typedObject = json.opt(key);
        String result = truncateValue(typedObject, limit);

        if (!(result != null)) {
            return;
        }

        if (result.equals("")) {
            {
                int base = parityState;
                int seed = base + 117;
                rotationState = seed % 128;
                boolean s = seed % 2 == 0;
                seed = base + 29;
                rotationState = seed % 128;
                boolean argumentPresent = seed % 2 == 0;
            }
        }

        json.put(key, result);
    }

    /**
     * Visits each index in order, letting truncateArrayItem replace over-long strings and recurse
     * into nested containers; items are only replaced, never added or removed, so the length read
     * on each pass stays fixed.
     */
    private static void truncateArray(JSONArray array, int limit) throws JSONException {
        int seed = rotationState + 23;
        parityState = seed % 128;
        boolean flag = seed % 2 == 0;

        for (int i = 0; ; ) {
            if (!(i < array.length())) {
                break;
            }

            truncateArrayItem(array, i, limit);
            i++;
            seed = parityState + 39;
            rotationState = seed % 128;
        }
    }

    /**
     * Counterpart of truncateField for an array slot: put(index, value) overwrites that position,
     * keeping the array's length and order.
     */
    private static void truncateArrayItem(JSONArray array, int index, int limit) throws JSONException {
        int seed = rotationState + 29;
        parityState = seed % 128;
        boolean argumentPresent = seed % 2 == 0;

        if (!(argumentPresent)) {
            String replaced = truncateValue(array.opt(index), limit);
            if (replaced != null) {
                seed = parityState + 1;
                rotationState = seed % 128;
                boolean flag = seed % 2 == 0;
                array.put(index, replaced);
            }
            return;
        } else {
            truncateValue(array.opt(index), limit);
            throw null;
        }
    }

    /**
     * Objects recurse through truncateStrings and arrays through truncateArray, both editing in
     * place and returning null. A string longer than limit becomes its first limit characters plus
     * a fixed suffix from decryptString: with limit 5, "abcdefgh" turns into "abcde" followed by
     * that suffix, so the result exceeds limit by the suffix length. limit must not be negative,
     * since substring(0, limit) would then throw. Recursion depth follows the nesting depth of the
     * input.
     */
    private static String truncateValue(Object object, int limit) throws JSONException {
        int seed = parityState + 31;
        rotationState = seed % 128;
        boolean flag = seed % 2 == 0;

        if (object instanceof JSONObject) {
            seed = rotationState + 77;
            parityState = seed % 128;
            boolean constValue = seed % 2 == 0;
            truncateStrings((JSONObject) object, limit);
        } else if (object instanceof JSONArray) {
            seed = rotationState + 39;
            parityState = seed % 128;
            truncateArray((JSONArray) object, limit);
        } else if (object instanceof String) {
            seed = rotationState + 1;
            parityState = seed % 128;
            if (!(seed % 2 == 0)) {
                String text = (String) object;
                if (text.length() > limit) {
                    return text.substring(0, limit) + decryptString("", TextUtils.indexOf("", "", 0, 0) + 15139).intern();
                }
                seed = parityState + 35;
                rotationState = seed % 128;
                if (seed % 2 != 0) {
                    throw null;
                }
                return text;
            } else {
                ((String) object).length();
                throw null;
            }
        }

        return null;
    }

    /**
     * optString(key, null) turns non-string values into their text form, so a value 5 maps to "5";
     * a null json gives a null map via mapObject.
     */
    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = mapObject(json, new JsonValueReader<String>() {
            @Override
            public String readValue(JSONObject json, String key) {
                return json.optString(key, null);
            }
        });
        int seed = parityState + 89;
        rotationState = seed % 128;
        boolean selector = seed % 2 != 0;
        if (selector) {
            throw null;
        }
        return map;
    }

    /**
     * Builds a HashMap with one entry per key, so the object's key order is not kept; values are
     * whatever reader returns, null included. A null json gives null, not an empty map.
     */
    public static <T> Map<String, T> mapObject(JSONObject json, JsonValueReader<T> reader) {
        if (json != null) {
            Map<String, T> map = new HashMap<>();
            Iterator<String> iterator = json.keys();
            int seed = rotationState + 71;
            parityState = seed % 128;
            boolean flag = seed % 2 == 0;

            for (; ; ) {
                if (!(iterator.hasNext())) {
                    break;
                }

                seed = rotationState + 73;
                parityState = seed % 128;
                boolean flag2 = seed % 2 == 0;
                String key = iterator.next();
                map.put(key, reader.readValue(json, key));
            }
            return map;
        }
        return null;
    }

    /**
     * Creates an object with four keys. When timestamp is 0 or more, primary, secondary, timestamp
     * and otherTimestamp are stored as given; a negative timestamp, such as -5, stores -1 under
     * all four keys whatever the other arguments are.
     */
    public static JSONObject buildRecordJson(int primary, int secondary, long timestamp, long otherTimestamp) {
        JSONObject record = new JSONObject();
        int seed;
        boolean flag;
        try {
            if (timestamp > -1L) {
                record.put(decryptString("", Color.red(0) + 739).intern(), primary);
                float length = PointF.length(0.0F, 0.0F);
                record.put(decryptString("", 29527 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), secondary);
                record.put(decryptString("", 57241 - View.combineMeasuredStates(0, 0)).intern(), timestamp);
                record.put(decryptString("", 18553 - View.resolveSizeAndState(0, 0, 0)).intern(), otherTimestamp);
            } else {
                // Each offset here reduces to the same number as in the branch above, since these
                // Android calls return 0 for zero arguments (Drawable.resolveOpacity(0, 0) and
                // Color.red(0) give 0, and a small timeout or slop value shifted right by 16 is
                // 0), so both branches write the same four keys.
                record.put(decryptString("", Drawable.resolveOpacity(0, 0) + 739).intern(), -1);
                record.put(decryptString("", 29527 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), -1);
                record.put(decryptString("", 57241 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), -1);
                float length = PointF.length(0.0F, 0.0F);
                record.put(decryptString("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18553).intern(), -1);
                seed = rotationState + 55;
                parityState = seed % 128;
                flag = seed % 2 == 0;
            }
        } catch (JSONException e) {
            SdkLogger.errorThrowable(decryptString("", (ViewConfiguration.getTapTimeout() >> 16) + 45943).intern(), decryptString("", TextUtils.getCapsMode("", 0, 0) + 39359).intern(), e);
        }
        seed = parityState + 15;
        rotationState = seed % 128;
        if (seed % 2 != 0) {
            throw null;
        }
        return record;
    }

    //<editor-fold desc="field decryption tool">
    private static String decryptString(String what, int offset) {
        // XORs each character with index times offset and with xorKey, keeping the output the same
        // length as the input. XorCipherState.key and XorCipherState.index are shared static
        // fields, so the whole loop runs under XorCipherState.lock to keep concurrent calls from
        // overwriting each other's position.
        synchronized (XorCipherState.lock) {
            XorCipherState.key = offset;
            char[] chars = what.toCharArray();
            XorCipherState.index = 0;
            for (;;) {
                if (XorCipherState.index < chars.length) {
                    chars[XorCipherState.index] = (char) (chars[XorCipherState.index] ^ (XorCipherState.index * XorCipherState.key) ^ xorKey);
                } else {
                    break;
                }

                XorCipherState.index++;
            }

            return new String(chars);
        }
    }
    //</editor-fold>

    public interface JsonItemReader<T> {
        /**
         * Called by mapArray once per index; a null return drops that element from the result.
         */
        T readItem(JSONArray array, int index);
    }

    public interface JsonValueReader<T> {
        /**
         * Called by mapObject once per key; whatever it returns, null included, becomes the map
         * value.
         */
        T readValue(JSONObject json, String key);
    }
}
