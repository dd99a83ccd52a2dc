package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class ParenthesizedExpression
        extends ChainLink {

    private ChainLink inner;

    public ParenthesizedExpression(ChainLink inner, ChainState state) {
        super(state);
        this.inner = inner;
    }

    @Override
    public ChainResult evaluate(ChainRequest request, CallContext2 context) {
        return inner.execute(request, context);
    }

    @Override
    public String toString() {
        return decode((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 54763), "\u0000\u0000\u0000\u0000", "", TextUtils.indexOf("", "", 0, 0) - 635778519, "").intern() + inner + decode((char) (25118 - (ViewConfiguration.getTouchSlop() >> 8)), "\u0000\u0000\u0000\u0000", "", 2016663876 - View.MeasureSpec.getSize(0), "").intern();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParenthesizedExpression that = (ParenthesizedExpression) o;

        return ((inner != null) ? inner.equals(that.inner) : (that.inner == null));
    }

    @Override
    public int hashCode() {
        return (inner != null) ? inner.hashCode() : 0;
    }


    private static long decodeKey;
    private static int decodeOffset;
    private static char decodeSalt = '\u11ee';

    private static String decode(final char xorKey, final String seed, final String ciphertext, final int sum, final String tableData) {
        final char[] table = tableData != null ? tableData.toCharArray() : null;
        final char[] cipherText = ciphertext != null ? ciphertext.toCharArray() : null;
        final char[] seedString = seed != null ? seed.toCharArray() : null;

        synchronized (CipherState.lock) {

            char[] state = table.clone();
            char[] mod = seedString.clone();
            state[0] = (char) (state[0] ^ xorKey);
            mod[2] += (char) sum;

            final char[] results = new char[cipherText.length];

            CipherState.index = 0;
            while (CipherState.index < cipherText.length) {
                final int idx1 = (CipherState.index + 2) % 4;
                final int idx2 = (CipherState.index + 3) % 4;

                CipherState.value = (char) ((state[CipherState.index % 4] * 32718 + mod[idx1]) % 65535);
                mod[idx2] = (char) ((state[idx2] * 32718 + mod[idx1]) / 65535);
                state[idx2] = CipherState.value;

                results[CipherState.index] = (char) (cipherText[CipherState.index] ^ state[idx2] ^ decodeKey ^ decodeOffset ^ decodeSalt);
                ++CipherState.index;
            }

            return new String(results);
        }
    }

}
