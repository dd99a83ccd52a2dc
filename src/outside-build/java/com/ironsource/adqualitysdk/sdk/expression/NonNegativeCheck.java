/*
 * Holds a comparison test and its label. On its normal path, matchesResult accepts an int
 * comparison result that is zero or positive. getLabel decodes its text with a two-char block
 * routine of 16 rounds. That routine runs under the BlockCipherState lock because its index is
 * shared static state.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

public final class NonNegativeCheck extends ComparisonBase {

    private static int lastCallIndex = 0;
    private static int callCount = 1;
    private static char key0 = '\uf705';
    private static char key1 = '\uedbc';
    private static char key2 = '\u47bf';
    private static char key3 = '\u2002';

    public NonNegativeCheck(ChainLink left, ChainLink right, ChainState chainState) {
        super(left, right, chainState);
    }

    @Override
    final boolean matchesResult(int r) {
        callCount = (lastCallIndex + 47) % 128;
        if (((callCount % 2 == 0) ? 'B' : 'X') != 'X') {
            int i = 96 / 0;
            if (!(r >= 0)) return false;
        } else if (!(r >= 0)) {
            return false;
        }
        callCount = (lastCallIndex + 69) % 128;
        int i = callCount % 2;
        return true;
    }

    @Override
    public final String getLabel() {
        lastCallIndex = (callCount + 33) % 128;
        // The second argument is how many decrypted chars are kept, counted from the front of the
        // buffer.
        String intern = decodeString("\uf98e\u21f6", lastCallIndex % 2 != 0
                ? 2 >>> View.combineMeasuredStates(1, 0)
                : 2 - View.combineMeasuredStates(0, 0)).intern();
        lastCallIndex = (callCount + 123) % 128;
        int i = lastCallIndex % 2;
        return intern;
    }

    // Decodes an obfuscated string constant, two chars per block.
    private static String decodeString(String encrypted, int m) {
        char[] e = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
        char[] decrypted;
        // BlockCipherState.index is static and shared with other decoders, so the lock keeps
        // concurrent decodes from interleaving.
        synchronized (BlockCipherState.lock) {
            decrypted = new char[e.length];
            BlockCipherState.index = 0;
            char[] data = new char[2];

            // Chars are consumed in pairs, so the input length must be even.
            while (BlockCipherState.index < e.length) {
                data[0] = e[BlockCipherState.index];
                data[1] = e[BlockCipherState.index + 1];

                int delta = 0xE370;
                // Each round first adjusts data[1] from data[0] using key1 and key2, then adjusts
                // data[0] from the new data[1] using key3 and key0. delta starts at 0xE370 and
                // falls by 0x9E37 per round, and char casts wrap all arithmetic modulo 65536.
                for (int j = 0; j < 16; j++) {
                    data[1] -= (char) ((delta + data[0]) ^ ((data[0] << 4) + key1)
                            ^ ((data[0] >>> 5) + key2));
                    data[0] -= (char) ((delta + data[1]) ^ ((data[1] << 4) + key3)
                            ^ ((data[1] >>> 5) + key0));
                    delta -= 0x9E37;
                }

                decrypted[BlockCipherState.index] = data[0];
                decrypted[BlockCipherState.index + 1] = data[1];
                BlockCipherState.index += 2;
            }
        }
        // Only the first m chars are returned; an m larger than the buffer throws
        // StringIndexOutOfBoundsException.
        return new String(decrypted, 0, m);
    }
}
