/*
 * Supplies the multiplication step for ArithmeticExpression, which passes calculate two Numbers.
 * The result type follows the operands: double when either is a Double, long when either is a
 * Long, and int otherwise. getOperator gets its symbol text from decode, which shifts each
 * character, rotates the array and can reverse it, holding the lock on ShiftCipher's shared fields
 * throughout.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

public final class Multiply extends ArithmeticExpression {
    private static int sequence;
    private static int offset = 190;
    private static int phase = 1;

    public Multiply(ChainLink left, ChainLink right, SourcePosition pos) {
        super(left, right, pos);
    }

    @Override
    public final Number calculate(Number leftNumber, Number rightNumber) {
        if (!(leftNumber instanceof Double)) {
            int step = sequence + 77;
            int next = step % 128;
            phase = next;
            if (!(rightNumber instanceof Double)) {
                // Neither operand is a Double at this point, so a Long on either side selects long
                // multiplication.
                if (!(leftNumber instanceof Long)) {
                    next += 53;
                    sequence = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    if (!(rightNumber instanceof Long)) {
                        // Int multiplication wraps, so 65536 * 65536 gives 0 rather than
                        // 4294967296.
                        return leftNumber.intValue() * rightNumber.intValue();
                    }
                }
                // The long product is boxed so that it can be returned as a Number; for example,
                // 3L * 4 gives 12L.
                Long product = leftNumber.longValue() * rightNumber.longValue();
                int after = phase + 83;
                sequence = after % 128;
                return product;
            }
        }
        // A Double on either side gives a double product, so 2 * 1.5 gives 3.0.
        return leftNumber.doubleValue() * rightNumber.doubleValue();
    }

    @Override
    public final String getOperator() {
        int step = sequence + 31;
        phase = step % 128;
        String operator = decode(1 - View.MeasureSpec.getSize(0), false, "\0", TextUtils.indexOf("", "", 0) + 1,
                Color.blue(0) + 232).intern();
        int after = sequence + 115;
        phase = after % 128;
        if (after % 2 != 0) {
            return operator;
        }
        int fail = 92 / 0;
        return operator;
    }

    // Decodes an obfuscated string constant: shift, rotate, optionally reverse.
    private static String decode(int length, boolean reverse, String source, int rotation, int shift) {
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        // ShiftCipher's index and current values are static and shared, so the whole decode runs
        // under its lock.
        synchronized (ShiftCipher.lock) {
            char[] decoded = new char[length];
            ShiftCipher.index = 0;
            while (ShiftCipher.index < length) {
                // source must supply at least length chars, or this throws; a null source fails
                // here whenever length is greater than 0.
                ShiftCipher.current = chars[ShiftCipher.index];
                // Each character has shift added and offset subtracted, and the char cast keeps
                // the result within 16 bits.
                decoded[ShiftCipher.index] = (char) (ShiftCipher.current + shift);
                decoded[ShiftCipher.index] -= offset;
                ShiftCipher.index++;
            }
            if (rotation > 0) {
                ShiftCipher.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // This is a left rotation by rotation places: with a length of 4 and a rotation of
                // 1, "abcd" becomes "bcda". rotation must not exceed length.
                System.arraycopy(copy, 0, decoded, length - ShiftCipher.rotation, ShiftCipher.rotation);
                System.arraycopy(copy, ShiftCipher.rotation, decoded, 0, length - ShiftCipher.rotation);
            }
            // Reversal happens after rotation, so with the same input "abcd" the final text would
            // be "adcb".
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipher.index = 0;
                while (ShiftCipher.index < length) {
                    reversed[ShiftCipher.index] = decoded[length - ShiftCipher.index - 1];
                    ShiftCipher.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }
}
