/*
 * Supplies a step that ends a chain at once: evaluate returns a fresh result wrapping null with
 * markDone called. Because of that flag, CompositeRule returns the result without running any
 * later step. toString decodes its text from xorTable through decodeString under
 * ShuffleState.lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

/**
 * Evaluates to an empty result that is marked as done.
 */
@SuppressWarnings("unused")
public final class EmptyRule extends RequestStep {
    private static int cursor = 0;
    private static int tokenIndex = 1;

    // ================= Cipher state for on-demand decoding ======================

    /**
     * The XOR table used to decrypt string slots.
     */
    private static char[] xorTable = {'c', '\ud9ff', '\ub34e', '\u8cc4', '\u6629', '\u3fbe', '\u1915', '\uf295', '\uccbb'};

    /**
     * The XOR key used to decrypt string slots.
     */
    private static long xorKey = 1982556843616033168L;
    @Override public ChainResult evaluate(ChainRequest request, CallContext2 context) {
        ChainResult chainResult = new ChainResult(null);
        // markDone sets the flag that CompositeRule checks to end its loop early.
        chainResult.markDone();
        int i = cursor + 83;
        tokenIndex = i % 128;
        int parity = i % 2;
        return chainResult;
    }
    @Override public String toString() {
        int i = cursor + 105;
        tokenIndex = i % 128;
        int parity = i % 2;
        String text = decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8), 8 - ImageFormat.getBitsPerPixel(0), TextUtils.indexOf("", "", 0)).intern();
        int next = tokenIndex + 45;
        cursor = next % 128;
        if (next % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return text;
    }

    // ====================== On-demand decoding ========================

    private static String decodeString(char c, int length, int start) {
        synchronized (ShuffleState.lock) {
            char[] decoded = new char[length];
            ShuffleState.index = 0;
            for (; ShuffleState.index < length; ShuffleState.index++) {
                // Reads length entries of xorTable from start, XORs each with index times xorKey
                // and with c, and keeps the low 16 bits. start plus length must stay within the
                // table's nine entries, or the read throws ArrayIndexOutOfBoundsException.
                decoded[ShuffleState.index] = (char) (((xorTable[ShuffleState.index + start] ^ (ShuffleState.index * xorKey)) ^ c) & 65535);
            }
            return new String(decoded);
        }
    }
}
