/*
 * Routes SDK log messages to android.util.Log at error, warn, info, debug and verbose levels,
 * deciding from two LogSettings values: the isSuppressed flag and the configured level. Public
 * entry points funnel into logError, warnImpl, infoImpl, debugImpl and verboseImpl. When
 * isSuppressed returns true a message is always written under its first tag. Otherwise it is
 * written under the second tag only if the call's condition flag is set (verbose has no flag) and
 * the level's shouldPrintLog accepts it; warnings have no such path. Each written tag gets a
 * prefix from decodeTag, which decodes it from a static table under a shared lock. Two static
 * counters, branchState and branchCounter, are stepped modulo 128 on most calls, and their parity
 * selects between branches.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/**
 * Log utility class that prefixes tags and filters output by the configured log level.
 */
public final class SdkLogger {
    // State stepped by the branch checks below; odd/even values select the path taken.
    private static int branchCounter;
    private static int branchState = 1;

    // Parameters and table used by decodeString.
    private static int charOffset = -394144792;
    /**
     * indexOffset is added to every table index, both for the length lookup and for the start
     * position of the characters.
     */
    private static int indexOffset = 1489597555;
    private static short[] encodedShorts;
    /**
     * lengthOffset is added to the requested length; a sum of exactly -1 tells decodeString to
     * read the length from the table instead.
     */
    private static int lengthOffset = 61;
    private static byte[] encodedBytes = {-60, -39, 37, 0, 68, 74, 60, 74, 43, 99, 44, 98, 96, -6, 65, 48, 60, 69, 91, 36, 62,
            60, 104};

    /**
     * Reads the level from the LogSettings singleton on every call, so a level change applies from
     * the next message; both branches fetch it the same way.
     */
    private static ISAdQualityLogLevel getLogLevel() {
        // With branchState at its initial 1, next is 56, so branchCounter becomes 56 and the even
        // branch is taken.
        int next = branchState + 55;
        branchCounter = next % 128;
        ISAdQualityLogLevel level;
        if (next % 2 != 0) {
            level = LogSettings.getInstance().getLevel();
            int crash = 2 / 0;
        } else {
            level = LogSettings.getInstance().getLevel();
        }
        next = branchCounter + 7;
        branchState = next % 128;
        return level;
    }

    /**
     * Callers treat a true result as the case that writes unconditionally, bypassing both the
     * condition flag and the level check.
     */
    private static boolean isLogSuppressed() {
        int next = branchCounter + 97;
        branchState = next % 128;
        if (next % 2 == 0) {
            LogSettings.getInstance().isSuppressed();
            throw null;
        }
        return LogSettings.getInstance().isSuppressed();
    }

    /**
     * Passes a null throwable to errorAlways, so the condition is true and the message also prints
     * whenever the level accepts ERROR.
     */
    public static void error(String tag, String message) {
        int next = branchCounter + 75;
        branchState = next % 128;
        errorAlways(tag, message, null);
        if (next % 2 == 0) {
            throw null;
        }
        next = branchState + 19;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Uses the same tag for both paths and passes condition true, so output depends only on the
     * suppressed flag or the ERROR level.
     */
    public static void errorAlways(String tag, String message, Throwable throwable) {
        int next = branchState + 9;
        branchCounter = next % 128;
        logError(tag, tag, message, throwable, true);
        next = branchState + 55;
        branchCounter = next % 128;
    }

    /**
     * Goes through errorThrowable, whose false condition means the message appears only while the
     * suppressed flag is true.
     */
    public static void errorDefault(String tag, String message) {
        int next = branchState + 21;
        branchCounter = next % 128;
        errorThrowable(tag, message, null);
        next = branchCounter + 29;
        branchState = next % 128;
    }

    public static void errorThrowable(String tag, String message, Throwable throwable) {
        int next = branchCounter + 89;
        branchState = next % 128;
        logError(tag, tag, message, throwable, false);
        next = branchState + 5;
        branchCounter = next % 128;
    }

    /**
     * The caller's condition decides whether the level check is made at all; a false condition
     * leaves only the suppressed path.
     */
    public static void errorIf(String tag, String errorText, boolean condition) {
        int next = branchCounter + 97;
        branchState = next % 128;
        errorTagged(tag, tag, errorText, condition);
        next = branchCounter + 45;
        branchState = next % 128;
        if (next % 2 == 0) {
            int crash = 19 / 0;
        }
    }

    /**
     * recordTag is used when the suppressed flag is true and outputTag on the level-checked path,
     * so one call can log under two different tags.
     */
    public static void errorTagged(String recordTag, String outputTag, String errorText, boolean condition) {
        int next = branchState + 87;
        branchCounter = next % 128;
        logError(recordTag, outputTag, errorText, null, condition);
        next = branchCounter + 53;
        branchState = next % 128;
    }

    public static void errorThrowableIf(String tag, String message, Throwable throwable, boolean condition) {
        int next = branchState + 99;
        branchCounter = next % 128;
        logError(tag, tag, message, throwable, condition);
        next = branchCounter + 125;
        branchState = next % 128;
    }

    /**
     * Checks the suppressed flag first: if it is true, the message goes to Log.e under recordTag
     * whatever the condition or level, and the method returns. Otherwise the message prints under
     * outputTag only when condition is true and shouldPrintLog accepts ERROR.
     */
    private static void logError(String recordTag, String outputTag, String errorText, Throwable throwable, boolean condition) {
        int next = branchState + 3;
        branchCounter = next % 128;
        boolean suppressed;
        if (next % 2 != 0) {
            suppressed = isLogSuppressed();
            int crash = 35 / 0;
        } else {
            suppressed = isLogSuppressed();
        }
        if (suppressed) {
            next = branchState + 59;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                Log.e(decodeTag(recordTag), errorText, throwable);
                int crash = 69 / 0;
                return;
            }
            Log.e(decodeTag(recordTag), errorText, throwable);
            return;
        }
        // condition is tested first, so a false condition skips the LogSettings level lookup
        // entirely.
        if (condition && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            Log.e(decodeTag(outputTag), errorText, throwable);
        }
    }

    public static void warn(String tag, String message) {
        int next = branchState + 53;
        branchCounter = next % 128;
        warnImpl(tag, message);
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * When the suppressed flag is false nothing is written, whatever the configured level.
     */
    private static void warnImpl(String tag, String message) {
        int next = branchCounter + 89;
        branchState = next % 128;
        if (isLogSuppressed()) {
            next = branchState + 69;
            branchCounter = next % 128;
            Log.w(decodeTag(tag), message);
        }
    }

    /**
     * Passes condition true, so the message also prints when the level accepts INFO.
     */
    public static void infoForced(String tag, String message) {
        int next = branchState + 123;
        branchCounter = next % 128;
        infoImpl(tag, tag, message, true);
        next = branchCounter + 109;
        branchState = next % 128;
        if (next % 2 == 0) {
            int crash = 5 / 0;
        }
    }

    /**
     * Passes condition false, so the message prints only while the suppressed flag is true.
     */
    public static void info(String tag, String message) {
        int next = branchCounter + 115;
        branchState = next % 128;
        infoImpl(tag, tag, message, false);
    }

    /**
     * tag is used on the suppressed path and name on the level-checked path; the public callers
     * pass the same string for both.
     */
    private static void infoImpl(String tag, String name, String message, boolean condition) {
        int next = branchState + 83;
        branchCounter = next % 128;
        if (isLogSuppressed()) {
            Log.i(decodeTag(tag), message);
            next = branchState + 41;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                int crash = 14 / 0;
            }
            return;
        }
        if (condition) {
            next = branchCounter + 1;
            branchState = next % 128;
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
                next = branchCounter + 75;
                branchState = next % 128;
                if (next % 2 != 0) {
                    Log.i(decodeTag(name), message);
                } else {
                    Log.i(decodeTag(name), message);
                    int crash = 65 / 0;
                }
            }
        }
    }

    /**
     * Writes at debug level through debugObjectImpl with no object and condition true, so it
     * prints when DEBUG is accepted or the suppressed flag is set.
     */
    public static void errorMessage(String tag, String message) {
        int next = branchCounter + 71;
        branchState = next % 128;
        debugObjectImpl(tag, tag, message, null);
        next = branchState + 91;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static void debugObjectAlways(String tag, String message, Object object) {
        int next = branchCounter + 19;
        branchState = next % 128;
        debugObjectImpl(tag, tag, message, object);
        next = branchCounter + 53;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Forces condition true before calling debugImpl, so both of its callers get the level-checked
     * path.
     */
    private static void debugObjectImpl(String tag, String name, String message, Object object) {
        int next = branchCounter + 121;
        branchState = next % 128;
        debugImpl(tag, name, message, object, true);
        next = branchState + 81;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Goes through debugObject with a null object and condition false, so output depends only on
     * the suppressed flag.
     */
    public static void debug(String tag, String message) {
        int next = branchState + 17;
        branchCounter = next % 128;
        debugObject(tag, message, null);
        next = branchState + 83;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static void debugObject(String tag, String message, Object object) {
        int next = branchState + 21;
        branchCounter = next % 128;
        debugImpl(tag, tag, message, object, false);
        next = branchState + 79;
        branchCounter = next % 128;
    }

    /**
     * When object is non-null, the message becomes message, then a separator decoded by
     * decodeString, then object.toString(); a null object leaves message unchanged. The result
     * then follows the same suppressed-first routing, then the condition and DEBUG level checks.
     */
    public static void debugImpl(String tag, String name, String message, Object object, boolean condition) {
        if (object != null) {
            message = new StringBuilder().append(message)
                    .append(decodeString((byte) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    -1489597555 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (short) (MotionEvent.axisFromString("") - 98), -62 - (ViewConfiguration.getTapTimeout() >> 16),
                    AndroidCharacter.getMirror('0') + 394144754).intern()).append(object.toString()).toString();
        }
        if (isLogSuppressed()) {
            int next = branchState + 61;
            branchCounter = next % 128;
            Log.d(decodeTag(tag), message);
            return;
        }
        if (condition) {
            int next = branchCounter + 45;
            branchState = next % 128;
            if (next % 2 == 0) {
                getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG);
                throw null;
            }
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
                Log.d(decodeTag(name), message);
                next = branchState + 107;
                branchCounter = next % 128;
            }
        }
    }

    public static void verbose(String tag, String message) {
        int next = branchState + 59;
        branchCounter = next % 128;
        verboseImpl(tag, tag, message);
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Has no condition parameter: when the suppressed flag is false, the message prints whenever
     * the level accepts VERBOSE.
     */
    private static void verboseImpl(String tag, String name, String message) {
        int next = branchState + 117;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            isLogSuppressed();
            throw null;
        }
        if (isLogSuppressed()) {
            Log.v(decodeTag(tag), message);
            next = branchCounter + 105;
            branchState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(decodeTag(name), message);
        }
    }

    /**
     * Decodes the prefix again on every log call; intern() returns one shared String instance for
     * equal prefixes before the tag is appended.
     */
    private static String decodeTag(String tag) {
        String decoded = new StringBuilder()
                .append(decodeString((byte) (TextUtils.indexOf("", '0') + 1),
                -1489597554 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (short) ((ViewConfiguration.getScrollBarSize() >> 8) - 63),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 62, 394144865 - Color.green(0)).intern())
                .append(tag).toString();
        int next = branchState + 13;
        branchCounter = next % 128;
        return decoded;
    }

    // Rebuilds a string from the encoded table, each character derived from the previous one.
    private static String decodeString(byte seed, int index, short shift, int length, int firstChar) {
        String result;
        // All decoding state lives in StringDecodeState's static fields, so the lock keeps
        // concurrent calls from interleaving their position, key and previous-character updates.
        synchronized (StringDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = lengthOffset;
            int total = length + offset;
            // When the length comes from the table, it is read at indexOffset + index,
            // lengthOffset is added, and the result is narrowed to byte.
            boolean lengthFromTable = total == -1;
            if (lengthFromTable) {
                byte[] bytes = encodedBytes;
                // encodedShorts is read only when encodedBytes is null; both reads use the same
                // offsets.
                if (bytes != null) {
                    total = (byte) (bytes[indexOffset + index] + offset);
                } else {
                    total = (short) (encodedShorts[indexOffset + index] + offset);
                }
            }
            // A count of zero or less skips the loop, and the result is an empty string.
            if (total > 0) {
                // Reading moves backward from the end of the segment. When the count came from the
                // table, the start is one place higher, so the count entry itself is never read.
                // For instance, with a table count of 4 and base indexOffset + index, entries
                // base+3, base+2 and base+1 are read.
                StringDecodeState.position = index + total - 2 + indexOffset + (lengthFromTable ? 1 : 0);
                StringDecodeState.key = seed;
                // The first character comes straight from firstChar + charOffset with no table
                // read, so a string of total characters consumes total - 1 table entries.
                StringDecodeState.current = (char) (firstChar + charOffset);
                builder.append(StringDecodeState.current);
                StringDecodeState.previous = StringDecodeState.current;
                StringDecodeState.count = 1;
                while (StringDecodeState.count < total) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        byte encoded = bytes[StringDecodeState.position--];
                        // Each character is the previous one plus the table entry; the entry has
                        // shift added and is narrowed to byte before the XOR with key. For
                        // instance, with previous 100, entry 5, shift 2 and key 3, (5 + 2) ^ 3 is
                        // 4, giving 104.
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((byte) (encoded + shift) ^ StringDecodeState.key));
                    } else {
                        short encoded = encodedShorts[StringDecodeState.position--];
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((short) (encoded + shift) ^ StringDecodeState.key));
                    }
                    builder.append(StringDecodeState.current);
                    StringDecodeState.previous = StringDecodeState.current;
                    StringDecodeState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
