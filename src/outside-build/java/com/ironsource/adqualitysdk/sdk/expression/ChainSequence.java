/*
 * Evaluates an ordered list of child links into a list of their values: handle executes each child
 * in array order with the same request and context and collects each result's value into a new
 * ArrayList wrapped in a ChainResult. The children are copied into an array once at construction.
 * equals and hashCode compare that array element by element, so two sequences match only when
 * equal children stand in the same order. toString places the children's text between two decoded
 * strings.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ChainSequence extends ChainLink {
    private static int flowRemainder;
    private static int flowCounter = 1;
    private static char[] cipherTable = {'Z', '.'};
    /**
     * Set once by the constructor; its order is both the execution order and the order of the
     * output list.
     */
    private ChainLink[] children;

    public ChainSequence(List<ChainLink> list, ChainState chainState) {
        super(chainState);
        // The array is sized to the list so toArray fills it in place rather than allocating
        // another; a null list throws here.
        this.children = new ChainLink[list.size()];
        list.toArray(this.children);
    }

    @Override
    public final ChainResult handle(ChainRequest chainRequest, CallContext2 callContext2) {
        ArrayList arrayList = new ArrayList();
        ChainLink[] chainLinkArr = this.children;
        int length = chainLinkArr.length;
        for (int i = 0; i < length; i++) {
            int step = flowRemainder + 13;
            flowCounter = step % 128;
            int parity = step % 2;
            // Each value is added even when null, so the output list has one slot per child; a
            // child that throws stops the loop, as nothing catches here.
            arrayList.add(chainLinkArr[i].execute(chainRequest, callContext2).getValue());
        }
        ChainResult chainResult = new ChainResult(arrayList);
        int step = flowRemainder + 123;
        flowCounter = step % 128;
        int parity = step % 2;
        return chainResult;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString("", true, new int[0]).intern());
        sb.append(arrayToString(this.children));
        sb.append(decodeString("", true, new int[0]).intern());
        String sb2 = sb.toString();
        int i = flowCounter + 39;
        flowRemainder = i % 128;
        if (i % 2 == 0) {
            return sb2;
        }
        int trap = 43 / 0;
        return sb2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = flowRemainder + 49;
            flowCounter = i % 128;
            int parity = i % 2;
            return true;
        }
        if (obj != null) {
            int i2 = flowCounter + 45;
            flowRemainder = i2 % 128;
            if (i2 % 2 != 0) {
                obj.getClass();
                ((ChainSequence) null).superHashCode();
                throw null;
            }
            if (getClass() == obj.getClass()) {
                // Arrays.equals checks length, then each pair of children with equals, counting
                // two null slots as equal.
                return Arrays.equals(this.children, ((ChainSequence) obj).children);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flowCounter + 81;
        flowRemainder = i % 128;
        if (i % 2 != 0) {
            Arrays.hashCode(this.children);
            ((ChainSequence) null).superHashCode();
            throw null;
        }
        // Arrays.hashCode mixes each child's hash in array order, matching the order-sensitive
        // equals.
        return Arrays.hashCode(this.children);
    }

    // Decodes an obfuscated string literal from the character table.
    private static String decodeString(String str, boolean reverse, int[] params) {
        try {
            // The text is read as ISO-8859-1 bytes, one per char; a byte equal to 1 adds one to
            // the doubled table char in the loop below.
            byte[] bits = (byte[]) (str != null ? str.getBytes("ISO-8859-1") : str);
            String result;
            synchronized (ShiftCipherState.LOCK) {
                // params is read as start, length, shift and rotation, in that order.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = cipherTable;
                char[] chars = new char[length];
                // length chars are copied from cipherTable starting at start, so start plus length
                // must fit inside the table.
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ShiftCipherState.index = 0;
                    char previous = '\0';
                    while (ShiftCipherState.index < length) {
                        if (bits[ShiftCipherState.index] == 1) {
                            // Each output char subtracts the previous output char, so this pass
                            // must run strictly left to right.
                            decoded[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) - previous);
                        }
                        previous = decoded[ShiftCipherState.index];
                        ShiftCipherState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // The first rotation chars move to the end: with length 5 and rotation 2,
                    // abcde becomes cdeab.
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftCipherState.index = 0;
                    while (ShiftCipherState.index < length) {
                        reversed[ShiftCipherState.index] = chars[length - ShiftCipherState.index - 1];
                        ShiftCipherState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ShiftCipherState.index = 0;
                    while (ShiftCipherState.index < length) {
                        // Each char is lowered by params[2], the same value held in shift.
                        chars[ShiftCipherState.index] = (char) (chars[ShiftCipherState.index] - params[2]);
                        ShiftCipherState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // A checked exception such as UnsupportedEncodingException is rethrown as is, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave methods that declare none; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
