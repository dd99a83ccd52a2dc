package com.ironsource.adqualitysdk.sdk.expression;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class PositiveCheck extends ComparisonBase {

    private static int stateBase;
    private static int xorMask = 0x1D;
    private static int callIndex = 1;

    public PositiveCheck(ChainLink left, ChainLink right, ChainState chainState) {
        super(left, right, chainState);
    }

    @Override
    final boolean matchesResult(int r) {
        if (!(r <= 0)) {
            callIndex = (stateBase + 79) % 128;
            int i = callIndex % 2;
            return true;
        }
        callIndex = (stateBase + 61) % 128;
        if (callIndex % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final String getLabel() {
        callIndex = (stateBase + 83) % 128;
        int i = callIndex % 2;
        String intern = decodeRotated(-((byte) KeyEvent.getModifierMetaStateMask()), false, "\u0000", 1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 91 - KeyEvent.getDeadChar(0, 0)).intern();
        callIndex = (stateBase + 115) % 128;
        if (callIndex % 2 == 0) {
            throw null;
        }
        return intern;
    }

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing its chars.
    private static String decodeRotated(int length, boolean reversed, String encrypted, int rotate, int m) {
        char[] e = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
        synchronized (ReverseCipherState.lock) {
            char[] reverseCipherState = new char[length];
            ReverseCipherState.index = 0;
            while (ReverseCipherState.index < length) {
                ReverseCipherState.current = e[ReverseCipherState.index];
                reverseCipherState[ReverseCipherState.index] = (char) (ReverseCipherState.current + m);
                reverseCipherState[ReverseCipherState.index] = (char) (reverseCipherState[ReverseCipherState.index] - xorMask);
                ReverseCipherState.index++;
            }
            if (rotate > 0) {
                ReverseCipherState.shift = rotate;
                char[] reverseCipherState2 = new char[length];
                System.arraycopy(reverseCipherState, 0, reverseCipherState2, 0, length);
                System.arraycopy(reverseCipherState2, 0, reverseCipherState, length - ReverseCipherState.shift, ReverseCipherState.shift);
                System.arraycopy(reverseCipherState2, ReverseCipherState.shift, reverseCipherState, 0, length - ReverseCipherState.shift);
            }
            if (reversed) {
                char[] reverseCipherState3 = new char[length];
                ReverseCipherState.index = 0;
                while (ReverseCipherState.index < length) {
                    reverseCipherState3[ReverseCipherState.index] = reverseCipherState[length - ReverseCipherState.index - 1];
                    ReverseCipherState.index++;
                }
                reverseCipherState = reverseCipherState3;
            }
            return new String(reverseCipherState);
        }
    }
}
