package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class FlaggedRule extends DelegatingStep {
    private static int cursor = 0;
    private static int tokenIndex = 1;

    // Cipher key for the on-demand decoder.
    private static int pivot = 84;
    public FlaggedRule(ChainLink expression) {
        super(expression);
    }

    @Override public ChainResult evaluate(ChainRequest request, CallContext2 context) {
        int i = 105 + cursor;
        tokenIndex = i % 128;
        ChainResult result = (i % 2 == 0 ? 'G' : (char) 7) != 'G' ? super.evaluate(request, context) : super.evaluate(request, context);
        result.setInverted(i % 2 != 0);
        int next = cursor + 111;
        tokenIndex = next % 128;
        if ((next % 2 == 0 ? '\\' : 'D') != 'D') {
            super.hashCode();
            throw null;
        }
        return result;
    }

    @Override public String toString() {
        int i = tokenIndex + 41;
        cursor = i % 128;
        ChainLink action;
        if (i % 2 == 0) {
            action = getAction();
        } else {
            action = getAction();
            int quotient = 20 / 0;
        }
        if (action == null) {
            return decodeString(View.resolveSize(0, 0) + 7, false, "\n\u0006\uffd3\n\ufffd\f\r", (ViewConfiguration.getFadingEdgeLength() >> 16) + 3, 187 - TextUtils.indexOf("", '0', 0, 0)).intern();
        }
        String text = new StringBuilder()
                .append(decodeString((android.os.Process.myTid() >> 22) + 7, true, "\u000e\u0011\u0010\u0001\u000e\uffbc\n",
                        4 - TextUtils.lastIndexOf("", '0', 0, 0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 184)
                        .intern()).append(super.toString()).toString();
        int next = tokenIndex + 17;
        cursor = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    // ================= On demand decoding ====================

    private static String decodeString(int length, boolean reverse, String str, int rotation, int offset) {
        char[] charArray = (char[]) ((Object) (str != null ? str.toCharArray() : str));
        synchronized (ReverseCipherState.lock) {
            char[] decoded = new char[length];
            ReverseCipherState.index = 0;
            for (; ReverseCipherState.index < length; ReverseCipherState.index++) {
                ReverseCipherState.current = charArray[ReverseCipherState.index];
                decoded[ReverseCipherState.index] = (char) (ReverseCipherState.current + offset);
                decoded[ReverseCipherState.index] -= pivot;
            }
            if (rotation > 0) {
                ReverseCipherState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - ReverseCipherState.shift, ReverseCipherState.shift);
                System.arraycopy(copy, ReverseCipherState.shift, decoded, 0, length - ReverseCipherState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ReverseCipherState.index = 0;
                while (ReverseCipherState.index < length) {
                    reversed[ReverseCipherState.index] = decoded[(length - ReverseCipherState.index) - 1];
                    ReverseCipherState.index++;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }
}
