/*
 * Defines the base for chain links: each subclass supplies handle, and execute keeps calling
 * handle on whatever link a result carries until a result holds something other than a link. Every
 * link keeps an optional ChainState that getCode and describe read. The static helpers build text.
 * joinParts concatenates values, and decrypt rebuilds strings from pairs of chars while holding
 * the shared BlockCipherState lock, because the loop position lives in that shared state.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.text.TextUtils;

public abstract class ChainLink {
    private static char firstRightKey = 13622;
    private static char firstLeftKey = 11473;
    private static char secondRightKey = 35639;
    private static char secondLeftKey = 24440;
    private static int flowCounter = 0;
    private static int flowState = 1;
    /**
     * May be null: getCode then returns -1 and describe returns an empty string.
     */
    private ChainState state;

    public ChainLink(ChainState chainState) {
        this.state = chainState;
    }

    public abstract ChainResult handle(ChainRequest chainRequest, CallContext2 callContext2);

    /**
     * Runs as a loop rather than by recursion, so a long run of links handing off to one another
     * does not deepen the call stack. The same request and context go to every link, and the first
     * result that is null or not wrapping a ChainLink is returned.
     */
    public final ChainResult execute(ChainRequest chainRequest, CallContext2 callContext) {
        ChainLink link = this;
        // Keeps running while a link hands back another link to continue with.
        while (true) {
            ChainResult result = link.handle(chainRequest, callContext);
            // A null result from handle ends the loop and is returned unchanged.
            if (result == null || !(result.getValue() instanceof ChainLink)) {
                int i = flowCounter + 35;
                flowState = i % 128;
                int i1 = i % 2;
                return result;
            } else {
                // The returned link becomes the current link, and its handle runs on the next
                // pass.
                link = (ChainLink) result.getValue();
                int i2 = flowCounter + 1;
                flowState = i2 % 128;
                int i3 = i2 % 2;
            }
        }
    }

    /**
     * Concatenates the elements in array order. A separator text goes before every element after
     * the first, and String elements are wrapped in delimiter text on both sides. Other elements
     * go through StringBuilder.append(Object), so a null element appends "null".
     */
    static String joinParts(Object[] objArr) {
        StringBuilder sb = new StringBuilder();
        // True only while the first element is being processed, so no separator precedes it.
        boolean z = true;
        for (Object obj : objArr) {
            int i = flowState + 57;
            flowCounter = i % 128;
            if ((i % 2 != 0 ? '8' : '^') != '^') {
                obj = objArr[0];
                throw null;
            }
            if (!z) {
                sb.append(decrypt("", TextUtils.indexOf("", '0', 0, 0) + 3).intern());
                int i2 = flowCounter + 85;
                flowState = i2 % 128;
                int i3 = i2 % 2;
            }
            if (obj instanceof String) {
                long uptimeMillis2 = SystemClock.uptimeMillis();
                sb.append(decrypt("", uptimeMillis2 < 0 ? -1 : uptimeMillis2 == 0 ? 0 : 1).intern());
                sb.append(obj);
                long uptimeMillis3 = SystemClock.uptimeMillis();
                sb.append(decrypt("", uptimeMillis3 < 0 ? -1 : uptimeMillis3 == 0 ? 0 : 1).intern());
            } else {
                sb.append(obj);
            }
            z = false;
        }
        String sb2 = sb.toString();
        int i4 = flowState + 113;
        flowCounter = i4 % 128;
        if (!(i4 % 2 == 0)) {
            int i5 = 94 / 0;
        }
        return sb2;
    }

    /**
     * Returns the state's id when a state is present, and -1 when it is absent.
     */
    public final int getCode() {
        if ((this.state != null ? '[' : '2') == '[') {
            int i = flowCounter + 75;
            flowState = i % 128;
            int i2 = i % 2;
            return this.state.getId();
        }
        int i3 = flowCounter + 99;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return -1;
    }

    /**
     * Builds a fixed prefix text followed by the state's toString, or returns an empty string when
     * there is no state.
     */
    public final String describe() {
        int i = flowCounter + 19;
        flowState = i % 128;
        if (i % 2 == 0) {
            int i2 = 96 / 0;
        }
        if ((this.state != null ? (char) 1 : '>') == 1) {
            String str = new StringBuilder().append(decrypt("", TextUtils.getOffsetAfter("", 0) + 11).intern()).append(this.state).toString();
            int i3 = flowCounter + 89;
            flowState = i3 % 128;
            boolean z = !(i3 % 2 != 0);
            if (!z) {
                return str;
            }
            throw null;
        }
        int i4 = flowState + 5;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return "";
    }

    // Decodes an obfuscated string constant, two chars per 16-round block.
    private static String decrypt(String str, int i) {
        String str2;
        // A null input gives a null array, so the later length read fails with a
        // NullPointerException.
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // The loop index lives in the static BlockCipherState, so the lock keeps concurrent
        // callers from moving each other's position.
        synchronized (BlockCipherState.lock) {
            char[] cArr = new char[charArray.length];
            BlockCipherState.index = 0;
            char[] cArr2 = new char[2];
            while (BlockCipherState.index < charArray.length) {
                char c = 58224;
                int i2 = 0;
                cArr2[0] = charArray[BlockCipherState.index];
                // Reads two chars per step, so the input length must be even; an odd length would
                // read past the end.
                cArr2[1] = charArray[BlockCipherState.index + 1];
                // Each of the 16 rounds subtracts from one half a mix of the other half (shifted
                // left 4 and right 5, plus key chars), then lowers the running sum, with all
                // arithmetic wrapping in 16 bits.
                while (i2 < 16) {
                    char c2 = (char) (cArr2[1] - (((cArr2[0] + c) ^ ((cArr2[0] << 4) + firstLeftKey)) ^ ((cArr2[0] >>> 5) + firstRightKey)));
                    cArr2[1] = c2;
                    char c3 = (char) (cArr2[0] - (((c2 + c) ^ ((cArr2[1] << 4) + secondLeftKey)) ^ ((cArr2[1] >>> 5) + secondRightKey)));
                    cArr2[0] = c3;
                    c = (char) (c - 40503);
                    i2++;
                }
                cArr[BlockCipherState.index] = cArr2[0];
                cArr[BlockCipherState.index + 1] = cArr2[1];
                BlockCipherState.index += 2;
            }
            // Keeps only the first i chars; i must not exceed the input length, or the String
            // constructor throws.
            str2 = new String(cArr, 0, i);
        }
        return str2;
    }
}
