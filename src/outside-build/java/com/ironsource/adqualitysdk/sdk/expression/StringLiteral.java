package com.ironsource.adqualitysdk.sdk.expression;

import android.view.KeyEvent;
import android.view.View;

public final class StringLiteral extends ValueNode<String> {

    public StringLiteral(String value, SourcePosition pos) {
        super(ErrorKeys.wrap(value), pos);
    }

    @Override
    public final String toString() {
        String result = new StringBuilder()
                .append(decodeDigraphs(1 - (KeyEvent.getMaxKeyCode() >> 16), (byte) (107 - KeyEvent.keyCodeFromString("")),
                        "\u008d").intern()).append(super.toString())
                .append(decodeDigraphs(1 - KeyEvent.normalizeMetaState(0), (byte) (View.resolveSize(0, 0) + 107), "\u008d")
                        .intern()).toString();
        int step = index + 41;
        phase = step % 128;
        if (step % 2 == 0) {
            int fail = 62 / 0;
        }
        return result;
    }

    private static int phase = 1;
    private static int index;

    // Decodes an obfuscated string constant as character pairs over a key table.
    private static String decodeDigraphs(int len, byte delta, String value) {
        char[] chars = (value != null ? value.toCharArray() : null);
        String result;
        synchronized (DigraphCipher.lock) {
            char[] keyTab = cset;
            char mod = divisor;
            char[] out = new char[len];
            if (len % 2 != 0) {
                len -= 1;
                out[len] = (char) (chars[len] - delta);
            }
            if (len > 1) {
                DigraphCipher.index = 0;
                while (DigraphCipher.index < len) {
                    DigraphCipher.charA = chars[DigraphCipher.index];
                    DigraphCipher.charB = chars[DigraphCipher.index + 1];
                    if (DigraphCipher.charA == DigraphCipher.charB) {
                        out[DigraphCipher.index] = (char) (DigraphCipher.charA - delta);
                        out[DigraphCipher.index + 1] = (char) (DigraphCipher.charB - delta);
                    } else {
                        DigraphCipher.rowA = DigraphCipher.charA / mod;
                        DigraphCipher.colA = DigraphCipher.charA % mod;
                        DigraphCipher.rowB = DigraphCipher.charB / mod;
                        DigraphCipher.colB = DigraphCipher.charB % mod;
                        if (DigraphCipher.colA == DigraphCipher.colB) {
                            DigraphCipher.rowA = (DigraphCipher.rowA + mod - 1) % mod;
                            DigraphCipher.rowB = (DigraphCipher.rowB + mod - 1) % mod;
                            out[DigraphCipher.index] = keyTab[DigraphCipher.rowA * mod + DigraphCipher.colA];
                            out[DigraphCipher.index + 1] = keyTab[DigraphCipher.rowB * mod + DigraphCipher.colB];
                        } else if (DigraphCipher.rowA == DigraphCipher.rowB) {
                            DigraphCipher.colA = (DigraphCipher.colA + mod - 1) % mod;
                            DigraphCipher.colB = (DigraphCipher.colB + mod - 1) % mod;
                            out[DigraphCipher.index] = keyTab[DigraphCipher.rowA * mod + DigraphCipher.colA];
                            out[DigraphCipher.index + 1] = keyTab[DigraphCipher.rowB * mod + DigraphCipher.colB];
                        } else {
                            out[DigraphCipher.index] = keyTab[DigraphCipher.rowA * mod + DigraphCipher.colB];
                            out[DigraphCipher.index + 1] = keyTab[DigraphCipher.rowB * mod + DigraphCipher.colA];
                        }
                    }
                    DigraphCipher.index += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    private static char[] cset = {'"'};
    private static char divisor = '\u0001';
}
