/*
 * A task for the activity-destroyed callback that, when the owning reporter's revenueSent flag is
 * set, dispatches one string through that reporter's EventDispatcher and clears the flag.
 * sendPending reads the reporter through the callback's owner field. decodeText builds that string
 * from a slice of encodedChars, doing all its work under DecodeState.lock because its loop index
 * is a shared static field.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.io.UnsupportedEncodingException;

final class DestroyReportTask extends Task2 {
    /**
     * Both counters are only ever assigned values reduced modulo 128, so they stay in 0..127.
     */
    private static int branchCounter = 1;
    private static int flowCounter;
    private static char[] encodedChars = {};
    private ReporterActivityCallbacks outer;

    DestroyReportTask(ReporterActivityCallbacks reporterActivityCallbacks) {
        this.outer = reporterActivityCallbacks;
    }

    @Override
    public final void sendPending() throws Exception {
        branchCounter = (flowCounter + 13) % 128;
        // Clearing the flag right after the dispatch means later destroy events send nothing until
        // the flag is set again.
        if (this.outer.owner.revenueSent) {
            branchCounter = (flowCounter + 59) % 128;
            this.outer.owner.reporter.dispatch(decodeText("", true, new int[]{}).intern());
            this.outer.owner.revenueSent = false;
        }
    }

    /**
     * Copies params[1] chars starting at params[0] from encodedChars, then applies up to four
     * steps in a fixed order: the per-bit transform when str is non-null, a left rotation by
     * params[3], an optional reversal, and a subtraction of params[2] from each char.
     */
    private static String decodeText(String str, boolean reverse, int[] params) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each char to a single byte, so bits has one entry per input char; the
        // loop reads one byte per output position, so str must be at least length chars long.
        byte[] bits = str != null ? str.getBytes("ISO-8859-1") : null;
        String result;
        synchronized (DecodeState.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                DecodeState.index = 0;
                char previous = '\0';
                while (DecodeState.index < length) {
                    if (bits[DecodeState.index] == 1) {
                        // Each output is twice the source char plus the bit, minus the previous
                        // output; e.g. chars {3,5} and bits {1,0} give 7, then 10-7=3.
                        decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                    } else {
                        decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                    }
                    previous = decoded[DecodeState.index];
                    DecodeState.index++;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // A left rotation: with length 5 and rotation 2, split is 3 and "abcde" becomes
                // "cdeab".
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                    DecodeState.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }
}
