/*
 * Holds a small record (name, title, duration, a flag, an enabled switch and a URL) and exposes it
 * to the expression interpreter as a command handler. execute first resolves the command text to
 * an action code, then either stores its first argument into one field, returns one field, returns
 * a text description, or returns the JSON form built by toJson. The text it compares against, and
 * the pieces of describe's output, come from two static decoders that keep their loop position in
 * shared state objects guarded by locks. Name and URL start null, both booleans false, title as an
 * empty string and duration at -1 to mean unset.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoFunction extends BaseApi implements CommandHandler {


    private String name;
    private String title = "";
    /**
     * -1.0 marks the duration as unset; toJson writes it only when it is strictly greater than -1.
     */
    private double duration = -1.0;
    private boolean flag;
    private boolean enabled = false;
    private String url;

    /**
     * Public setters let other code fill the record directly; the private accessors are reached
     * from inside this class, mainly through execute.
     */
    public final void setName(String name) {
        this.name = name;
    }

    private String getName() {
        return this.name;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private String getTitle() {
        return this.title;
    }

    public final void setDuration(Double duration) {
        this.duration = duration;
    }

    private Double getDuration() {
        return this.duration;
    }

    private void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    private boolean isFlag() {
        return this.flag;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    private String getUrl() {
        return this.url;
    }

    /**
     * Joins a decoded prefix, the title, a decoded separator and one of two decoded endings chosen
     * by the flag; the decoder arguments are built from platform calls rather than literals.
     */
    private String describe() {
        return decryptString("", 10 + TextUtils.indexOf("", "", 0)).intern() + this.title + decodeChars(1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), false, "", 1 + (ViewConfiguration.getTapTimeout() >> 16), 218 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern() + (!this.isFlag() ? decryptString("", Color.argb(0, 0, 0, 0) + 6).intern() : decryptString("", ExpandableListView.getPackedPositionType(0L) + 10).intern());
    }

    /**
     * Builds an object holding DATA mapped to the written fields; if nothing landed in data the
     * returned object stays empty, and ENABLED is added only alongside at least one other field
     * and only when true.
     */
    public final JSONObject toJson() {
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            // org.json's put with a null value removes the key instead of storing it, so a null
            // name or URL simply leaves that key out.
            data.put(JsonKeys.NAME, this.name);
            // NaN fails this test and is skipped, while positive infinity passes and makes put
            // throw, which also skips the URL write below.
            if (this.duration > -1.0D) {
                data.put(JsonKeys.DURATION, this.duration);
            }

            data.put(JsonKeys.URL, this.url);
        } catch (JSONException e) {
            // an invalid field stops the remaining ones; what was written so far is still used
        }

        try {
            if (data.length() > 0) {
                if (this.enabled) {
                    data.put(JsonKeys.ENABLED, true);
                }

                result.put(JsonKeys.DATA, data);
            }
        } catch (JSONException e) {
            return result;
        }

        return result;
    }

    @Override
    public final Object execute(String command, List<Object> arguments, CallContext context) {
        // Stays -1 when no command matches, which passes through the second switch untouched and
        // ends in return null.
        byte action = -1;
        // Each case first narrows by hashCode, then confirms with equals, since different strings
        // can share a hash; the compared text is decoded anew on every call.
        switch(command.hashCode()) {
            case -2010356102:
                if (command.equals(decryptString("", 20 - TextUtils.indexOf("", '0', 0)).intern())) {
                    action = 12;
                }
                break;
            case -1679773410:
                if (command.equals(decodeChars(14 + KeyEvent.keyCodeFromString(""), true, "", 5 - Color.red(0), 273 + View.resolveSize(0, 0)).intern())) {
                    action = 8;
                }
                break;
            case -1457409854:
                if (command.equals(decryptString("", 16 + (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    action = 1;
                }
                break;
            case -1033133001:
                if (command.equals(decodeChars(12 + (ViewConfiguration.getTouchSlop() >> 8), false, "", 5 - TextUtils.getOffsetBefore("", 0), 274 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    action = 4;
                }
                break;
            // Cases like this one compute a platform value first and fold its sign (-1, 0 or 1)
            // into a decoder argument.
            case -869156349: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (command.equals(decryptString("", 6 + (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1))).intern())) {
                    action = 13;
                }
                break;
            }
            case -303276684:
                if (command.equals(decryptString("", 22 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    action = 3;
                }
                break;
            case 91962794:
                if (command.equals(decryptString("", 14 - View.MeasureSpec.getSize(0)).intern())) {
                    action = 9;
                }
                break;
            case 701278346:
                if (command.equals(decryptString("", 17 + Color.argb(0, 0, 0, 0)).intern())) {
                    action = 6;
                }
                break;
            case 1006114614: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (command.equals(decodeChars(16 + TextUtils.getTrimmedLength(""), true, "", 14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 276 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))).intern())) {
                    action = 0;
                }
                break;
            }
            case 1009851624:
                if (command.equals(decryptString("", 22 - (Process.myPid() >> 22)).intern())) {
                    action = 2;
                }
                break;
            case 1314266045: {
                long elapsedCpuTime = Process.getElapsedCpuTime();
                if (command.equals(decodeChars(11 - View.MeasureSpec.getSize(0), true, "", elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1), 277 - View.resolveSize(0, 0)).intern())) {
                    action = 10;
                }
                break;
            }
            case 1402845873:
                if (command.equals(decryptString("", 11 + Color.argb(0, 0, 0, 0)).intern())) {
                    action = 11;
                }
                break;
            case 1641431166:
                if (command.equals(decryptString("", 17 - (Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    action = 7;
                }
                break;
            case 1712841667:
                if (command.equals(decodeChars(11 - TextUtils.lastIndexOf("", '0'), false, "", 11 + (ViewConfiguration.getKeyRepeatDelay() >> 16), 273 + (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    action = 5;
                }
                break;
        }

        // Setter actions read argument 0 through getString with the target class and then return
        // null; getter actions return the field, with duration boxed as a Double.
        switch(action) {
            case 0:
                this.setName(this.getString(arguments, 0, String.class));
                break;
            case 1:
                return this.getName();
            case 2:
                this.setTitle(this.getString(arguments, 0, String.class));
                break;
            case 3:
                return this.getTitle();
            case 4:
                this.setDuration(this.getString(arguments, 0, Double.class));
                break;
            case 5:
                return this.getDuration();
            case 6:
                this.setFlag(this.getString(arguments, 0, Boolean.class));
                break;
            case 7:
                return this.isFlag();
            case 8:
                this.setUrl(this.getString(arguments, 0, String.class));
                break;
            case 9:
                return this.getUrl();
            case 10:
                this.setEnabled(this.getString(arguments, 0, Boolean.class));
            case 11:
                return this.isEnabled();
            case 12:
                return this.describe();
            case 13:
                return this.toJson();
        }

        return null;
    }

    /**
     * Subtracted from each character in decodeChars after Delta has been added.
     */
    static private int size = 172;

    /**
     * Four round-key characters mixed into every round of decryptString.
     */
    private static char keyA = '\u1611';
    private static char keyB = '\ud318';
    private static char keyC = '\u72ea';
    private static char keyD = '\u63ca';

    /**
     * Decodes the input two characters at a time, running 16 rounds per pair that alternately
     * update the second and first character from the other using shifts, XOR, the round keys and a
     * running cipherKey. The input length must be even or reading a pair's second character passes
     * the array end, and the result is cut to the first limit characters, so limit must not exceed
     * that length.
     */
    private static String decryptString(String value, int limit) {
        char[] in = value != null ? value.toCharArray() : null;
        char[] vector;
        // Holds the lock because the pair index lives in the shared static BlockCipherState.index.
        synchronized (BlockCipherState.lock) {
            vector = new char[in.length];

            BlockCipherState.index = 0; // Start at the beginning of the array
            char[] ch = new char[2];

            // Iterate over each pair of characters in the input string
            while (BlockCipherState.index < in.length) {
                // Get the current pair of characters to decipher/decrypt
                ch[0] = in[BlockCipherState.index]; // First character in the pair
                ch[1] = in[BlockCipherState.index + 1]; // Second character in the pair

                // Set the cipher key used for deciphering the character pair
                int cipherKey = 58224;

                // Perform a complex decryption process based on cipher key and manipulate characters using bitwise operations
                for (int round = 0; round < 16; round++) {
                    // Manipulate the second character of the pair using a series of bitwise operations
                    char second = ch[1];
                    char first = ch[0];
                    // The right side is computed as an int, and the compound subtraction narrows
                    // it back to char, so results wrap modulo 65536.
                    second -= (first + cipherKey ^ (first << 4) + keyD ^ (first >>> 5) + keyC);
                    ch[1] = second;

                    // Manipulate the first character of the pair using a similar series of bitwise operations
                    first -= ((second + cipherKey ^ (second << 4) + keyB) ^ (second >>> 5) + keyA);
                    ch[0] = first;

                    // Update the cipher key for the next iteration
                    cipherKey -= 40503;
                }

                // Store the decrypted characters into the output array
                vector[BlockCipherState.index] = ch[0];
                vector[BlockCipherState.index + 1] = ch[1];

                // Increment the index to move to the next pair in the input
                BlockCipherState.index += 2;
            }

            // Convert the decrypted character array into a string with a specified limit
            return new String(vector, 0, limit);
        }
    }


    /**
     * Builds n characters by adding Delta and subtracting size from each of the first n input
     * characters, then rotates left by myFinalIndex when positive, then reverses when isReverse is
     * set; the input needs at least n characters and the shift must be at most n.
     */
    private static String decodeChars(int n, boolean isReverse, String value, int myFinalIndex, int Delta) {
        char[] in = null;
        if (value != null) {
            in = value.toCharArray();
        }
        char[] vector;
        // The index, current character and shift are static fields of ReverseCipherState, so the
        // whole decode runs under its lock.
        synchronized (ReverseCipherState.lock) {
            vector = new char[n];
            ReverseCipherState.index = 0;
            while (true) {
                if (ReverseCipherState.index >= n) {
                    break;
                }
                ReverseCipherState.current = in[ReverseCipherState.index];
                vector[ReverseCipherState.index] = (char) (ReverseCipherState.current + Delta);
                vector[ReverseCipherState.index] -= size;
                ReverseCipherState.index++;
            }
            // Example with n = 4 and shift 1: from [a, b, c, d], a is copied to the end and b, c,
            // d to the front, giving [b, c, d, a].
            if (myFinalIndex > 0) {
                // rotate the characters left by the given shift
                ReverseCipherState.shift = myFinalIndex;
                char[] myWallpaper = new char[n];
                System.arraycopy(vector, 0, myWallpaper, 0, n);
                System.arraycopy(myWallpaper, 0, vector, n - ReverseCipherState.shift, ReverseCipherState.shift);
                System.arraycopy(myWallpaper, ReverseCipherState.shift, vector, 0, n - ReverseCipherState.shift);
            }

            // Reversal runs after the rotation, so with isReverse set the example above ends as
            // [a, d, c, b].
            if (isReverse) {
                char[] myWallpaper = new char[n];
                ReverseCipherState.index = 0;
                while (ReverseCipherState.index < n) {
                    myWallpaper[ReverseCipherState.index] = vector[n - ReverseCipherState.index - 1];
                    ReverseCipherState.index++;
                }
                vector = myWallpaper;
            }

            return new String(vector);
        }
    }

}
