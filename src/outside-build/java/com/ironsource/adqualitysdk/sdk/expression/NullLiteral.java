/*
 * Represents the null literal. handle returns a ChainResult that holds null and calls finish() on
 * it before returning it. toString builds its text through decodeString, which looks up each input
 * code in reverse order in the static char table and subtracts offset from each entry. Under the
 * TableCipher lock, the input is taken from the byte string when flag is set, from source when
 * phase is set, and from key otherwise.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

public final class NullLiteral extends RequestStep {

    @Override
    public final ChainResult handle(ChainRequest req, CallContext2 ctx) {
        ChainResult cr = new ChainResult(null);
        cr.finish();
        int step = flashIndex + 113;
        flashPhase = step % 128;
        return cr;
    }

    @Override
    public final String toString() {
        int step = flashIndex + 65;
        flashPhase = step % 128;
        String result = decodeString(null, null,
                step % 2 != 0 ? (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127
                        : 0 - ViewConfiguration.getDoubleTapTimeout() / 97, "\u0086\u0085\u0084\u0083\u0082\u0081").intern();
        int after = flashPhase + 31;
        flashIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static int flashPhase = 1;
    private static boolean flag = true;
    private static int flashIndex;
    private static boolean phase = true;
    private static int offset = 175;
    private static char[] table = {'\u0111', '\u0121', '\u0114', '\u0110', '\u011a', '\u00ea'};

    // Decodes an obfuscated string constant by reversed lookup in the character table.
    private static String decodeString(int[] key, String source, int shift, String b) {
        try {
            // ISO-8859-1 encodes each char up to 0xFF as one byte, so the byte count equals the
            // char count. Java bytes are signed, though, so chars from 0x80 upward become negative
            // values that shift must bring back into the table's index range.
            byte[] bytes = (b != null ? b.getBytes("ISO-8859-1") : null);
            char[] chars = (source != null ? source.toCharArray() : null);
            String result;
            synchronized (TableCipher.lock) {
                char[] lookup = table;
                int base = offset;
                // Only the input for the chosen mode is read, so the inputs for the other modes
                // can be null.
                if (flag) {
                    char[] out = new char[TableCipher.length = bytes.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        // Output position i reads input position length - 1 - i, so the text comes
                        // out reversed. Byte mode adds shift, while the other two modes subtract
                        // it.
                        out[TableCipher.index] = (char) (lookup[bytes[TableCipher.length - 1 - TableCipher.index] + shift] - base);
                        TableCipher.index++;
                    }
                    return new String(out);
                }
                if (phase) {
                    char[] out = new char[TableCipher.length = chars.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        out[TableCipher.index] = (char) (lookup[chars[TableCipher.length - 1 - TableCipher.index] - shift] - base);
                        TableCipher.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[TableCipher.length = key.length];
                TableCipher.index = 0;
                while (TableCipher.index < TableCipher.length) {
                    out[TableCipher.index] = (char) (lookup[key[TableCipher.length - 1 - TableCipher.index] - shift] - base);
                    TableCipher.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
