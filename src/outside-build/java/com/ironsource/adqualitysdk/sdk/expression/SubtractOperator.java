/*
 * Subtracts two numbers and supplies the operator's label. compute returns a Double if either
 * operand is a Double, otherwise a Long if either is a Long, otherwise an Integer. getLabel
 * decodes its text with a 16-round, two-char block routine. That routine holds the
 * BlockCipherState lock, which NonNegativeCheck's decoder also uses, so the two classes' decodes
 * run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;

public final class SubtractOperator extends ArithmeticBase {
    private static char key0 = (char) 5535;
    private static char key1 = (char) 55214;
    private static char key2 = (char) 646;
    private static char key3 = (char) 279;
    private static int tempValue = 0;
    private static int value = 1;

    public SubtractOperator(ChainLink chainLink, ChainLink chainLink2, ChainState chainState) {
        super(chainLink, chainLink2, chainState);
    }

    @Override
    public final Number compute(Number number, Number number2) {
        value = (tempValue + 85) % 128;
        if (value % 2 == 0) {
            super.hashCode();
            throw null;
        }
        // The promotion order decides the type: Integer 5 minus Double 2.5 gives Double 2.5, and 5
        // minus 2L gives Long 3.
        if (!(number instanceof Double) && !(number2 instanceof Double)) {
            if (!(number instanceof Long)) {
                value = (tempValue + 57) % 128;
                if (value % 2 == 0) {
                    throw null;
                }
                if (!(number2 instanceof Long)) {
                    // Int subtraction wraps on overflow, so Integer.MIN_VALUE - 1 becomes
                    // Integer.MAX_VALUE. Non-integer types such as Float are truncated by intValue
                    // first.
                    return Integer.valueOf(number.intValue() - number2.intValue());
                }
            }
            // Long subtraction also wraps silently on overflow.
            return Long.valueOf(number.longValue() - number2.longValue());
        }
        // Longs are converted through doubleValue here, so values above 2^53 can lose precision.
        return Double.valueOf(number.doubleValue() - number2.doubleValue());
    }

    @Override
    public final String getLabel() {
        value = (tempValue + 43) % 128;
        // The second argument is the count of decrypted chars kept from the front of the two-char
        // buffer.
        String intern = decode("\u4997\uf0c3", value % 2 != 0 ? Color.alpha(0) + 1 : Color.alpha(0) + 0).intern();
        value = (tempValue + 7) % 128;
        int i = value % 2;
        return intern;
    }

    // Decodes an obfuscated string constant, two chars per block.
    private static String decode(String str, int i) {
        char[] toCharArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        // BlockCipherState is static, so this lock serializes the decode here with
        // NonNegativeCheck's decodes that touch the same index.
        synchronized (BlockCipherState.lock) {
            char[] decrypted = new char[toCharArray.length];
            BlockCipherState.index = 0;
            char[] cArr = new char[2];
            while (BlockCipherState.index < toCharArray.length) {
                cArr[0] = toCharArray[BlockCipherState.index];
                cArr[1] = toCharArray[BlockCipherState.index + 1];
                int i2 = 58224;
                int i3 = 0;
                // Each round first adjusts cArr[1] from cArr[0] using key1 and key2, then adjusts
                // cArr[0] from the new cArr[1] using key3 and key0. i2 starts at 58224 and falls
                // by 40503 per round, and char casts wrap everything modulo 65536.
                while (i3 < 16) {
                    int c = cArr[1] - ((((cArr[0] << 4) + key1) ^ (cArr[0] + i2)) ^ ((cArr[0] >>> 5) + key2));
                    cArr[1] = (char) c;
                    c = cArr[0] - ((((cArr[1] << 4) + key3) ^ (cArr[1] + i2)) ^ ((cArr[1] >>> 5) + key0));
                    cArr[0] = (char) c;
                    i3++;
                    i2 -= 40503;
                }
                decrypted[BlockCipherState.index] = cArr[0];
                decrypted[BlockCipherState.index + 1] = cArr[1];
                BlockCipherState.index += 2;
            }
            // Only the first i chars are kept; an i above the buffer length throws
            // StringIndexOutOfBoundsException.
            str2 = new String(decrypted, 0, i);
        }
        return str2;
    }
}
