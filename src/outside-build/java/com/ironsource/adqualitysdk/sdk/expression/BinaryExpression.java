/*
 * Represents a node with two operands: a left and a right ChainLink, plus an operator symbol that
 * each subclass supplies. toString joins the left operand, a decoded separator, the operator,
 * another decoded separator and the right operand. equals and hashCode look only at the runtime
 * class and the two operands. The private decode routine rebuilds text from the static decodeChars
 * table while holding the shared DecoderState.lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.io.UnsupportedEncodingException;

public abstract class BinaryExpression
        extends ChainLink {

    /**
     * Either operand may be null; equals treats two nulls as a match, and hashCode counts null as
     * 0.
     */
    private ChainLink left;
    private ChainLink right;

    public BinaryExpression(ChainLink left,
                            ChainLink right,
                            ChainState state) {
        super(state);
        this.left = left;
        this.right = right;
    }

    /**
     * toString places this between the operands; equals never compares it and relies on the
     * getClass check instead.
     */
    public abstract String getOperator();

    public ChainLink getLeft() {
        return left;
    }

    public ChainLink getRight() {
        return right;
    }

    @Override
    public String toString() {
        return left +
                decode("", true, new int[]{}).intern() + getOperator()
                + decode("", true, new int[]{}).intern()
                + right;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BinaryExpression that = (BinaryExpression) o;
        if ((left != null) ? !left.equals(that.left) : that.left != null) {
            return false;
        }

        if (right != null) {
            if (!right.equals(that.right)) {
                return false;
            }

            return true;
        } else if (that.right != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two operand hashes as 31 * left + right; for example, left 2 and right 5
        // give 67.
        int result = (left != null) ? left.hashCode() : 0;
        result = 31 * result + ((right != null) ? right.hashCode() : 0);
        return result;
    }



    private static char[] decodeChars = {']'};

    /**
     * keys[0] is the start offset into decodeChars, keys[1] the length, keys[2] the amount
     * subtracted from each char, and keys[3] a left-rotation count.
     */
    private static String decode(final String value, final boolean preprocess, final int[] keys) {
        try {
            final byte[] mask = value != null ? value.getBytes("ISO-8859-1") : null;

            // DecoderState.index is a static counter shared by every loop below, so the whole
            // decode has to run under the lock.
            synchronized (DecoderState.lock) {

                final int idx = keys[0];
                final int length = keys[1];
                final int shift = keys[2];
                final int inv = keys[3];
                final char[] src = decodeChars;

                char[] out = new char[length];
                System.arraycopy(src, idx, out, 0, length);


                // Each char becomes twice the table char, plus the mask bit, minus the previous
                // result; for example, table 3 with bit 1 after 0 gives 7, then table 5 with bit 0
                // gives 3.
                if (mask != null) {
                    char[] tmp = new char[length];

                    char s = 0;
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        if (mask[DecoderState.index] == 1) {
                            tmp[DecoderState.index] = (char) ((out[DecoderState.index] << 1) + 1 - s);
                        } else {
                            tmp[DecoderState.index] = (char) ((out[DecoderState.index] << 1) - s);
                        }

                        s = tmp[DecoderState.index];
                        DecoderState.index++;
                    }

                    out = tmp;
                }

                // Rotates left by inv; for example, "abcd" with inv 1 becomes "bcda".
                if (inv > 0) {
                    char[] tmp = new char[length];

                    System.arraycopy(out, 0, tmp, 0, length);
                    System.arraycopy(tmp, 0, out, length - inv, inv);
                    System.arraycopy(tmp, inv, out, 0, length - inv);
                }

                if (preprocess) {
                    char[] tmp = new char[length];

                    for (DecoderState.index = 0; DecoderState.index < length; ++DecoderState.index) {
                        tmp[DecoderState.index] = out[length - DecoderState.index - 1];
                    }

                    out = tmp;
                }

                if (shift > 0) {
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        out[DecoderState.index] = (char) (out[DecoderState.index] - keys[2]);
                        ++DecoderState.index;
                    }
                }

                String parsed;
                parsed = new String(out);

                return parsed;
            }
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the return type is RuntimeException, callers can write "throw rethrow(e)" and
        // the compiler sees the path end.
        throw (T) thrown;
    }


}
