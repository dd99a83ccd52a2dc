/*
 * Evaluates a keyed group of child links into one JSON object: handle executes every stored child
 * with the same request and call context and puts each result's value under its key. Keys pass
 * through ErrorKeys.intern when the map is built, so equal key strings share one instance. A value
 * that JSONObject rejects is logged with this link's state and its key is left out, while the
 * remaining keys are still evaluated. toString joins keys and child texts with decoded strings,
 * and equals and hashCode rest on the entries map alone.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChainMap extends ChainLink {
    private static int flowCounter = 1;
    private static int flowRemainder;
    private static char xorChar = '\u159c';
    private static int xorInt;
    private static long xorLong;
    /**
     * Child links keyed by interned name, filled only in the constructor; HashMap iteration order
     * is unspecified, so it, not insertion order, sets the order in which handle runs children and
     * toString lists them.
     */
    private Map<String, ChainLink> entries = new HashMap<>();

    /**
     * Copies each pair out of the given map instead of keeping it, so later changes to the
     * caller's map do not reach this link; a null map throws at keySet.
     */
    public ChainMap(Map<String, ChainLink> map, ChainState chainState) {
        super(chainState);
        for (String str : map.keySet()) {
            this.entries.put(ErrorKeys.intern(str), map.get(str));
        }
    }

    @Override
    public final ChainResult handle(ChainRequest chainRequest, CallContext2 callContext2) {
        JSONObject jSONObject = new JSONObject();
        Iterator<String> it = this.entries.keySet().iterator();
        int i;
        while (true) {
            boolean hasNext = it.hasNext();
            i = 0;
            if (!hasNext) {
                break;
            }
            String key = it.next();
            // Nothing catches an exception from a child, so one that throws stops the whole map's
            // evaluation, unlike a rejected value below.
            ChainResult execute = this.entries.get(key).execute(chainRequest, callContext2);
            try {
                // JSONObject.put throws JSONException for a non-finite number and, given a null
                // value, removes the key instead of storing it, so such a child adds nothing to
                // the object.
                jSONObject.put(key, execute.getValue());
            } catch (JSONException e) {
                // The failure is logged under the caller's log tag with a decoded prefix followed
                // by this link's state text, then continue moves to the next key.
                ErrorLog.error(callContext2.getLogTag(),
                        new StringBuilder()
                        .append(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16), "\0\0\0\0",
                        "",
                        View.resolveSize(0, 0) - 2085916551, "").intern()).append(getState())
                        .toString(), e);
                continue;
            }
            int step = flowCounter + 123;
            flowRemainder = step % 128;
            int parity = step % 2;
        }
        // The result wraps the filled object; with no entries it is an empty JSON object.
        ChainResult chainResult = new ChainResult(jSONObject);
        int step = flowRemainder + 115;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 56 : i) != 56) {
            ((ChainMap) null).superHashCode();
            throw null;
        }
        return chainResult;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        stringBuilder.append(decodeString((char) (65212 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                "\0\0\0\0", "", (KeyEvent.getMaxKeyCode() >> 16) - 575070411, "").intern());
        // isFirst is 1 only before the first pair, so the separator is skipped there and a map of
        // n pairs gets n-1 separators.
        Iterator<String> it = this.entries.keySet().iterator();
        int isFirst = 1;
        while (it.hasNext()) {
            int step = flowRemainder + 81;
            flowCounter = step % 128;
            int parity = step % 2;
            String key = it.next();
            if (isFirst == 0) {
                int separatorStep = flowRemainder + 45;
                flowCounter = separatorStep % 128;
                char seed;
                int indexOf;
                if (separatorStep % 2 == 0) {
                    seed = (char) (11262 - (ViewConfiguration.getTapTimeout() - 85));
                    indexOf = TextUtils.indexOf("", "", 1);
                } else {
                    seed = (char) (30230 - (ViewConfiguration.getTapTimeout() >> 16));
                    indexOf = TextUtils.indexOf("", "", 0);
                }
                stringBuilder.append(decodeString(seed, "\0\0\0\0", "", indexOf, "").intern());
            }
            // Each pair is written as a decoded lead string, the key, a decoded middle string and
            // the child's own toString text.
            stringBuilder.append(decodeString((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 49601), "\0\0\0\0", "",
                    577656244 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "").intern());
            stringBuilder.append(key);
            char seed = (char) (Color.rgb(0, 0, 0) + 16818479);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            stringBuilder.append(decodeString(seed, "\0\0\0\0", "",
                    1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    "").intern());
            stringBuilder.append(this.entries.get(key));
            isFirst = 0;
        }
        // The decoded closing string follows the last pair and is written even when the map is
        // empty.
        String text = stringBuilder.append(decodeString((char) (39790 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                "\0\0\0\0", "", 1040068261 - KeyEvent.normalizeMetaState(0), "").intern())
                .toString();
        int step = flowRemainder + 13;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            ((ChainMap) null).superHashCode();
            throw null;
        }
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = flowCounter + 3;
        flowRemainder = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (this == obj) {
            return true;
        }
        // Only another ChainMap can match, and then only when both entries maps are equal, which
        // compares each key and, through the children's equals, each child.
        if (obj != null && getClass() == obj.getClass()) {
            ChainMap other = (ChainMap) obj;
            Map<String, ChainLink> map = this.entries;
            if (map != null) {
                int step = flowRemainder + 1;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    map.equals(other.entries);
                    throw null;
                }
                return map.equals(other.entries);
            }
            return other.entries == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flowRemainder;
        int step = i + 27;
        flowCounter = step % 128;
        int parity = step % 2;
        Map<String, ChainLink> map = this.entries;
        int one = 1;
        if (map != null) {
            i += 85;
            flowCounter = i % 128;
            int trapFlag = i % 2 != 0 ? 0 : one;
            // Using the entries map's hash keeps hashCode consistent with equals, which also looks
            // at nothing but the entries.
            int hashCode = map.hashCode();
            if (trapFlag != 0) {
                int trap = 45 / 0;
            }
            return hashCode;
        }
        i += 9;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            ((ChainMap) null).superHashCode();
            throw null;
        }
        return 0;
    }

    // Decodes an obfuscated string literal with a keyed character stream.
    private static String decodeString(char seed, String carryText, String data, int offset, String stateText) {
        char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] carryChars = (char[]) (carryText != null ? carryText.toCharArray() : carryText);
        String result;
        // The StreamCipherState fields are shared static loop state, so holding its lock keeps
        // concurrent calls from overwriting one another's index and nextValue.
        synchronized (StreamCipherState.LOCK) {
            char[] state = (char[]) stateChars.clone();
            char[] carry = (char[]) carryChars.clone();
            state[0] = (char) (seed ^ state[0]);
            carry[2] += (char) offset;
            // The output has exactly as many chars as the data text; state and carry are read at
            // indexes modulo 4, so both texts need at least four chars.
            int length = dataChars.length;
            char[] decoded = new char[length];
            StreamCipherState.index = 0;
            while (StreamCipherState.index < length) {
                int carryIndex = (StreamCipherState.index + 2) % 4;
                int nextIndex = (StreamCipherState.index + 3) % 4;
                StreamCipherState.nextValue = (char) ((state[StreamCipherState.index % 4] * 32718 + carry[carryIndex]) % 65535);
                carry[nextIndex] = (char) ((state[nextIndex] * 32718 + carry[carryIndex]) / 65535);
                state[nextIndex] = StreamCipherState.nextValue;
                int position = StreamCipherState.index;
                char dataChar = dataChars[StreamCipherState.index];
                // Each output char is the data char XORed with the newly generated state word and
                // with the three static xor fields.
                decoded[position] = (char) (int) (state[nextIndex] ^ dataChar ^ xorLong ^ xorInt ^ xorChar);
                StreamCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Calls Object's identity-based hash, bypassing this class's override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
