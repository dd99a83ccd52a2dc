/*
 * Evaluates a logical AND of two child chain links by reading each side's result as a boolean. It
 * also supplies its operator text by decoding a stored char sequence in pairs under a shared lock.
 * The static phase and cycle counters change on each operator lookup but do not affect any
 * returned value.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.widget.ExpandableListView;

public final class AndExpression extends BinaryExpression {
    private static int phase = 0;
    private static int cycle = 1;
    /**
     * The four static chars k0 to k3 form the key that decodeText mixes into every round.
     */
    private static char k0 = '\uadcf';
    private static char k3 = '\uff8a';
    private static char k1 = '\u83c6';
    private static char k2 = '\u267a';

    public AndExpression(final ChainLink chainLink, final ChainLink chainLink2, NodeInfo nodeInfo) {
        super(chainLink, chainLink2, nodeInfo);
    }

    @Override
    public final ChainResult handle(final ChainRequest chainRequest, final CallContext2 callContext2) {
        // Java's && short-circuits, so the right link is executed only when the left one yields
        // true. Any side effects of the right side, such as assignments or calls, are skipped when
        // the left side is false.
        return new ChainResult(this.getLeft().execute(chainRequest, callContext2).asBoolean() && this.getRight().execute(chainRequest, callContext2).asBoolean());
    }

    @Override
    public final String getOperator() {
        final int step = AndExpression.phase + 99;
        AndExpression.cycle = step % 128;
        final int parity = step % 2;
        // getPackedPositionGroup(0L) returns 0 for a packed position of zero, so the requested
        // length is 2. intern() makes repeated calls hand back the same String instance.
        final String intern = decodeText("", 2 - ExpandableListView.getPackedPositionGroup(0L)).intern();
        final int step2 = AndExpression.cycle + 1;
        AndExpression.phase = step2 % 128;
        final int parity2 = step2 % 2;
        return intern;
    }

    // TEA-style decryption over pairs of chars
    private static String decodeText(String str, final int length) {
        final char[] chars = (str != null) ? str.toCharArray() : null;
        String s;
        synchronized (BlockCipherState.lock) {
            // The output has one slot per input char, and each loop pass consumes two of them. The
            // input length must therefore be even, or the read at index + 1 runs past the array.
            final char[] decoded = new char[chars.length];
            BlockCipherState.index = 0;
            final char[] pair = new char[2];
            while (BlockCipherState.index < chars.length) {
                pair[0] = chars[BlockCipherState.index];
                pair[1] = chars[BlockCipherState.index + 1];
                // Each pair gets 16 rounds. sum starts at 58224 and drops by 40503 per round with
                // int wraparound, and each half is updated from the other half shifted left by 4
                // and right by 5 and combined with the key chars.
                int sum = 58224;
                for (int i = 0; i < 16; ++i) {
                    final char first = pair[0];
                    final char second = (char) (pair[1] - ((first + sum) ^ ((first << 4) + AndExpression.k2) ^ ((first >>> 5) + AndExpression.k3)));
                    pair[1] = second;
                    final int mix = (second + sum) ^ ((second << 4) + AndExpression.k0);
                    pair[0] = (char) (first - (((second >>> 5) + AndExpression.k1) ^ mix));
                    sum -= 40503;
                }
                decoded[BlockCipherState.index] = pair[0];
                decoded[BlockCipherState.index + 1] = pair[1];
                BlockCipherState.index += 2;
            }
            // Only the first length chars of the decoded buffer are kept, so length must not
            // exceed the input length.
            s = new String(decoded, 0, length);
        }
        return s;
    }
}
