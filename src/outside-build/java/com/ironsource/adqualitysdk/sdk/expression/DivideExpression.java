/*
 * Implements division for the arithmetic expression family and chooses the result type from the
 * operand types. The result is a Double if either operand is a Double, otherwise a Long if either
 * is a Long, otherwise an Integer. The operator text comes from a keyed char generator that runs
 * under a shared lock and folds in three static mask values.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;

public final class DivideExpression extends ArithmeticExpression {
    private static int phase = 0;
    private static int cycle = 1;
    private static int maskInt;
    private static char maskChar = 0;
    private static long maskLong = -488968828064866389L;

    public DivideExpression(ChainLink leftChain, ChainLink rightChain, NodeInfo structure) {
        super(leftChain, rightChain, structure);
    }

    @Override
    public final Number divide(Number dividend, Number divisor) {
        int step = cycle + 119;
        phase = step % 128;
        if (step % 2 != 0) {
            boolean isDouble = dividend instanceof Double;
            Object none = null;
            none.hashCode();
            throw null;
        }
        // Operands of other Number types, such as Float, take the Integer path through intValue(),
        // so 2.5f counts as 2.
        if (!(dividend instanceof Double) && !(divisor instanceof Double)) {
            if (!(dividend instanceof Long) && !(divisor instanceof Long)) {
                // Integer division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3. A
                // zero divisor throws ArithmeticException here and in the Long branch, while the
                // Double branch yields Infinity or NaN instead.
                return Integer.valueOf(dividend.intValue() / divisor.intValue());
            }
            return Long.valueOf(dividend.longValue() / divisor.longValue());
        }
        // Both operands are widened with doubleValue(), so 7.0 / 2 gives 3.5.
        Double quotient = Double.valueOf(dividend.doubleValue() / divisor.doubleValue());
        int step2 = cycle + 45;
        phase = step2 % 128;
        int parity = step2 % 2;
        return quotient;
    }

    @Override
    public final String getOperator() {
        int step = phase + 119;
        cycle = step % 128;
        return ((step % 2 == 0 ? '7' : '\n') != '7'
                ? decodeSymbol((char) (47457 - android.os.Process.getGidForName("")), "", "", -409682060 - Color.rgb(0, 0, 0), "")
                : decodeSymbol((char) (android.os.Process.getGidForName("") + 47457), "", "", Color.rgb(0, 1, 0) * -409682060, "")).intern();
    }

    private static String decodeSymbol(char offset, String emoji, String hat, int index, String iv) {
        char[] subKey = iv != null ? iv.toCharArray() : null;
        char[] payload = hat != null ? hat.toCharArray() : null;
        char[] controlWords = emoji != null ? emoji.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            // The key and control arrays are cloned so the source arrays stay unchanged between
            // calls. offset is XORed into the first key char, and index is added to the third
            // control word.
            char[] keyState = (char[]) subKey.clone();
            char[] words = (char[]) controlWords.clone();
            keyState[0] = (char) (offset ^ keyState[0]);
            words[2] += (char) index;
            int length = payload.length;
            char[] out = new char[length];
            for (CharDecodeState.index = 0; CharDecodeState.index < length; ++CharDecodeState.index) {
                int nextIndex = (CharDecodeState.index + 2) % 4;
                int lastIndex = (CharDecodeState.index + 3) % 4;
                // Each step is a multiply-with-carry generator with multiplier 32718 and modulus
                // 65535. The remainder becomes the new key char at position (index + 3) % 4, and
                // the quotient is kept as the carry in words.
                CharDecodeState.current = (char) ((keyState[CharDecodeState.index % 4] * 32718 + words[nextIndex]) % 65535);
                words[lastIndex] = (char) ((keyState[lastIndex] * 32718 + words[nextIndex]) / 65535);
                keyState[lastIndex] = CharDecodeState.current;
                // The XOR with maskLong is done in long arithmetic, and the casts keep only the
                // low 16 bits as the output char.
                out[CharDecodeState.index] = (char) (int) (keyState[lastIndex] ^ payload[CharDecodeState.index] ^ maskLong ^ maskInt ^ maskChar);
            }
            return new String(out);
        }
    }
}
