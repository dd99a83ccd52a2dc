/*
 * Runs a step repeatedly while a condition link evaluates true, so this class works as a loop node
 * in the request chain. Before each pass, execute evaluates the condition again and gives the same
 * request and call context to next. Any state that next changes in the request is therefore what
 * the condition sees on its following test. toString renders the node as two decoded text pieces
 * around the condition and next. equals and hashCode compare both fields and allow either to be
 * null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;

public final class ConditionalChain extends RequestStep {
    /**
     * While use_bytes is set, decodeString always takes the byte path; the char and int-array
     * paths run only if this flag is false.
     */
    private static boolean use_bytes = true;
    private static int charOffset = 209;
    private static boolean use_charsStr = true;
    private static char[] encodedData = {'\u0148', '\u0139', '\u013a', '\u013d', '\u0136', '\u00f1', '\u00f9', '\u00fa'};

    private ChainLink condition;
    private RequestStep next;

    public ConditionalChain(ChainLink condition, RequestStep next) {
        this.condition = condition;
        this.next = next;
    }

    /**
     * A result that reports done stops the loop without being returned, while a matching result is
     * passed up at once; any other result leads to another condition test. A condition that is
     * false from the start and a done result both end in an empty ChainResult(null).
     */
    @Override
    public final ChainResult execute(ChainRequest request, CallContext2 callContext) {
        // Both condition and next must be non-null here, because they are dereferenced without the
        // null checks that equals and hashCode apply.
        while (condition.execute(request, callContext).isTrue()) {
            ChainResult result = next.execute(request, callContext);
            if (result.isDone()) {
                break;
            } else if (result.isMatch()) {
                return result;
            }
        }

        return new ChainResult(null);
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append(decodeString(null, null, View.combineMeasuredStates(0, 0) + 127,
                        "\u0087\u0086\u0085\u0084\u0083\u0082\u0081").intern())
                .append(condition)
                .append(decodeString(null, null, 127 - TextUtils.indexOf("", "", 0, 0), "\u0086\u0088").intern())
                .append(next)
                .toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ConditionalChain that = (ConditionalChain) o;

        return (condition != null ? condition.equals(that.condition) : that.condition == null) &&
                (next != null ? next.equals(that.next) : that.next == null);
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the multiplier 31 and uses 0 for a null field, so
        // objects that are equal under equals also hash alike.
        int hash = condition == null ? 0 : condition.hashCode();
        hash = 31 * hash + (next == null ? 0 : next.hashCode());
        return hash;
    }

    // Decodes a string by reading table entries in reverse index order and subtracting the offset.
    private static String decodeString(int[] intArray, String str, int sSize, String byteStr) {
        try {
            // ISO-8859-1 turns each char up to U+00FF into exactly one byte, so the array has one
            // entry per char of byteStr; Java bytes are signed, which is why sSize is added to
            // each before it indexes encodedData.
            byte[] bytes = byteStr != null ? byteStr.getBytes("ISO-8859-1") : null;
            char[] charsStr = str != null ? str.toCharArray() : null;

            // DecodeState2.index and DecodeState2.length are shared static fields used as loop
            // counters, so the lock stops concurrent decodes from overwriting each other's
            // position.
            synchronized (DecodeState2.lock) {
                char[] decoded_text = encodedData;
                int indexOffset = charOffset;

                if (use_bytes) {
                    char[] decodedString = new char[DecodeState2.length = bytes.length];
                    for (DecodeState2.index = 0; DecodeState2.index < DecodeState2.length; DecodeState2.index++) {
                        // Output position i reads the input from its end, so the result is
                        // reversed relative to byteStr, and each table char has charOffset
                        // subtracted.
                        decodedString[DecodeState2.index] = (char) (decoded_text[bytes[DecodeState2.length - 1 - DecodeState2.index] + sSize] - indexOffset);
                    }
                    return new String(decodedString);
                }

                if (use_charsStr) {
                    char[] decodedString = new char[DecodeState2.length = charsStr.length];
                    for (DecodeState2.index = 0; DecodeState2.index < DecodeState2.length; DecodeState2.index++) {
                        decodedString[DecodeState2.index] = (char) (decoded_text[charsStr[DecodeState2.length - 1 - DecodeState2.index] - sSize] - indexOffset);
                    }
                    return new String(decodedString);
                }

                char[] decodedString = new char[DecodeState2.length = intArray.length];
                for (DecodeState2.index = 0; DecodeState2.index < DecodeState2.length; DecodeState2.index++) {
                    decodedString[DecodeState2.index] = (char) (decoded_text[intArray[DecodeState2.length - 1 - DecodeState2.index] - sSize] - indexOffset);
                }
                return new String(decodedString);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the inferred type T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(...), so the compiler
     * treats that path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
