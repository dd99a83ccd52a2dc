/*
 * Evaluates a binary plus node by running both operand nodes, then either joining their values as
 * text or adding them as numbers. handle concatenates when either value is a String. Otherwise it
 * adds the numbers from getNumber() as double when either side is a Double, as long when either
 * side is a Long, and as int in the remaining cases. getOperator gets its symbol text from
 * decodeString, which builds characters one after another in the static fields of ChainCipher
 * while holding its shared lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class Add extends BinaryExpression {
    private static int tempIndex;
    private static int stepIndex = 1;
    private static int mask = 17;
    private static short[] shortTable;
    private static int seedA = -49813741;
    private static int seedB = -1387543959;
    private static byte[] byteTable = {-16};

    public Add(ChainLink left, ChainLink right, SourcePosition pos) {
        super(left, right, pos);
    }

    @Override
    public final ChainResult handle(ChainRequest req, CallContext2 ctx) {
        // Both operands execute before any type is checked, so side effects on the right happen
        // even when the left turns out to be a String; there is no short circuit.
        ChainResult leftResult = getLeft().execute(req, ctx);
        ChainResult rightResult = getRight().execute(req, ctx);
        // Text wins over numbers: "a" + 1 gives "a1", and 1 + "a" gives "1a".
        if (!(leftResult.getValue() instanceof String)) {
            int step = tempIndex + 77;
            stepIndex = step % 128;
            if (!(rightResult.getValue() instanceof String)) {
                Number leftNumber = leftResult.getNumber();
                Number rightNumber = rightResult.getNumber();
                numeric: {
                    if (!(leftNumber instanceof Double)) {
                        int current = stepIndex;
                        int next = current + 41;
                        tempIndex = next % 128;
                        if (next % 2 != 0) {
                            boolean rightIsDouble = rightNumber instanceof Double;
                            int fail = 26 / 0;
                            if (rightIsDouble) {
                                break numeric;
                            }
                        } else if (rightNumber instanceof Double) {
                            break numeric;
                        }
                        // Only reached when neither side is a Double, so the remaining choice is
                        // between long and int addition.
                        if (!(leftNumber instanceof Long)) {
                            current += 101;
                            tempIndex = current % 128;
                            if (current % 2 != 0) {
                                throw null;
                            }
                            if (!(rightNumber instanceof Long)) {
                                // Int addition wraps on overflow, so Integer.MAX_VALUE + 1 becomes
                                // Integer.MIN_VALUE.
                                return new ChainResult(leftNumber.intValue() + rightNumber.intValue());
                            }
                        }
                        // A Long on either side widens both operands, so 2 + 3L gives the long 5.
                        return new ChainResult(leftNumber.longValue() + rightNumber.longValue());
                    }
                }
                // A Double on either side widens both operands, so 1 + 2.5 gives 3.5.
                return new ChainResult(leftNumber.doubleValue() + rightNumber.doubleValue());
            }
        }
        // StringBuilder.append(Object) writes a null value as "null", so null + "x" gives "nullx".
        return new ChainResult(new StringBuilder().append(leftResult.getValue()).append(rightResult.getValue()).toString());
    }

    @Override
    public final String getOperator() {
        int step = stepIndex + 113;
        tempIndex = step % 128;
        String operator = decodeString((short) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1387544002, 49813741 - KeyEvent.getDeadChar(0, 0),
                (byte) (TextUtils.getOffsetAfter("", 0) + 79), (ViewConfiguration.getFadingEdgeLength() >> 16) - 18)
                .intern();
        int after = stepIndex + 7;
        tempIndex = after % 128;
        if (after % 2 != 0) {
            ((Add) null).superHashCode();
            throw null;
        }
        return operator;
    }

    // Decodes an obfuscated string constant; each char is derived from the previous one.
    private static String decodeString(short delta, int start, int tableIndex, byte seed, int length) {
        String result;
        // ChainCipher keeps its working values in static fields, so every decoder that uses them
        // must hold this lock or their outputs would interleave.
        synchronized (ChainCipher.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = mask;
            // A computed count of -1 is a sentinel that means the real count is read from the
            // table at seedA + tableIndex.
            int charCount = length + bias;
            boolean fromTable = charCount == -1;
            if (fromTable) {
                byte[] table = byteTable;
                if (table != null) {
                    // byteTable is used when it is set, and shortTable otherwise; the same choice
                    // is made again for each character inside the loop.
                    charCount = (byte) (table[seedA + tableIndex] + bias);
                } else {
                    charCount = (short) (shortTable[seedA + tableIndex] + bias);
                }
            }
            if (charCount > 0) {
                // The table is read backwards from this position, and the position steps down by
                // one for each character after the first.
                ChainCipher.position = tableIndex + charCount - 2 + seedA + (fromTable ? 1 : 0);
                ChainCipher.seed = seed;
                // The first character comes straight from start + seedB. Each later character is
                // the previous character plus ((table entry + delta) XOR seed), truncated to a
                // char.
                ChainCipher.current = (char) (start + seedB);
                sb.append(ChainCipher.current);
                ChainCipher.previous = ChainCipher.current;
                ChainCipher.count = 1;
                while (ChainCipher.count < charCount) {
                    byte[] table = byteTable;
                    if (table != null) {
                        byte value = table[ChainCipher.position--];
                        ChainCipher.current = (char) (ChainCipher.previous + ((byte) (value + delta) ^ ChainCipher.seed));
                    } else {
                        short value = shortTable[ChainCipher.position--];
                        ChainCipher.current = (char) (ChainCipher.previous + ((short) (value + delta) ^ ChainCipher.seed));
                    }
                    sb.append(ChainCipher.current);
                    ChainCipher.previous = ChainCipher.current;
                    ChainCipher.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
