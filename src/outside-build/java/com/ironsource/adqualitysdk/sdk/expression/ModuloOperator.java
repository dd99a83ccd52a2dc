/*
 * Computes the remainder of two numbers and supplies the operator's label. compute picks the
 * result type from the operands: Double first, then Long, then Integer. getLabel builds its text
 * through the private decode routine. decode works entirely on static DecodeState3 fields under
 * that class's lock, so decodes sharing that state run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

public final class ModuloOperator extends ArithmeticBase {
    private static short[] shortTable;
    private static int tableOffset = 1100085562;
    private static int charOffset = 1005096402;
    private static int lengthOffset = 13;
    private static byte[] byteTable = new byte[]{(byte) -12};
    private static int opState = 1;
    private static int tempState = 0;

    public ModuloOperator(ChainLink chainLink, ChainLink chainLink2, ChainState chainState) {
        super(chainLink, chainLink2, chainState);
    }

    @Override
    public final Number compute(Number number, Number number2) {
        int i = opState + 73;
        tempState = i % 128;
        // Any Double operand makes the result a Double remainder, so 7.5 and 2 give 1.5; a double
        // divisor of 0 gives NaN rather than throwing.
        if (!(number instanceof Double)) {
            i = opState + 71;
            tempState = i % 128;
            if (!(number2 instanceof Double)) {
                // With no Double present, any Long operand makes the result a Long. Only non-Long,
                // non-Double pairs reach int arithmetic, where a Float 7.5 is truncated to 7
                // first.
                if (!(number instanceof Long)) {
                    i = opState + 1;
                    tempState = i % 128;
                    if (!(number2 instanceof Long)) {
                        // Java's % keeps the dividend's sign, so -7 and 3 give -1; an int or long
                        // divisor of 0 throws ArithmeticException.
                        return Integer.valueOf(number.intValue() % number2.intValue());
                    }
                }
                return Long.valueOf(number.longValue() % number2.longValue());
            }
        }
        return Double.valueOf(number.doubleValue() % number2.doubleValue());
    }

    @Override
    public final String getLabel() {
        tempState = (opState + 89) % 128;
        int i = tempState % 2;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The label is rebuilt on every call and interned, so equal labels come back as the same
        // String instance.
        String label = decode((short) (ViewConfiguration.getJumpTapTimeout() >> 16), (android.os.Process.myTid() >> 22) - 1005096365, AndroidCharacter.getMirror('0') - 1100085610, (byte) (1 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), (ViewConfiguration.getWindowTouchSlop() >> 8) - 14).intern();
        opState = (tempState + 3) % 128;
        if (!(opState % 2 == 0)) {
            return label;
        }
        super.hashCode();
        throw null;
    }

    // Decodes an obfuscated string constant by accumulating deltas read backwards from a table.
    private static String decode(short s, int i, int i2, byte b, int i3) {
        String stringBuilder;
        // The index, step and previous char all live in shared static fields, so without this lock
        // two threads would overwrite each other's position.
        synchronized (DecodeState3.lock) {
            StringBuilder stringBuilder2 = new StringBuilder();
            // A length of -1 after adding lengthOffset means the real length is stored in the
            // table entry at tableOffset + i2.
            int length = i3 + lengthOffset;
            boolean z = length == -1;
            if (z) {
                if (byteTable != null) {
                    length = (byte) (byteTable[tableOffset + i2] + lengthOffset);
                } else {
                    length = (short) (shortTable[tableOffset + i2] + lengthOffset);
                }
            }
            if (length > 0) {
                // Reading starts at the end of the run and walks backwards. The extra 1 applies
                // when the length came from the table, so the length entry itself is skipped.
                DecodeState3.index = i2 + length - 2 + tableOffset + (z ? 1 : 0);
                DecodeState3.step = b;
                // The first char comes from i + charOffset, not from the table. Each later char is
                // the previous char plus (entry + s) XOR step, so every char depends on all the
                // ones before it.
                DecodeState3.current = (char) (i + charOffset);
                stringBuilder2.append(DecodeState3.current);
                DecodeState3.previous = DecodeState3.current;
                DecodeState3.counter = 1;
                while (DecodeState3.counter < length) {
                    // byteTable is read whenever it is non-null; shortTable is consulted only when
                    // byteTable is null.
                    if (byteTable != null) {
                        byte b2 = byteTable[DecodeState3.index--];
                        DecodeState3.current = (char) (DecodeState3.previous + ((byte) (b2 + s) ^ DecodeState3.step));
                    } else {
                        short s2 = shortTable[DecodeState3.index--];
                        DecodeState3.current = (char) (DecodeState3.previous + ((short) (s2 + s) ^ DecodeState3.step));
                    }
                    stringBuilder2.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                    DecodeState3.counter++;
                }
            }
            stringBuilder = stringBuilder2.toString();
        }
        return stringBuilder;
    }
}
