/*
 * Wraps another link so that its final value is also recorded in the request under a key's name.
 * handle evaluates nextLink fully through execute, stores the value with ChainRequest.record, and
 * returns the same result unchanged. Equality and hashing depend on the key and the nested link.
 * toString joins them with a separator text that is decoded by a private XOR routine under the
 * DecryptStateC lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;

public final class HeaderChainLink extends ChainLink {
    private static int flowState = 1;
    private static int flowCounter = 0;
    /**
     * Each decoded char is XORed with this value, and only its low 16 bits survive the char cast.
     */
    private static long xorKey = -1279474852088126975L;
    /**
     * Supplies the name under which the nested link's value is recorded.
     */
    private VariableReference headerKey;
    /**
     * The link whose value is recorded; handle calls it, so it must not be null.
     */
    private ChainLink nextLink;

    public HeaderChainLink(VariableReference headerKey, ChainLink nextLink, ChainState chainState) {
        super(chainState);
        this.headerKey = headerKey;
        this.nextLink = nextLink;
    }

    @Override
    public final ChainResult handle(ChainRequest request, CallContext2 context2) {
        int i = flowCounter + 89;
        flowState = i % 128;
        int i1 = i % 2;
        // execute follows any links handed back until a final result arrives. That result must be
        // non-null, because getValue is called on it next.
        ChainResult result = nextLink.execute(request, context2);
        // Recording happens after evaluation, so the stored value is the final one, not an
        // intermediate link.
        request.record(headerKey.getName(), result.getValue());
        int i2 = flowState + 73;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final String toString() {
        String str = new StringBuilder().append(headerKey).append(decrypt("", Color.red(0) + 58477).intern()).append(nextLink).toString();
        int i = flowCounter + 17;
        flowState = i % 128;
        int i2 = i % 2;
        return str;
    }

    @Override
    public final boolean equals(Object o) {
        int i = flowCounter + 83;
        flowState = i % 128;
        if (i % 2 == 0) {
            super.hashCode();
            throw null;
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HeaderChainLink that = (HeaderChainLink) o;
        // Compares the keys in a null-safe way: two null keys count as equal.
        if (!(headerKey != null ? headerKey.equals(that.headerKey) : that.headerKey == null)) {
            int i2 = flowState + 41;
            flowCounter = i2 % 128;
            if (!(i2 % 2 != 0)) {
                return false;
            }
            super.hashCode();
            throw null;
        }
        if (nextLink != null) {
            int i3 = flowCounter + 117;
            flowState = i3 % 128;
            return nextLink.equals(that.nextLink);
        }
        return that.nextLink == null;
    }

    @Override
    public final int hashCode() {
        // Works on a local copy; the static counter itself is not advanced here.
        int counter = flowCounter;
        int i = counter + 77;
        flowState = i % 128;
        boolean z = !(i % 2 == 0);
        int result = 0;
        if (headerKey != null) {
            counter++;
            flowState = counter % 128;
            boolean z2 = !(counter % 2 == 0);
            if (z2) {
                result = headerKey.hashCode();
                int i2 = flowCounter + 111;
                flowState = i2 % 128;
                int i3 = i2 % 2;
            } else {
                headerKey.hashCode();
                throw null;
            }
        }
        // Combines the two field hashes with the usual 31 multiplier, and null fields count as 0.
        // For example, a key hash of 2 and a next-link hash of 5 give 2*31+5 = 67.
        int result2 = result * 31;
        if (nextLink != null) {
            int i4 = flowCounter + 33;
            flowState = i4 % 128;
            int i5 = i4 % 2;
            return result2 + nextLink.hashCode();
        }
        return result2 + 0;
    }

    /**
     * Returns the key whose name handle uses for recording.
     */
    public final VariableReference getHeaderKey() {
        int i = flowCounter + 49;
        flowState = i % 128;
        int i2 = i % 2;
        VariableReference variableReference = headerKey;
        int i3 = flowState + 19;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return variableReference;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String decrypt(String str, int i) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // The key and index are shared static fields, so the lock keeps callers from interleaving.
        synchronized (DecryptStateC.lock) {
            DecryptStateC.key = i;
            char[] cArr = new char[charArray.length];
            DecryptStateC.index = 0;
            for (; DecryptStateC.index < charArray.length; DecryptStateC.index++) {
                // Char n becomes input[n] XOR (n*key) XOR xorKey, cut to 16 bits. At n = 0 the
                // middle term is 0, so only xorKey's low bits change the first char.
                cArr[DecryptStateC.index] = (char) (charArray[DecryptStateC.index] ^ (DecryptStateC.index * DecryptStateC.key) ^
                        HeaderChainLink.xorKey);
            }
            // The output has the same length as the input; here i acts as the key, not as a
            // length.
            return new String(cArr);
        }
    }
}
