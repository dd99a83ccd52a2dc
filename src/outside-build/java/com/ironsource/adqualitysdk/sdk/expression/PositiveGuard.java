/*
 * Holds a strict positive test for comparison results and its label. matchesResult returns true
 * only when the int it receives is greater than zero. getLabel produces its text by XOR-decoding
 * entries of the two-entry encodedChars table under the ShuffleState lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class PositiveGuard extends ComparisonBase {
    private static char[] encodedChars = new char[]{'<', '\ubc11'};
    private static long xorKey = -593664658576065492L;
    private static int stateIndex = 0;
    private static int tempValue = 1;

    public PositiveGuard(ChainLink chainLink, ChainLink chainLink2, ChainState chainState) {
        super(chainLink, chainLink2, chainState);
    }

    @Override
    final boolean matchesResult(int i) {
        boolean z;
        int i2 = stateIndex + 33;
        tempValue = i2 % 128;
        i2 %= 2;
        // Zero counts as a failure here: 0 and -3 give false, while 1 gives true.
        if (i <= 0) {
            z = false;
        } else {
            z = true;
        }
        if (z ^ true) {
            return false;
        }
        tempValue = (stateIndex + 29) % 128;
        i = tempValue % 2;
        return true;
    }

    @Override
    public final String getLabel() {
        tempValue = (stateIndex + 123) % 128;
        int i = tempValue % 2;
        String intern = decode((char) (ViewConfiguration.getJumpTapTimeout() >> 16), 2 - (ViewConfiguration.getLongPressTimeout() >> 16), -1 - TextUtils.indexOf("", '0', 0, 0)).intern();
        tempValue = (stateIndex + 3) % 128;
        if (!(tempValue % 2 == 0)) {
            return intern;
        }
        super.hashCode();
        throw null;
    }

    // Decodes an obfuscated string constant from the encoded char table.
    private static String decode(char c, int i, int i2) {
        // i is the output length and i2 the start offset into encodedChars, so i + i2 must not
        // exceed its two entries.
        char[] cArr;
        synchronized (ShuffleState.lock) {
            cArr = new char[i];
            ShuffleState.index = 0;
            while (ShuffleState.index < i) {
                // Char k is encodedChars[k + i2] XORed with the low 16 bits of xorKey * k and then
                // with c. For k = 0 the key term is zero, so only c changes the first char.
                cArr[ShuffleState.index] = (char) (((char) ((encodedChars[ShuffleState.index + i2] ^ (xorKey * ((long) ShuffleState.index))) ^ c)));
                ShuffleState.index++;
            }
        }
        return new String(cArr);
    }
}
