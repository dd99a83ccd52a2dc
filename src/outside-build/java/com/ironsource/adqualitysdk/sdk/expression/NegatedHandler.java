/*
 * Inverts the boolean flag of a wrapped chain link: handle runs the inner link and returns a fresh
 * ChainResult built from the opposite flag. toString prefixes the inner link's own text with a
 * label from decode. decode runs under the DecryptStateB lock because its loop state is static and
 * shared.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

public final class NegatedHandler extends ChainLink {
    private static int callIndex = 1;
    private static int resultIndex = 0;
    private static long xorKey = 767313330286836677L;
    private ChainLink handler;

    public NegatedHandler(ChainLink chainLink, ChainState chainState) {
        super(chainState);
        this.handler = chainLink;
    }

    @Override
    public final ChainResult handle(ChainRequest chainRequest, CallContext2 callContext) {
        // The new result is built from the flag alone, so an inner true becomes false.
        return new ChainResult(!this.handler.execute(chainRequest, callContext).getFlag());
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append(decode("\uf120\uf101\ucca1\u92b1\u17bf", 1 - View.MeasureSpec.getSize(0)).intern()).append(this.handler);
        resultIndex = (callIndex + 115) % 128;
        if (!((resultIndex % 2 == 0 ? 'Y' : '%') == '%')) {
            return append.toString();
        }
        int i = 18 / 0;
        return append.toString();
    }

    // Decodes an obfuscated string constant; the first four chars only seed the XOR.
    private static String decode(String str, int i) {
        char[] toCharArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        synchronized (DecryptStateB.lock) {
            toCharArray = DecryptStateB.prepare(xorKey, toCharArray, i);
            DecryptStateB.index = 4;
            while (DecryptStateB.index < toCharArray.length) {
                DecryptStateB.previous = DecryptStateB.index - 4;
                // Each char from position 4 on is XORed with seed char index % 4 and with xorKey
                // times its distance past the seed; position 6 uses seed char 2 and xorKey * 2.
                toCharArray[DecryptStateB.index] = (char) ((toCharArray[DecryptStateB.index] ^ toCharArray[DecryptStateB.index % 4]) ^ (xorKey * DecryptStateB.previous));
                DecryptStateB.index++;
            }
            // The output omits the four seed chars, so it is four chars shorter than the array
            // that prepare returned.
            str2 = new String(toCharArray, 4, toCharArray.length - 4);
        }
        return str2;
    }
}
