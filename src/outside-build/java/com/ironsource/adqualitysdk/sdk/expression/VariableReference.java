/*
 * Looks up a named variable. The constructor decodes the key through ErrorKeys. handle asks the
 * request to resolve the name and, if that throws, falls back to a lookup in the call context.
 * When both fail it logs an error and returns a null result. Equality, hashing and toString all
 * use the stored name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

public final class VariableReference extends ChainLink {
    private static int cycle = 1;
    private static int phase = 0;
    private static long labelKey = 8231060364501966754L;
    private String name;

    public VariableReference(String key, NodeInfo nodeInfo) {
        super(nodeInfo);
        // The decoded form is stored, so getName, equals, hashCode and assignments made by other
        // expressions all see the decoded name.
        this.name = ErrorKeys.decodeKey(key);
    }

    public final String getName() {
        int step = cycle + 7;
        phase = step % 128;
        if ((step % 2 != 0 ? 'c' : 'A') != 'c') {
            return this.name;
        } else {
            Object none = null;
            none.hashCode();
            throw null;
        }
    }

    @Override
    public final ChainResult handle(ChainRequest request, CallContext2 context) {
        try {
            // Only an exception from resolve triggers the fallback. A resolve that returns null
            // yields a null result without consulting the context.
            return new ChainResult(request.resolve(this.getName()));
        } catch (Exception it) {
            ApiCall value = context.find(this.getName());
            if (value != null) {
                return new ChainResult(value);
            }
            // The log entry carries the context's tag, a decoded prefix, this reference's text and
            // describe() output, and the original exception.
            ErrorLog.logError(context.getTag(), decodeLabel("", ViewConfiguration.getEdgeSlop() >> 16).intern() + this + this.describe(), it);
            ChainResult result = new ChainResult(null);
            int step = phase + 55;
            cycle = step % 128;
            int parity = step % 2;
            return result;
        }
    }

    @Override
    public final String toString() {
        int step = phase + 25;
        cycle = step % 128;
        if ((step % 2 == 0 ? ']' : '0') == ']') {
            getName();
            Object none = null;
            none.hashCode();
            throw null;
        }
        String text = getName();
        int step2 = cycle + 121;
        phase = step2 % 128;
        int parity = step2 % 2;
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                int step = cycle + 11;
                phase = step % 128;
                if (step % 2 != 0) {
                    o.getClass();
                    throw null;
                }
                if (this.getClass() == o.getClass()) {
                    // Two references are equal when their decoded names match.
                    return this.name.equals(((VariableReference) o).name);
                }
            }
            return false;
        }
        int step = phase + 59;
        cycle = step % 128;
        int parity = step % 2;
        return true;
    }

    @Override
    public final int hashCode() {
        int step = phase + 9;
        cycle = step % 128;
        int parity = step % 2;
        // A null name hashes to 0.
        if (this.name == null) {
            return 0;
        }
        int hash = this.name.hashCode();
        int step2 = cycle + 37;
        phase = step2 % 128;
        int parity2 = step2 % 2;
        return hash;
    }

    private static String decodeLabel(String str, int firstSlashCount) {
        synchronized (DecryptStateB.lock) {
            char[] charArray = str != null ? str.toCharArray() : null;
            // prepare returns a buffer whose first four chars serve as a key. The loop XORs each
            // later char with key char index % 4 and with its offset from position 4 multiplied by
            // labelKey.
            char[] prepare = DecryptStateB.prepare(labelKey, charArray, firstSlashCount);
            for (DecryptStateB.index = 4; DecryptStateB.index < prepare.length; ++DecryptStateB.index) {
                DecryptStateB.offset = DecryptStateB.index - 4;
                prepare[DecryptStateB.index] = (char) ((prepare[DecryptStateB.index] ^ prepare[DecryptStateB.index % 4]) ^ (DecryptStateB.offset * labelKey));
            }
            firstSlashCount = 4;
            charArray = prepare;
            // The four key chars are dropped, so the returned text is four chars shorter than the
            // prepared buffer.
            str = new String(charArray, firstSlashCount, prepare.length - firstSlashCount);
        }
        return str;
    }
}
