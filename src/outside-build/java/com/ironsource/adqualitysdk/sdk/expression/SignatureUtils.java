/*
 * Computes a hex-encoded Mac over a JSON string after stripping regex matches from it, with the
 * key and charset names produced by the local decryptString. Any exception along the way, such as
 * an unknown algorithm or charset, is logged and turns into a null result.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureUtils {
    private static int guardCounter = 1;
    private static int guardIndex = 0;

    public static String computeSignature(String json) {
        int guardState;
        String encoded;
        try {
            Mac mac = Mac.getInstance(new String(new char[]{}));
            // Key bytes and message bytes both use decryptString with length 5 for the charset
            // name, so both are encoded alike.
            SecretKey key = new SecretKeySpec(decryptString("", View.resolveSize(0, 0) + 34).intern().getBytes(decryptString("", 5 - View.getDefaultSize(0, 0)).intern()), mac.getAlgorithm());

            mac.init(key);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // Matches are removed before hashing, so inputs that differ only in those matches get
            // the same signature.
            json = json.replaceAll(decryptString("", 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), "");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String json1 = json.replaceAll(decryptString("", elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1).intern(), "");
            encoded = HexEncoder.encode(mac.doFinal(json1.getBytes(decryptString("", (ViewConfiguration.getEdgeSlop() >> 16) + 5).intern())));
        } catch (Exception e) {
            SdkLogger.errorDefault(decryptString("", (KeyEvent.getMaxKeyCode() >> 16) + 9).intern(), decryptString("", (ViewConfiguration.getScrollBarSize() >> 8) + 7).intern() + e.getLocalizedMessage());
            return null;
        }
        guardState = guardCounter + 59;
        guardIndex = guardState % 128;
        if (!(guardState % 2 == 0)) throw null;
        return encoded;
    }

    //<editor-fold desc="strings decryption tool">
    private static char MULTIPLIER_1 = 64058, MULTIPLIER_2 = 64671, MULTIPLIER_3 = 21426, MULTIPLIER_4 = 2350;

    /**
     * Decodes each pair of chars with 16 rounds, each round subtracting a mix of the other half
     * shifted left by 4 and right by 5 with the MULTIPLIER constants and an offset that falls by
     * 40503 per round; the char casts make the arithmetic wrap modulo 65536. Input length must be
     * even, since each step reads index + 1, and offset is the count of chars kept, so it cannot
     * exceed that length. BlockCipherState.index is shared, hence the lock.
     */
    private static String decryptString(String what, int offset) {
        char[] x = what != null ? what.toCharArray() : null;

        synchronized (BlockCipherState.lock) {
            char[] x2 = new char[x.length];
            BlockCipherState.index = 0;
            char[] vector = new char[2];

            while (BlockCipherState.index < x.length) {
                vector[0] = x[BlockCipherState.index];
                vector[1] = x[BlockCipherState.index + 1];

                int lastOffset = 58224;

                for (int count = 0; count < 16; count++) {
                    vector[1] = (char) (vector[1] - ((vector[0] + lastOffset) ^ ((vector[0] << 4) + MULTIPLIER_1) ^ ((vector[0] >>> 5) + MULTIPLIER_2)));
                    vector[0] = (char) (vector[0] - (((vector[1] + lastOffset) ^ ((vector[1] << 4) + MULTIPLIER_3)) ^ ((vector[1] >>> 5) + MULTIPLIER_4)));
                    lastOffset -= 40503;
                }

                x2[BlockCipherState.index] = vector[0];
                x2[BlockCipherState.index + 1] = vector[1];
                BlockCipherState.index += 2;
            }

            return new String(x2, 0, offset);
        }
    }
    //</editor-fold>
}
