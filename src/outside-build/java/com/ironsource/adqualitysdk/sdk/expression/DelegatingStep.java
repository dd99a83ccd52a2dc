/*
 * Wraps a single ChainLink so it can stand as a RequestStep in the chain, forwarding the request
 * and call context to it unchanged. A null action makes execute return an empty ChainResult
 * instead of failing, and toString, equals and hashCode also accept a null action. The class is
 * not final, and equals compares exact runtime classes.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public class DelegatingStep extends RequestStep {

    private static int charOffset = 143;
    private static boolean use_charsStr = true;
    private static boolean use_bytes = true;
    private static char[] encodedData = {'\u00ca'};

    /**
     * May be null; execute, toString, equals and hashCode each check for that before using it.
     */
    private ChainLink action;

    public DelegatingStep(ChainLink action) {
        this.action = action;
    }

    /**
     * Package-private accessor that returns the wrapped link, which may be null.
     */
    final ChainLink getAction() {
        return action;
    }

    /**
     * The link's own result is returned unchanged, so any match or done state it reports reaches
     * the enclosing step as it is.
     */
    @Override
    public ChainResult execute(ChainRequest request, CallContext2 callContext) {
        if (action == null) {
            return new ChainResult(null);
        } else {
            return action.execute(request, callContext);
        }
    }

    /**
     * With no action the text is only a decoded piece; otherwise a decoded piece is appended after
     * the action's own string.
     */
    @Override
    public String toString() {
        if (action == null) {
            return decodeString(null, null,
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, "\u0081").intern();
        } else {
            return new StringBuilder().append(action)
                    .append(decodeString(null, null, TextUtils.lastIndexOf("", '0') + 128, "\u0081").intern())
                    .toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain DelegatingStep, even when both hold the same action.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DelegatingStep that = (DelegatingStep) o;

        if (action != null) {
            return action.equals(that.action);
        } else {
            return that.action == null;
        }
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null action, which matches equals, where two null actions compare equal.
        if (action == null) {
            return 0;
        }
        return action.hashCode();
    }

    // Decodes a string by reading table entries in reverse index order and subtracting the offset.
    private static String decodeString(int[] intArray, String str, int sSize, String byteStr) {
        try {
            byte[] bytes = byteStr != null ? byteStr.getBytes("ISO-8859-1") : null;
            char[] charsStr = str != null ? str.toCharArray() : null;

            // The DecodeState2 counters are static and are also used by ConditionalChain, so this
            // lock serialises decoding across both classes.
            synchronized (DecodeState2.lock) {
                char[] decoded_text = encodedData;
                int indexOffset = charOffset;

                if (use_bytes) {
                    char[] decodedString = new char[DecodeState2.length = bytes.length];
                    for (DecodeState2.index = 0; DecodeState2.index < DecodeState2.length; DecodeState2.index++) {
                        // Each output char takes the input back to front, shifts it by sSize into
                        // encodedData and subtracts charOffset; because the table has a single
                        // entry, every computed index must land on position 0.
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
     * Lets the checked exception from getBytes leave decodeString unwrapped; the return type
     * exists only so the caller can write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
