/*
 * Evaluates a logical-or node with short-circuit rules. The left node runs first, and its result
 * is returned unchanged when it is truthy. Otherwise the right node's result is returned, also
 * unchanged, so the outcome is an operand value rather than a boolean. getOperator gets its symbol
 * text from decodeString, which runs a 16-round block decoding over the shared BlockCipher state.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

public final class LogicalOr extends BinaryExpression {
    private static int opIndex = 1;
    private static int stateIndex;
    private static int[] roundKeys = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public LogicalOr(ChainLink left, ChainLink right, SourcePosition pos) {
        super(left, right, pos);
    }

    @Override
    public final ChainResult handle(ChainRequest req, CallContext2 ctx) {
        ChainResult leftResult = getLeft().execute(req, ctx);
        // The right node runs only when the left result is not truthy, so its side effects are
        // skipped whenever the left result is truthy.
        if (!leftResult.isTruthy()) {
            ChainResult rightResult = getRight().execute(req, ctx);
            int step = stateIndex + 33;
            opIndex = step % 128;
            if (step % 2 == 0) {
                ((LogicalOr) null).superHashCode();
                throw null;
            }
            return rightResult;
        }
        int step = stateIndex + 39;
        opIndex = step % 128;
        return leftResult;
    }

    @Override
    public final String getOperator() {
        int step = opIndex + 31;
        stateIndex = step % 128;
        // The two ints form one 64-bit block that yields four chars, and the second argument
        // decides how many of those chars are kept.
        String operator = decodeString(new int[]{830292922, -696709130}, 2 - TextUtils.getOffsetBefore("", 0)).intern();
        int after = stateIndex + 79;
        opIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return operator;
    }

    // Decodes an obfuscated string constant with a 16-round Feistel cipher.
    private static String decodeString(int[] code, int length) {
        String result;
        // BlockCipher keeps its halves and index in static fields, so the lock is needed to keep
        // concurrent decodes from corrupting one another.
        synchronized (BlockCipher.lock) {
            char[] chars = new char[4];
            char[] dst = new char[code.length << 1];
            // The keys are cloned so that prepareKeys changes only this call's copy and leaves the
            // static roundKeys unchanged.
            int[] key = roundKeys.clone();
            BlockCipher.index = 0;
            // Each step consumes two ints as one block, so code must have an even length or
            // code[index + 1] runs past the end.
            while (BlockCipher.index < code.length) {
                chars[0] = (char) (code[BlockCipher.index] >> 16);
                chars[1] = (char) code[BlockCipher.index];
                chars[2] = (char) (code[BlockCipher.index + 1] >> 16);
                chars[3] = (char) code[BlockCipher.index + 1];
                BlockCipher.left = (chars[0] << 16) + chars[1];
                BlockCipher.right = (chars[2] << 16) + chars[3];
                BlockCipher.prepareKeys(key);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with that round's key, passes it through the
                    // round function, XORs the result into the right half, and then swaps the
                    // halves.
                    BlockCipher.right = BlockCipher.round(BlockCipher.left ^= key[round]) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // This swap undoes the last round's swap, and key[16] and key[17] are then XORed
                // into the two halves.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right = temp ^ key[16];
                BlockCipher.left ^= key[17];
                chars[0] = (char) (BlockCipher.left >>> 16);
                chars[1] = (char) BlockCipher.left;
                chars[2] = (char) (BlockCipher.right >>> 16);
                chars[3] = (char) BlockCipher.right;
                BlockCipher.prepareKeys(key);
                // Each block writes four chars starting at index * 2, so dst fills in order
                // without gaps.
                dst[BlockCipher.index << 1] = chars[0];
                dst[(BlockCipher.index << 1) + 1] = chars[1];
                dst[(BlockCipher.index << 1) + 2] = chars[2];
                dst[(BlockCipher.index << 1) + 3] = chars[3];
                BlockCipher.index += 2;
            }
            // length must not exceed twice code.length, or the String constructor throws.
            result = new String(dst, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
