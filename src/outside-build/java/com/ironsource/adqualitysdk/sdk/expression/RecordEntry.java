/*
 * Wraps a RecordSource and reads and writes fields of its JSON data, where each field name comes
 * from unpackText, which decodes packed int arrays under a shared lock. Two entries are equal when
 * their sources report equal keys. Entries sort by a timestamp field first and a priority field
 * second, both read from the same JSON. store trims long string values in place, sparing only the
 * key that keyList returns. Every method also steps the static counters bitIndex and tempIndex,
 * which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Process;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordEntry implements Comparable {
    /**
     * Shared by every RecordEntry. Each update takes a non-negative sum modulo 128, so both
     * counters stay in 0..127. Several methods choose a branch by the parity of such a sum.
     */
    private static int bitIndex = 1;
    private static int tempIndex;
    /**
     * Key words for unpackText; each call works on a clone of this array.
     */
    private static int[] keyBlock = {};
    /**
     * Source of the JSON data and of the key that equals compares.
     */
    private RecordSource recordSource;

    public RecordEntry(RecordSource recordSource) {
        this.recordSource = recordSource;
    }

    /**
     * Synchronized on the entry, so it cannot run while store is changing the same entry's data.
     * setToken's put goes into whatever object this returns.
     */
    public final synchronized JSONObject getJson() {
        bitIndex = (tempIndex + 33) % 128;
        JSONObject data = this.recordSource.getData();
        int next = tempIndex + 97;
        bitIndex = next % 128;
        // Example: with tempIndex at 0, next is 97, which is odd, so the data is returned.
        if (next % 2 != 0) {
            return data;
        }
        ((RecordEntry) null).superHashCode();
        throw null;
    }

    /**
     * Caps string values in the source's data at maxLength through JsonUtils, leaving the keys
     * from keyList uncut. A null data object is skipped.
     */
    public final synchronized void store(int maxLength) {
        tempIndex = (bitIndex + 79) % 128;
        if (this.recordSource.getData() != null) {
            JsonUtils.truncateStringsExcept(this.recordSource.getData(), maxLength, keyList());
            tempIndex = (bitIndex + 55) % 128;
        }
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove keys.
     */
    private static List<String> keyList() {
        tempIndex = (bitIndex + 1) % 128;
        List<String> subList = Arrays.asList(new String[]{JsonKeys.UNTRUNCATED_KEY});
        bitIndex = (tempIndex + 3) % 128;
        return subList;
    }

    public final RecordSource getRecordSource() {
        int next = tempIndex + 125;
        int state = next % 128;
        bitIndex = state;
        RecordSource recordSource;
        if (next % 2 == 0) {
            recordSource = this.recordSource;
            int unused = 82 / 0;
        } else {
            recordSource = this.recordSource;
        }
        state += 17;
        tempIndex = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return recordSource;
    }

    /**
     * optLong yields 0 when the field is absent or not numeric, so such an entry sorts as if
     * stamped 0.
     */
    private long getTimestamp() {
        int next = tempIndex + 65;
        bitIndex = next % 128;
        JSONObject json;
        String key;
        if (next % 2 == 0) {
            json = getJson();
            key = unpackText(new int[]{932051719, 1989478332}, 2 << ViewConfiguration.getDoubleTapTimeout() + 60);
        } else {
            json = getJson();
            key = unpackText(new int[]{932051719, 1989478332}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2);
        }
        return json.optLong(key.intern());
    }

    /**
     * The priority is read as an int and widened to long; a missing field gives 0.
     */
    private long getPriority() {
        int next = tempIndex + 45;
        bitIndex = next % 128;
        JSONObject json;
        String key;
        if (next % 2 == 0) {
            json = getJson();
            int[] packed = {1447656074, -506199415};
            float complexToFloat = TypedValue.complexToFloat(1);
            key = unpackText(packed, 5 << (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
        } else {
            json = getJson();
            int[] packed = {1447656074, -506199415};
            float complexToFloat = TypedValue.complexToFloat(0);
            key = unpackText(packed, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2);
        }
        long priority = json.optInt(key.intern());
        bitIndex = (tempIndex + 121) % 128;
        return priority;
    }

    /**
     * The key of the wrapped source, which is the only thing equals compares.
     */
    private String getSourceKey() {
        int next = tempIndex + 61;
        bitIndex = next % 128;
        if (next % 2 == 0) {
            this.recordSource.getKey();
            throw null;
        }
        String key = this.recordSource.getKey();
        bitIndex = (tempIndex + 95) % 128;
        return key;
    }

    /**
     * With one argument, optString returns an empty string rather than null when the field is
     * missing.
     */
    public final String getName() {
        tempIndex = (bitIndex + 125) % 128;
        String optString = getJson()
                .optString(unpackText(new int[]{867147594, 258736398}, 4 - (ViewConfiguration.getDoubleTapTimeout() >> 16))
                .intern());
        int next = bitIndex + 11;
        tempIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return optString;
    }

    /**
     * Unlike getName, this passes null as the fallback, so a missing token field gives null.
     */
    public final String getToken() {
        tempIndex = (bitIndex + 15) % 128;
        String token = getJson().optString(unpackText(new int[]{-1150803072, 8964081}, (Process.getThreadPriority(0) + 20 >> 6) + 3).intern(), null);
        tempIndex = (bitIndex + 89) % 128;
        return token;
    }

    /**
     * Writes into the object from getJson under a key built from the same packed ints as
     * getToken's key. If put throws a JSONException, the method returns without storing anything.
     */
    public final void setToken(String str) {
        tempIndex = (bitIndex + 43) % 128;
        try {
            getJson().put(unpackText(new int[]{-1150803072, 8964081}, 3 - Gravity.getAbsoluteGravity(0, 0)).intern(), str);
        } catch (JSONException unused) {
            return;
        }
        int next = tempIndex + 13;
        bitIndex = next % 128;
        if (next % 2 == 0) {
            ((RecordEntry) null).superHashCode();
            throw null;
        }
    }

    /**
     * Prints the JSON data, so two entries with alike data print alike.
     */
    @Override
    public final String toString() {
        int next = bitIndex + 107;
        tempIndex = next % 128;
        if (next % 2 != 0) {
            getJson().toString();
            throw null;
        }
        return getJson().toString();
    }

    /**
     * Needs the same runtime class and equal source keys; the JSON content is not compared. A null
     * key on this entry makes the call throw NullPointerException.
     */
    @Override
    public final boolean equals(Object obj) {
        int start = tempIndex;
        int state = (start + 85) % 128;
        bitIndex = state;
        if (this != obj) {
            if (obj != null) {
                start += 125;
                bitIndex = start % 128;
                if (start % 2 != 0) {
                    if (getClass() != obj.getClass()) {
                        return false;
                    }
                } else {
                    Class<?> ownClass = getClass();
                    Class<?> otherClass = obj.getClass();
                    int unused = 46 / 0;
                    if (ownClass != otherClass) {
                        return false;
                    }
                }
                return getSourceKey().equals(((RecordEntry) obj).getSourceKey());
            }
            return false;
        }
        state += 111;
        tempIndex = state % 128;
        return true;
    }

    /**
     * Returns the JSON object's hash, or 0 when getJson returns null.
     */
    @Override
    public final int hashCode() {
        if (getJson() != null) {
            int next = bitIndex + 5;
            tempIndex = next % 128;
            if (next % 2 != 0) {
                getJson().hashCode();
                throw null;
            }
            int hashCode = getJson().hashCode();
            tempIndex = (bitIndex + 93) % 128;
            return hashCode;
        }
        int next = tempIndex + 97;
        bitIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return 0;
    }

    /**
     * Casts its argument, so comparing with anything but a RecordEntry throws ClassCastException.
     * The ordering itself comes from compareTimestamps.
     */
    @Override
    public final int compareTo(Object obj) {
        tempIndex = (bitIndex + 73) % 128;
        int compareTimestamps = compareTimestamps((RecordEntry) obj);
        int next = tempIndex + 91;
        bitIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return compareTimestamps;
    }

    /**
     * The earlier timestamp sorts first. Stamps 100 and 200 give -1, and 200 and 100 give 1. Equal
     * stamps fall through to comparePriority.
     */
    private int compareTimestamps(RecordEntry recordEntry) {
        int next = bitIndex + 3;
        tempIndex = next % 128;
        long timestamp = getTimestamp();
        long otherTimestamp = recordEntry.getTimestamp();
        if (next % 2 != 0) {
            int unused = 71 / 0;
        }
        if (timestamp < otherTimestamp) {
            int after = bitIndex + 87;
            tempIndex = after % 128;
            if (after % 2 != 0) {
                ((RecordEntry) null).superHashCode();
                throw null;
            }
            return -1;
        }
        if (timestamp == otherTimestamp) {
            return comparePriority(recordEntry);
        }
        return 1;
    }

    /**
     * Reached only on equal timestamps; the lower priority comes first. Priorities 1 and 3 give
     * -1, and 3 and 1 give 1.
     */
    private int comparePriority(RecordEntry recordEntry) {
        long priority = getPriority();
        long otherPriority = recordEntry.getPriority();
        if (priority >= otherPriority) {
            if (priority != otherPriority) {
                return 1;
            }
            int next = tempIndex + 89;
            bitIndex = next % 128;
            return next % 2 == 0 ? 1 : 0;
        }
        tempIndex = (bitIndex + 51) % 128;
        return -1;
    }

    // Decodes a string packed as pairs of ints, two 16-bit chars per int.
    private static String unpackText(int[] data, int size) {
        String text;
        // CipherState.index, left and right are static and shared by every caller, so this lock
        // keeps two decodes from overwriting each other's halves.
        synchronized (CipherState.lock) {
            char[] tempArray = new char[4];
            // Each int yields two chars, so the buffer is twice data's length. For example, a
            // two-int array gives 4 chars, and size may not exceed that or new String throws.
            char[] result = new char[data.length << 1];
            // transformKey gets a fresh clone, so nothing it does to the array reaches keyBlock.
            int[] keyCopy = (int[]) keyBlock.clone();
            CipherState.index = 0;
            // Reads data[index] and data[index + 1] and steps by two, so data needs an even
            // length.
            while (CipherState.index < data.length) {
                tempArray[0] = (char) (data[CipherState.index] >> 16);
                tempArray[1] = (char) data[CipherState.index];
                tempArray[2] = (char) (data[CipherState.index + 1] >> 16);
                tempArray[3] = (char) data[CipherState.index + 1];
                // The four chars are rejoined into two 32-bit halves that form one 64-bit block.
                CipherState.left = (tempArray[0] << 16) + tempArray[1];
                CipherState.right = (tempArray[2] << 16) + tempArray[3];
                CipherState.transformKey(keyCopy);
                // Feistel rounds: the left half is XORed with that round's key word and put
                // through roundFunction. The result is mixed into the right half, and then the
                // halves swap.
                for (int round = 0; round < 16; round++) {
                    CipherState.right = CipherState.roundFunction(CipherState.left ^= keyCopy[round]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // Undoes the last swap, then XORs in key words 16 and 17, so this loop reads
                // keyCopy indexes 0 to 17.
                int temp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = temp;
                CipherState.right = temp ^ keyCopy[16];
                CipherState.left ^= keyCopy[17];
                tempArray[0] = (char) (CipherState.left >>> 16);
                tempArray[1] = (char) CipherState.left;
                tempArray[2] = (char) (CipherState.right >>> 16);
                tempArray[3] = (char) CipherState.right;
                CipherState.transformKey(keyCopy);
                result[CipherState.index << 1] = tempArray[0];
                result[(CipherState.index << 1) + 1] = tempArray[1];
                result[(CipherState.index << 1) + 2] = tempArray[2];
                result[(CipherState.index << 1) + 3] = tempArray[3];
                CipherState.index += 2;
            }
            // Keeps only the first size chars of the decoded buffer.
            text = new String(result, 0, size);
        }
        return text;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
