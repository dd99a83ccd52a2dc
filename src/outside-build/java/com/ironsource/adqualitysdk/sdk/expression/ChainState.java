/*
 * Holds a name and an integer id describing a chain link, printed as the name, a decoded separator
 * and the id. Instances come only from create, because the constructor is private, and create
 * returns null whenever LogSettings reports logging disabled. Code that receives a ChainState must
 * therefore accept null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

public final class ChainState {
    private static int flowCounter = 1;
    private static long cipherKey = 3748322457038196673L;
    private static int flowRemainder;
    private String name;
    private int id;

    public static ChainState create(String str, int i) {
        int step = flowCounter + 111;
        flowRemainder = step % 128;
        if (step % 2 != 0) {
            LogSettings.getInstance().isEnabled();
            ((ChainState) null).superHashCode();
            throw null;
        }
        // The setting is read on each call, so a link gets a state object only if logging was
        // enabled when that link was created.
        if (LogSettings.getInstance().isEnabled()) {
            ChainState chainState = new ChainState(str, i);
            int nextStep = flowRemainder + 119;
            flowCounter = nextStep % 128;
            int parity = nextStep % 2;
            return chainState;
        }
        return null;
    }

    private ChainState(String str, int i) {
        this.name = str;
        this.id = i;
    }

    public final int getId() {
        int step = flowCounter + 41;
        int remainder = step % 128;
        flowRemainder = remainder;
        int value;
        if (step % 2 != 0) {
            value = this.id;
            int trap = 63 / 0;
        } else {
            value = this.id;
        }
        remainder += 77;
        flowCounter = remainder % 128;
        if (remainder % 2 == 0) {
            ((ChainState) null).superHashCode();
            throw null;
        }
        return value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        // makeMeasureSpec(0, 0) is 0, so the offset passed is 1.
        String decrypt = decodeString("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0));
        sb.append(decrypt.intern());
        sb.append(this.id);
        String sb2 = sb.toString();
        int step = flowCounter + 49;
        flowRemainder = step % 128;
        int parity = step % 2;
        return sb2;
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String str, int offset) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (XorCipherState.LOCK) {
            // The first four chars of the prepared array act as key chars and are dropped from the
            // result, which is four chars shorter.
            char[] decoded = XorCipherState.prepare(cipherKey, chars, offset);
            XorCipherState.index = 4;
            while (XorCipherState.index < decoded.length) {
                // step starts at 0 for the first output char; each char is XORed with a key char
                // chosen by index mod 4 and with step times cipherKey.
                XorCipherState.step = XorCipherState.index - 4;
                decoded[XorCipherState.index] = (char) (int) (decoded[XorCipherState.index]
                        ^ decoded[XorCipherState.index % 4] ^ XorCipherState.step * cipherKey);
                XorCipherState.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
