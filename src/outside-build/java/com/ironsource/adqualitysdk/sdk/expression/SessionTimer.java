/*
 * Keeps clock offsets taken from Core's time snapshots and uses them to shift time values inside
 * JSON objects. The tick listener registered in the constructor refreshes four fields on every
 * tick, and report() reads them later, so a report does nothing until at least one tick has set
 * mHasStarted. report() hands the object to applyTimes(), which picks one of two offsets, either
 * mDelta or mLastElapsed. It then writes the shifted value and passes the same choice to
 * putElapsed() and updateTimes(). Every key is built at run time by one of three static decoders,
 * which serialize their shared index state on separate locks.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private and final, so it is only created and used from inside this package.
 */
final class SessionTimer {
    /**
     * Counters that many methods step forward and reduce modulo 128, so each stays in the range 0
     * to 127.
     */
    static int cycleA = 1;
    static int cycleB;
    /**
     * Source table for decodeXor; each decoded char reads the entry at offset plus its position.
     */
    private static char[] sKeyChars = {};
    /**
     * Multiplied by the char position in decodeXor, so each position gets a different mask.
     */
    private static long sKeySeed = 8919816136239161070L;
    /**
     * Round constants that decodeBlock adds to shifted halves of each char pair.
     */
    private static char sXorSeedA = '\u8d5d';
    private static char sXorSeedB = '\u1fff';
    private static char sXorSeedC = '\u5ed7';
    private static char sXorSeedD = '\u08b5';
    /**
     * Reference time minus snapshot elapsed; used when the version differs and the values are out
     * of sync.
     */
    long mLastElapsed;
    /**
     * Elapsed value from the latest snapshot; isInSync subtracts mLastTime from it.
     */
    long mCurrentTime;
    /**
     * Reference time minus snapshot time; used by default and whenever the payload is in sync.
     */
    long mDelta;
    /**
     * Time value from the latest snapshot.
     */
    long mLastTime;
    /**
     * Three states: null before the first tick, TRUE when the snapshot had a nonzero boot time,
     * FALSE otherwise; report() checks for null before applyTimes unboxes it.
     */
    Boolean mHasStarted = null;
    /**
     * Compared with the version field read from each JSON object in applyTimes.
     */
    private int mVersion;

    SessionTimer(int version) {
        this.mVersion = version;
        // The listener holds the outer instance and rewrites its offset fields on every tick, with
        // no locking against report().
        Core.getInstance().addListener(new OnTickListener() {
            @Override
            public final void onTick() {
                TimeSnapshot snapshot = Core.getInstance().getSnapshot();
                long referenceTime = snapshot.getBootTime();
                // A boot time of zero counts as unavailable; the snapshot's elapsed value becomes
                // the reference instead and the case is logged.
                if (referenceTime != 0L) {
                    mHasStarted = Boolean.TRUE;
                } else {
                    mHasStarted = Boolean.FALSE;
                    referenceTime = snapshot.getElapsed();
                    ErrorLogger.log(decodeShifted(KeyEvent.normalizeMetaState(0) + 21, false,
                            "",
                            13 - Color.green(0), 218 - TextUtils.lastIndexOf("", '0', 0)).intern(),
                            decodeShifted(32 - TextUtils.lastIndexOf("", '0', 0), false,
                            "",
                            18 - View.MeasureSpec.makeMeasureSpec(0, 0), 211 - TextUtils.getOffsetAfter("", 0)).intern(), null,
                            false);
                }
                mLastTime = snapshot.getTime();
                mCurrentTime = snapshot.getElapsed();
                // Example: boot time 5000, time 1200, elapsed 300 gives mDelta 3800 and
                // mLastElapsed 4700; with boot time 0 the reference is 300, so mDelta is -900 and
                // mLastElapsed is 0.
                mDelta = referenceTime - mLastTime;
                mLastElapsed = referenceTime - mCurrentTime;
            }

            // Shifts each char, rotates the result and optionally reverses it.
            private String decodeShifted(int length, boolean reverse, String data, int rotation, int offset) {
                char[] chars = data != null ? data.toCharArray() : null;
                String result;
                // The index and current char are static fields of ReverseCipherState, so the lock
                // keeps concurrent calls from mixing their positions.
                synchronized (ReverseCipherState.LOCK) {
                    char[] decoded = new char[length];
                    ReverseCipherState.index = 0;
                    while (ReverseCipherState.index < length) {
                        ReverseCipherState.currentChar = chars[ReverseCipherState.index];
                        // The net shift per char is offset minus 113, and the result wraps into
                        // the 16-bit char range.
                        decoded[ReverseCipherState.index] = (char) (ReverseCipherState.currentChar + offset);
                        decoded[ReverseCipherState.index] -= 113;
                        ReverseCipherState.index++;
                    }
                    // Rotates left by rotation places: with length 5 and rotation 2, "abcde"
                    // becomes "cdeab".
                    if (rotation > 0) {
                        ReverseCipherState.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - ReverseCipherState.shift, ReverseCipherState.shift);
                        System.arraycopy(copy, ReverseCipherState.shift, decoded, 0, length - ReverseCipherState.shift);
                    }
                    // The reversal runs after the rotation, so the two steps are not
                    // interchangeable.
                    if (reverse) {
                        char[] reversed = new char[length];
                        ReverseCipherState.index = 0;
                        while (ReverseCipherState.index < length) {
                            reversed[ReverseCipherState.index] = decoded[length - ReverseCipherState.index - 1];
                            ReverseCipherState.index++;
                        }
                        decoded = reversed;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        });
    }

    /**
     * Returns true only when hasRequiredKeys is false, a tick has already set mHasStarted and
     * applyTimes finishes without throwing; a failure there is logged and returns false.
     */
    final boolean report(JSONObject timestamps) {
        if (!hasRequiredKeys(timestamps)) {
            int i = cycleB + 95;
            cycleA = i % 128;
            if (i % 2 == 0) {
                throw new NullPointerException();
            }
            if (this.mHasStarted != null) {
                try {
                    applyTimes(timestamps);
                    return true;
                } catch (Exception e) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ErrorLogger.log(decodeXor((char) (51529 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                            21 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.green(0)).intern(),
                            decodeBlock("",
                            25 - Color.blue(0)).intern(), e, false);
                }
            }
        }
        int i = cycleB + 113;
        cycleA = i % 128;
        return false;
    }

    /**
     * Shifts the object's time fields in place; a JSONException stops the remaining writes
     * silently, leaving any earlier puts in place.
     */
    private void applyTimes(JSONObject timestamps) {
        int i = cycleA + 47;
        cycleB = i % 128;
        int branch = i % 2;
        long adjusted;
        boolean usedDelta;
        try {
            boolean versionMismatch;
            // The parity of the counter picks the fallback version used when the key is missing: 0
            // in one branch, 1 in the other.
            if (branch != 0) {
                versionMismatch = timestamps.optInt(decodeXor((char) (22955 - (ViewConfiguration.getDoubleTapTimeout() >>> 22)),
                        3 << (android.os.Process.getThreadPriority(0) + 122 >>> 74),
                        101 >>> TextUtils.getCapsMode("", 0, 1)).intern(), 0) != this.mVersion;
            } else {
                versionMismatch = timestamps.optInt(decodeXor((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 14042),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3, TextUtils.getCapsMode("", 0, 0) + 21)
                        .intern(), 1) != this.mVersion;
            }
            // mLastElapsed applies only when the version differs and isInSync fails; any other
            // case uses mDelta and sets usedDelta.
            if (versionMismatch && !isInSync(timestamps)) {
                adjusted = timestamps.optLong(decodeBlock("", TextUtils.indexOf("", '0') + 4).intern()) + this.mLastElapsed;
                timestamps.put(decodeBlock("", TextUtils.getOffsetBefore("", 0) + 3).intern(), this.mLastElapsed);
                usedDelta = false;
            } else {
                adjusted = timestamps.optLong(decodeBlock("", TextUtils.lastIndexOf("", '0', 0, 0) + 3).intern()) + this.mDelta;
                timestamps.put(decodeBlock("", 2 - ImageFormat.getBitsPerPixel(0)).intern(), this.mDelta);
                int j = cycleB + 97;
                cycleA = j % 128;
                usedDelta = true;
            }
            // ELAPSED receives the shifted field value, and the offset itself is stored under a
            // separate key.
            timestamps.put(JsonKeys.ELAPSED, adjusted);
            // Unboxes the Boolean; report() has already checked that it is not null.
            if (!this.mHasStarted) {
                timestamps.put(decodeBlock("", (android.os.Process.myTid() >> 22) + 3).intern(), false);
                int j = cycleA + 27;
                cycleB = j % 128;
            }
            // Both helpers receive the same offset choice, so every field in one object is shifted
            // by the same amount.
            putElapsed(timestamps, usedDelta);
            updateTimes(timestamps, usedDelta);
        } catch (JSONException e) {
            return;
        }
        int j = cycleA + 119;
        cycleB = j % 128;
        if (j % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * True when the first key is present; otherwise the result depends on the second key.
     */
    private static boolean hasRequiredKeys(JSONObject timestamps) {
        int i = cycleA + 15;
        cycleB = i % 128;
        if (!timestamps.has(decodeBlock("", 3 - View.MeasureSpec.getSize(0)).intern())) {
            int j = cycleA + 85;
            cycleB = j % 128;
            if (!timestamps.has(decodeBlock("", Color.rgb(0, 0, 0) + 16777219).intern())) {
                return false;
            }
        }
        int j = cycleB + 107;
        cycleA = j % 128;
        if (j % 2 == 0) {
            throw new NullPointerException();
        }
        return true;
    }

    /**
     * Copies an existing field, shifted by the chosen offset, into another key; if the first key
     * is missing, nothing is written.
     */
    private void putElapsed(JSONObject timestamps, boolean isStarting) {
        boolean has = timestamps.has(decodeXor((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                android.os.Process.getGidForName("") + 4, 23 - ExpandableListView.getPackedPositionChild(0L)).intern());
        if (has) {
            long value;
            // Example: with mDelta 3800, a stored value of 1000 becomes 4800; the other path adds
            // mLastElapsed instead.
            if (isStarting) {
                value = timestamps.optLong(decodeBlock("", (android.os.Process.myPid() >> 22) + 3).intern())
                        + this.mDelta;
            } else {
                value = timestamps.optLong(decodeXor((char) (android.os.Process.myPid() >> 22), 3 - TextUtils.getTrimmedLength(""),
                        24 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()) + this.mLastElapsed;
                int i = cycleB + 49;
                cycleA = i % 128;
            }
            // A failed put is swallowed, so the caller cannot tell whether the value was written.
            try {
                timestamps.put(decodeXor((char) (-16777216 - Color.rgb(0, 0, 0)),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3,
                        (ViewConfiguration.getTapTimeout() >> 16) + 24).intern(), value);
                return;
            } catch (JSONException e) {
                // ignored
            }
        }
        int i = cycleB + 93;
        cycleA = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Works on a nested object that is modified in place; the outer object is not touched.
     */
    private void updateTimes(JSONObject timestamps, boolean isStarting) {
        JSONObject nested = timestamps.optJSONObject(decodeBlock("", 9 - Color.alpha(0)).intern());
        // Missing or non-object values end the method without changes.
        if (nested == null) {
            return;
        }
        Long updated = null;
        if (!isStarting) {
            long optLong = nested.optLong(decodeBlock("", 1 - (android.os.Process.myTid() >> 22)).intern());
            // Values of zero or below, including the 0 returned for a missing key, are left
            // unchanged.
            if (optLong > 0L) {
                int i = cycleA + 43;
                cycleB = i % 128;
                updated = optLong + this.mLastElapsed;
            }
        } else {
            int i = cycleB + 27;
            cycleA = i % 128;
            long optLong;
            // In the even-parity branch the value must exceed 1 rather than 0 before it is
            // shifted.
            if (i % 2 == 0) {
                optLong = nested.optLong(decodeBlock("", View.MeasureSpec.getMode(0) * 1).intern());
                if (optLong > 1L) {
                    updated = optLong + this.mDelta;
                }
            } else {
                optLong = nested.optLong(decodeBlock("", 1 - View.MeasureSpec.getMode(0)).intern());
                if (optLong > 0L) {
                    updated = optLong + this.mDelta;
                }
            }
        }
        try {
            // updated stays null unless a shift was computed, so unqualified values are never
            // rewritten.
            if (updated != null) {
                nested.put(decodeBlock("", AndroidCharacter.getMirror('0') - 47).intern(), updated);
            }
        } catch (JSONException e) {
            // ignored
        }
    }

    /**
     * Treats the payload as in sync when its own difference between two fields is within 10 of the
     * snapshot's elapsed minus time.
     */
    private boolean isInSync(JSONObject timestamps) {
        int i = cycleB + 117;
        cycleA = i % 128;
        long expected = this.mCurrentTime - this.mLastTime;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Example: expected -900 and payload fields 295 and 1200 give -905; the gap of 5 is not
        // above 10, so the method returns true.
        if (Math.abs(expected - (timestamps.optLong(decodeBlock("",
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2).intern())
                - timestamps.optLong(decodeBlock("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 2).intern())))
                > 10L) {
            int j = cycleA + 43;
            cycleB = j % 128;
            if (j % 2 != 0) {
                throw new NullPointerException();
            }
            return false;
        }
        int j = cycleA + 5;
        cycleB = j % 128;
        return true;
    }

    // XORs the shared key table with a position-dependent seed and the given key.
    private static String decodeXor(char key, int length, int offset) {
        // The position counter is a static field of ShuffleState, so the lock keeps concurrent
        // decodes apart.
        String result;
        synchronized (ShuffleState.LOCK) {
            char[] chars = new char[length];
            ShuffleState.index = 0;
            while (ShuffleState.index < length) {
                // The long product is cast to char, so only its low 16 bits take part in the XOR.
                chars[ShuffleState.index] = (char) (int) (sKeyChars[ShuffleState.index + offset] ^ ShuffleState.index * sKeySeed ^ key);
                ShuffleState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    // Decrypts the chars in pairs with a 16-round block cipher and keeps the first length chars.
    private static String decodeBlock(String data, int length) {
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (BlockCipherState.LOCK) {
            // Chars are handled two at a time; the index steps by 2 and reads index + 1 on each
            // pass.
            char[] decoded = new char[chars.length];
            BlockCipherState.index = 0;
            char[] v = new char[2];
            while (BlockCipherState.index < chars.length) {
                v[0] = chars[BlockCipherState.index];
                v[1] = chars[BlockCipherState.index + 1];
                // The sum starts at 58224 and drops by 40503 after each round, so every one of the
                // 16 rounds uses a different constant.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = v[1];
                    char first = v[0];
                    // Each round first updates the second char from the first, then updates the
                    // first from the new second.
                    char newSecond = (char) (second - (first + sum ^ (first << 4) + sXorSeedA ^ (first >>> 5) + sXorSeedC));
                    v[1] = newSecond;
                    int mixed = newSecond + sum ^ (newSecond << 4) + sXorSeedD;
                    v[0] = (char) (first - ((newSecond >>> 5) + sXorSeedB ^ mixed));
                    sum -= 40503;
                }
                decoded[BlockCipherState.index] = v[0];
                decoded[BlockCipherState.index + 1] = v[1];
                BlockCipherState.index += 2;
            }
            // Only the first length decoded chars are kept, so any chars past that count are
            // dropped.
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
