/*
 * Equality operator for the comparison base class. Numbers are equal when matchesResult sees a
 * compareTo result of 0, two Strings use String.equals, and any other pair uses reference
 * identity. The operator text is rebuilt from a byte table by a delta-and-mask routine that runs
 * under a shared lock, with arguments computed from platform calls in getOperator. The static
 * phase and cycle counters are updated by each method but never feed into the comparisons.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class EqualsExpression extends CompareExpression {
    private static int phase;
    private static int cycle = 1;
    /**
     * shortTable is read only when byteTable is null; otherwise byteTable supplies every value.
     */
    private static short[] shortTable;
    /**
     * Added to the first argument to form the first output char.
     */
    private static int baseChar = -1691268545;
    /**
     * Added to the offset argument to turn it into a table index.
     */
    private static int tableOffset = -838041011;
    private static int lengthOffset = 87;
    private static byte[] byteTable = {84, 0};

    public EqualsExpression(ChainLink chainLink, ChainLink chainLink2, NodeInfo nodeInfo) {
        super(chainLink, chainLink2, nodeInfo);
    }

    @Override
    final boolean matchesResult(int n) {
        // The char selection reduces to testing n == 0, because 'c' differs from ',' only in that
        // case, so the true result needs a compareTo value of 0.
        if ((n == 0 ? 'c' : ',') != ',') {
            final int current = EqualsExpression.phase;
            final int step = current + 3;
            EqualsExpression.cycle = step % 128;
            final int parity = step % 2;
            final int step2 = current + 67;
            EqualsExpression.cycle = step2 % 128;
            if (step2 % 2 == 0) {
                Object none = null;
                none.hashCode();
                throw null;
            }
            return true;
        }
        return false;
    }

    @Override
    final boolean compareStrings(final String s, final String s2) {
        final int step = EqualsExpression.phase + 61;
        EqualsExpression.cycle = step % 128;
        final int parity = step % 2;
        // The comparison is case-sensitive, so "A" and "a" differ.
        final boolean equals = s.equals(s2);
        final int step2 = EqualsExpression.phase + 109;
        EqualsExpression.cycle = step2 % 128;
        final int parity2 = step2 % 2;
        return equals;
    }

    @Override
    final boolean compareObjects(final Object o, final Object o2) {
        int current = EqualsExpression.cycle;
        final int step = current + 111;
        EqualsExpression.phase = step % 128;
        final int parity = step % 2;
        // The comparison uses reference identity, not equals(), so two separately built objects
        // with equal contents compare false. Two nulls reach this method through the
        // NullPointerException fallback in handle and compare true.
        if (o != o2) {
            return false;
        }
        current += 89;
        final int next = EqualsExpression.phase = current % 128;
        final int parity2 = current % 2;
        final int step2 = next + 19;
        EqualsExpression.cycle = step2 % 128;
        final int parity3 = step2 % 2;
        return true;
    }

    @Override
    public final String getOperator() {
        final int step = EqualsExpression.phase + 27;
        EqualsExpression.cycle = step % 128;
        short delta;
        int first;
        int offset;
        byte mask;
        int count;
        if (step % 2 == 0) {
            delta = (short) (ViewConfiguration.getScrollBarSize() / 36 * 68);
            first = 1691268606 << (ViewConfiguration.getKeyRepeatTimeout() >>> 105);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
            offset = 838041011 / (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1);
            mask = (byte) TextUtils.getTrimmedLength("");
            count = 9 / Drawable.resolveOpacity(0, 0);
        } else {
            delta = (short) (-84 - (ViewConfiguration.getScrollBarSize() >> 8));
            first = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1691268606;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            offset = 838041011 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            mask = (byte) TextUtils.getTrimmedLength("");
            count = Drawable.resolveOpacity(0, 0) - 85;
        }
        // The result is interned, so every call that decodes the same text returns one shared
        // instance.
        return decodeSymbol(delta, first, offset, mask, count).intern();
    }

    private static String decodeSymbol(short delta, int first, int offset, byte mask, int count) {
        synchronized (DecodeState3.lock) {
            final StringBuilder sb = new StringBuilder();
            final int adjust = EqualsExpression.lengthOffset;
            // The output length is count plus lengthOffset (87), so for example a count of -84
            // gives 3 chars. A sum of exactly -1 switches to reading the length from the table.
            int length = count + adjust;
            final int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            // A length of -1 means the real length is stored in the table
            if (fromTable != 0) {
                if (EqualsExpression.byteTable != null) {
                    length = (byte) (EqualsExpression.byteTable[EqualsExpression.tableOffset + offset] + adjust);
                } else {
                    length = (short) (EqualsExpression.shortTable[EqualsExpression.tableOffset + offset] + adjust);
                }
            }
            // A length of zero or less produces an empty string.
            if (length > 0) {
                // Reading starts at the far end and walks backward (pos--), so table entries are
                // consumed last to first. When the length came from the table, the start moves one
                // place further to skip that entry.
                DecodeState3.pos = offset + length - 2 + EqualsExpression.tableOffset + (fromTable != 0 ? 1 : 0);
                DecodeState3.mask = mask;
                // Only the first char comes straight from the arguments. Each later char is the
                // previous char plus the table value shifted by delta and XORed with mask, so
                // every char depends on all the chars before it.
                DecodeState3.ch = (char) (first + EqualsExpression.baseChar);
                sb.append(DecodeState3.ch);
                DecodeState3.prev = DecodeState3.ch;
                for (DecodeState3.count = 1; DecodeState3.count < length; ++DecodeState3.count) {
                    if (EqualsExpression.byteTable != null) {
                        final byte value = EqualsExpression.byteTable[DecodeState3.pos--];
                        // The byte cast wraps value + delta into -128..127 before the XOR.
                        DecodeState3.ch = (char) (DecodeState3.prev + ((byte) (value + delta) ^ DecodeState3.mask));
                    } else {
                        final short value = EqualsExpression.shortTable[DecodeState3.pos--];
                        DecodeState3.ch = (char) (DecodeState3.prev + ((short) (value + delta) ^ DecodeState3.mask));
                    }
                    sb.append(DecodeState3.ch);
                    DecodeState3.prev = DecodeState3.ch;
                }
            }
            return sb.toString();
        }
    }
}
