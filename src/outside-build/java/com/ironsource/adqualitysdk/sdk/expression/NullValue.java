package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class NullValue extends ChainLink {

    private static char[] alphabet;
    private static char multiplier;
    private static int phase = 1;
    private static NullValue instance;
    private static int index;

    static {
        initTables();
        instance = new NullValue();
        int step = phase + 63;
        index = step % 128;
    }

    public NullValue() {
        super(SourcePosition.of("", -1));
    }

    public static synchronized NullValue getInstance() {
        int current = phase;
        int step = current + 47;
        index = step % 128;
        NullValue result = instance;
        int after = current + 97;
        index = after % 128;
        if (after % 2 == 0) {
            return result;
        }
        ((NullValue) null).superHashCode();
        throw null;
    }

    @Override
    public final ChainResult handle(ChainRequest req, CallContext2 ctx) {
        ChainResult result = new ChainResult(null);
        int step = phase + 21;
        index = step % 128;
        return result;
    }

    @Override
    public final String toString() {
        int step = phase + 25;
        index = step % 128;
        int len;
        int delta;
        if (step % 2 == 0) {
            len = (ViewConfiguration.getScrollBarSize() >> 8) + 4;
            delta = 67 - ExpandableListView.getPackedPositionType(0L);
        } else {
            len = 2 << (ViewConfiguration.getScrollBarSize() << 108);
            delta = 21 - ExpandableListView.getPackedPositionType(0L);
        }
        String result = decodeString(len, (byte) delta, "\u0001\0\u00af\u00af").intern();
        int after = phase + 17;
        index = after % 128;
        return result;
    }

    // Decodes an obfuscated string constant as character pairs over a key table.
    private static String decodeString(int len, byte delta, String src) {
        char[] chars = (src != null ? src.toCharArray() : null);
        String result;
        synchronized (DigraphCipher.lock) {
            char[] keyTab = alphabet;
            char mod = multiplier;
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

    static void initTables() {
        multiplier = '\u0002';
        alphabet = new char[]{'n', 'u', 'l', 'o'};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
