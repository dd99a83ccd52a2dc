/*
 * Runs a fixed sequence of RequestStep objects as one step. evaluate hands each step in turn the
 * same ChainRequest, built once from the caller's request. It stops at the first result that is
 * aborted, done or abandoned, so later steps never run after that. Otherwise it returns the last
 * step's result, and an empty sequence gives a fresh ChainResult holding null. toString renders
 * the steps between text pieces produced by decodeString, which serializes callers through
 * CipherState.lock because its working values live in static fields of CipherState.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

public final class CompositeRule extends RequestStep {
    private static int pivot = 1;
    private static int cursor = 0;
    /**
     * Steps in evaluation order, filled once by the constructor; order and duplicates from the
     * list are kept as given.
     */
    private RequestStep[] rules;
    public CompositeRule(List<RequestStep> list) {
        // Sizing the array from the list lets toArray fill it in place; a null list fails here
        // with a NullPointerException.
        this.rules = new RequestStep[list.size()];
        list.toArray(this.rules);
    }

    @Override
    public final ChainResult evaluate(ChainRequest request, CallContext2 context) {
        // Default result when there are no steps, so a rule built from an empty list returns a
        // result wrapping null instead of failing.
        ChainResult chainResult = new ChainResult(null);
        // This one request object is passed to every step in the loop, so anything a step changes
        // on it is seen by the steps after it.
        ChainRequest chainRequest = new ChainRequest(request);
        RequestStep[] steps = this.rules;
        int length = steps.length;
        int i = 73 + pivot;
        cursor = i % 128;
        int parity = i % 2;
        for (int index = 0; index < length; index++) {
            int next = cursor + 107;
            pivot = next % 128;
            int stepParity = next % 2;
            // Each step's result replaces the previous one; for steps A, B, C where B reports
            // done, C is never evaluated and B's result is returned.
            chainResult = steps[index].evaluate(chainRequest, context);
            // The checks run in this order, aborted, then done, then abandoned, and a result with
            // any of them set ends the loop at once.
            if (chainResult.isAborted()) {
                return chainResult;
            }
            next = cursor + 125;
            pivot = next % 128;
            stepParity = next % 2;
            if (chainResult.isDone()) {
                return chainResult;
            }
            next = cursor + 23;
            pivot = next % 128;
            if (next % 2 == 0) {
                chainResult.isAbandoned();
                throw null;
            }
            if (chainResult.isAbandoned()) {
                return chainResult;
            }
        }
        int last = pivot + 17;
        cursor = last % 128;
        int lastParity = last % 2;
        // Reached only when no step stopped the chain, so this is the last step's result.
        return chainResult;
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // Opening text of the rendering; the second argument to decodeString sets how many decoded
        // characters are kept.
        sb.append(decodeString(new int[]{1291887951, 1240446813}, (Drawable.resolveOpacity(0, 0) ^ -1) + 3).intern());
        RequestStep[] steps = this.rules;
        int length = steps.length;
        int i = 25 + cursor;
        pivot = i % 128;
        int parity = i % 2;
        for (; index < length; index++) {
            int next = pivot + 29;
            cursor = next % 128;
            int stepParity = next % 2;
            RequestStep step = steps[index];
            // Each step's text sits between a decoded prefix and suffix, so n steps give n such
            // pairs between the opening and closing text.
            sb.append(decodeString(new int[]{-1107444287, 1162858250}, 3 - TextUtils.indexOf("", '0')).intern());
            sb.append(step.toString());
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            sb.append(decodeString(new int[]{77880962, -955528292}, elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern());
        }
        sb.append(decodeString(new int[]{666814581, -731463656}, 1 + TextUtils.getTrimmedLength("")).intern());
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        int i = pivot + 7;
        cursor = i % 128;
        int parity = i % 2;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CompositeRule compositeRule = (CompositeRule) obj;
        RequestStep[] steps = this.rules;
        // The constructor always assigns rules, so this branch is the one taken for rules built
        // through it.
        if (steps != null) {
            int next = pivot + 29;
            cursor = next % 128;
            int nextParity = next % 2;
            return steps.equals(compositeRule.rules);
        }
        if (compositeRule.rules != null) {
            int next = cursor + 15;
            pivot = next % 128;
            int nextParity = next % 2;
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = pivot;
        int next = i + 25;
        cursor = next % 128;
        int parity = next % 2;
        RequestStep[] steps = this.rules;
        // Returns 0 for a missing array, matching equals, which treats two null arrays as equal.
        if (steps == null) {
            i += 97;
            cursor = i % 128;
            int nullParity = i % 2;
            return 0;
        }
        return steps.hashCode();
    }

    // =================================== On-demand Decoding ========================================

    private static int[] keys = {-878904623, -835654961, -1616451241, -1017925426, -1173289858,
            264834723, 1153953933, -2036179559, -415546201, -1523816877, -800417135, 113681787,
            -1715366081, 318291152, 158945679, -712447320, -339838901, 802813279};

    // Decodes a string packed as pairs of 32-bit blocks.
    private static String decodeString(int[] data, int length) {
        // Holding CipherState.lock stops concurrent callers from overwriting each other's U, V and
        // index, which live in static fields.
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so the buffer has twice as many slots as data
            // has ints; a two-int input gives four.
            char[] decoded = new char[data.length << 1];
            // Works on a clone so that expandKey can rewrite the schedule without altering keys
            // for the next call.
            int[] schedule = keys.clone();
            CipherState.index = 0;
            while (CipherState.index < data.length) {
                // Each 32-bit int is split into its high and low 16-bit halves, then rejoined as
                // the left and right words U and V.
                block[0] = (char) (data[CipherState.index] >> 16);
                block[1] = (char) data[CipherState.index];
                block[2] = (char) (data[CipherState.index + 1] >> 16);
                block[3] = (char) data[CipherState.index + 1];
                CipherState.U = (block[0] << 16) + block[1];
                CipherState.V = (block[2] << 16) + block[3];
                CipherState.expandKey(schedule);
                // Sixteen Feistel rounds: U is XORed with a schedule word, passed through
                // roundFunction, folded into V, and the halves swap.
                for (int round = 0; round < 16; round++) {
                    CipherState.V = CipherState.roundFunction(CipherState.U ^= schedule[round]) ^ CipherState.V;
                    int swap = CipherState.U;
                    CipherState.U = CipherState.V;
                    CipherState.V = swap;
                }
                // This swap undoes the last round's swap before the two final words schedule[16]
                // and schedule[17] are XORed in.
                int swap = CipherState.U;
                CipherState.U = CipherState.V;
                CipherState.V = swap;
                CipherState.V = swap ^ schedule[16];
                CipherState.U ^= schedule[17];
                int left = CipherState.U;
                int right = CipherState.V;
                block[0] = (char) (CipherState.U >>> 16);
                block[1] = (char) CipherState.U;
                block[2] = (char) (CipherState.V >>> 16);
                block[3] = (char) CipherState.V;
                CipherState.expandKey(schedule);
                // The four chars go at twice the int index, so ints 0 and 1 fill chars 0 to 3 and
                // ints 2 and 3 fill chars 4 to 7.
                decoded[CipherState.index << 1] = block[0];
                decoded[(CipherState.index << 1) + 1] = block[1];
                decoded[(CipherState.index << 1) + 2] = block[2];
                decoded[(CipherState.index << 1) + 3] = block[3];
                CipherState.index += 2;
            }
            // Only the first length chars are kept; length must not exceed twice data.length or
            // the String constructor throws.
            return new String(decoded, 0, length);
        }
    }
}
