/*
 * A link whose value comes from a string literal. The constructor stores the literal after
 * ErrorKeys.decodeKey. On each handle call, the literal is passed through StringDecryptor.decode
 * with a key text from the private decrypt routine, resolved by the context's resolver, and
 * wrapped in a ChainResult. equals, hashCode and toString all work from the stored literal.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

public final class LiteralChainLink extends ChainLink {
    /**
     * Cloned on each decrypt call, so key scheduling changes the copy and never this array.
     */
    private static int[] cipherKey = {};
    private static int flowState = 1;
    private static int flowCounter = 0;
    /**
     * Set once in the constructor and used by handle, equals, hashCode and toString.
     */
    private String literal;

    public LiteralChainLink(String str, ChainState chainState) {
        super(chainState);
        this.literal = ErrorKeys.decodeKey(str);
    }

    @Override
    public final ChainResult handle(ChainRequest request, CallContext2 context2)  {
        // Decoding and resolution run again on every call; nothing is cached between calls.
        ChainResult result = new ChainResult(context2.getContext().resolve(StringDecryptor.decode(literal, decrypt(new int[]{},
                (ViewConfiguration.getScrollBarSize() >> 8) + 6).intern())));
        int i = flowCounter + 55;
        flowState = i % 128;
        int i2 = i % 2;
        return result;
    }

    @Override
    public final String toString() {
        int i = flowCounter + 77;
        flowState = i % 128;
        if (i % 2 == 0) {
            String str = literal;
            int i2 = 68 / 0;
            return str;
        }
        return literal;
    }

    @Override
    public final boolean equals(Object o) {
        int i = flowCounter;
        int i2 = i + 71;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            super.hashCode();
            throw null;
        }
        if (this == o) {
            int i3 = i + 35;
            flowState = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }
        if (o != null) {
            int i5 = flowState + 23;
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
            if (getClass() == o.getClass()) {
                LiteralChainLink that = (LiteralChainLink) o;
                String str = literal;
                String str2 = that.literal;
                // A null literal equals only another link whose literal is also null.
                if (str != null) {
                    boolean equals = str.equals(str2);
                    int i7 = flowState + 9;
                    flowCounter = i7 % 128;
                    int i8 = i7 % 2;
                    return equals;
                }
                return str2 == null;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flowState;
        int i2 = i + 43;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = literal;
        // A null literal hashes to 0, which matches equals treating two null literals as equal.
        if (!(str != null)) {
            return 0;
        }
        int i4 = i2 % 128 + 65;
        flowState = i4 % 128;
        int i6 = i4 % 2;
        int hashCode = str.hashCode();
        int i5 = flowState + 35;
        flowCounter = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return hashCode;
    }

    // Decodes an obfuscated string constant from packed int blocks.
    private static String decrypt(int[] iArr, int i) {
        String str;
        // The index and the left/right halves are shared static CipherState fields, so the lock
        // serialises callers.
        synchronized (CipherState.lock) {
            char[] cArr = new char[4];
            // Every int yields two chars, so the output array is twice the input length before it
            // is cut to i chars.
            char[] cArr2 = new char[iArr.length << 1];
            int[] iArr2 = (int[]) cipherKey.clone();
            CipherState.index = 0;
            while (CipherState.index < iArr.length) {
                cArr[0] = (char) (iArr[CipherState.index] >> 16);
                cArr[1] = (char) iArr[CipherState.index];
                cArr[2] = (char) (iArr[CipherState.index + 1] >> 16);
                cArr[3] = (char) iArr[CipherState.index + 1];
                // Splitting into 16-bit chars and recombining rebuilds the original ints; for
                // example, 0x00010002 gives chars 1 and 2, which recombine to 65538.
                CipherState.left = (cArr[0] << 16) + cArr[1];
                CipherState.right = (cArr[2] << 16) + cArr[3];
                CipherState.schedule(iArr2);
                // Each round XORs left with a subkey, mixes left into right, then swaps the
                // halves.
                for (int i3 = 0; i3 < 16; i3++) {
                    CipherState.left ^= iArr2[i3];
                    CipherState.right = CipherState.mix(CipherState.left) ^ CipherState.right;
                    int i4 = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = i4;
                }
                // Undoes the last round's swap before subkeys 16 and 17 are applied, so the key
                // copy needs at least 18 entries.
                int i5 = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = i5;
                int i6 = CipherState.right ^ iArr2[16];
                CipherState.right = i6;
                int i7 = CipherState.left ^ iArr2[17];
                CipherState.left = i7;
                cArr[0] = (char) (i7 >>> 16);
                cArr[1] = (char) CipherState.left;
                cArr[2] = (char) (i6 >>> 16);
                cArr[3] = (char) CipherState.right;
                CipherState.schedule(iArr2);
                cArr2[CipherState.index << 1] = cArr[0];
                cArr2[(CipherState.index << 1) + 1] = cArr[1];
                cArr2[(CipherState.index << 1) + 2] = cArr[2];
                cArr2[(CipherState.index << 1) + 3] = cArr[3];
                // Consumes two ints per block, so the input length must be even.
                CipherState.index += 2;
            }
            str = new String(cArr2, 0, i);
        }
        return str;
    }
}
