/*
 * Runs a Feistel-style transform on a block given as two 32-bit halves, using an array of round
 * subkeys and four 256-entry lookup tables. The two result words go into a caller-supplied array.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public final class BlockCipher {
    public static void decipherBlock(final int left, final int right, final boolean forward, final int rounds, final int[] subkeys, final int[][] sBoxes, final int[] out) {
        if (!forward) {
            // For the reverse direction the subkey array is flipped in place and then flipped back
            // before return, so the same schedule serves both directions.
            reverseArray(subkeys);
        }
        int i = 0;
        int high = left;
        int low = right;
        while (i < rounds) {
            final int mixed = high ^ subkeys[i];
            // mixed >>> 24 yields the top byte in 0..255, and the other three lookups are masked
            // to 0..255, so each table needs 256 entries.
            high = (low ^ ((sBoxes[0][mixed >>> 24] + sBoxes[1][(mixed >>> 16 & 0xFF)]) ^ sBoxes[2][(mixed >>> 8 & 0xFF)]) + sBoxes[3][mixed & 0xFF]);
            ++i;
            low = mixed;
        }
        // The last two subkeys whiten the output. For example, with 16 rounds and 18 subkeys,
        // indices 0 to 15 feed the rounds and indices 16 and 17 are used here.
        final int finalHigh = high ^ subkeys[subkeys.length - 2];
        final int finalLow = low ^ subkeys[subkeys.length - 1];
        if (!forward) {
            reverseArray(subkeys);
        }
        out[0] = finalLow;
        out[1] = finalHigh;
    }

    private static void reverseArray(final int[] array) {
        for (int i = 0; i < array.length / 2; ++i) {
            final int swap = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = swap;
        }
    }
}
