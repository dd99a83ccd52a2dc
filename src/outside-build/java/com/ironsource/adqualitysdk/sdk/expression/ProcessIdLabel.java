/*
 * Holds a comparison test and its label. On its non-throwing path, matchesResult accepts only
 * negative comparison results. getLabel decodes its text under the DecryptStateB lock, passing an
 * argument derived from the process id. The decode loop works on the same shared static state as
 * NegatedHandler's.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public final class ProcessIdLabel extends ComparisonBase {
    private static long xorKey = -3168950703015214265L;
    private static int callIdx = 1;
    private static int lastResult = 0;

    public ProcessIdLabel(ChainLink chainLink, ChainLink chainLink2, ChainState chainState) {
        super(chainLink, chainLink2, chainState);
    }

    @Override
    final boolean matchesResult(int i) {
        int i2 = lastResult;
        callIdx = (i2 + 115) % 128;
        if (callIdx % 2 == 0) {
            super.hashCode();
            throw null;
        } else if (!(i < 0)) {
            return false;
        } else {
            callIdx = (i2 + 125) % 128;
            if ((callIdx % 2 == 0 ? 'O' : 's') == 's') {
                return true;
            }
            return false;
        }
    }

    @Override
    public final String getLabel() {
        callIdx = (lastResult + 7) % 128;
        // The process id is shifted and then incremented to form decode's second argument, and the
        // counter parity picks the shift direction.
        return decodeProcessString("\ufdff\u2fd6\u6eb0\ufdc3\ue3b9", (callIdx % 2 == 0 ? android.os.Process.myPid() << 6 : android.os.Process.myPid() >> 22) + 1).intern();
    }

    // Decodes an obfuscated string constant; the first four chars only seed the XOR.
    private static String decodeProcessString(String encoded, int m) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (DecryptStateB.lock) {
            char[] result = DecryptStateB.prepare(xorKey, chars, m);
            DecryptStateB.index = 4;
            while (DecryptStateB.index < result.length) {
                DecryptStateB.previous = DecryptStateB.index - 4;
                // Each char after the seed is XORed with seed char index % 4 and with the key
                // times its distance past the seed; index 5 uses seed char 1 and xorKey * 1.
                result[DecryptStateB.index] = (char) ((result[DecryptStateB.index]
                        ^ result[DecryptStateB.index % 4])
                        ^ (DecryptStateB.previous * xorKey));
                DecryptStateB.index++;
            }

            // The four seed chars are dropped from the returned text.
            return new String(result, 4, result.length - 4);
        }
    }

}
