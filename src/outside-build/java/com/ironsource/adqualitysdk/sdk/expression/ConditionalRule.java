/*
 * Chooses between two RequestStep branches by testing a ChainLink condition. evaluate executes the
 * condition against the request and context and runs thenRule when the result is truthy. Otherwise
 * it runs elseRule, or returns a result wrapping Boolean.FALSE when there is no elseRule. The
 * chosen branch receives the caller's request and context unchanged. toString joins the condition
 * and both branches with pieces that decodeString recovers by a per-character XOR under
 * DecryptStateC.lock, and the piece before each branch depends on whether that branch is a
 * CompositeRule.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ConditionalRule extends RequestStep {
    private static int pivot = 1;
    private static int cursor = 0;
    /**
     * Optional branch; when null, a false condition yields Boolean.FALSE and nothing further is
     * evaluated.
     */
    private RequestStep elseRule;
    /**
     * Branch run when the condition is truthy; evaluate calls it without a null check, so it must
     * be set for that path.
     */
    private RequestStep thenRule;
    private ChainLink condition;
    public ConditionalRule(ChainLink chainLink, RequestStep requestStep, RequestStep requestStep2) {
        this.condition = chainLink;
        this.thenRule = requestStep;
        this.elseRule = requestStep2;
    }

    @Override
    public final ChainResult evaluate(ChainRequest request, CallContext2 context) {
        // The condition is executed once per call, before either branch, so anything it does
        // happens whichever branch is taken.
        if (this.condition.execute(request, context).isTruthy()) {
            int i = cursor + 95;
            pivot = i % 128;
            int parity = i % 2;
            return this.thenRule.evaluate(request, context);
        } else if ((this.elseRule != null ? '3' : (char) 8) != '3') {
            return new ChainResult(Boolean.FALSE);
        }
        int next = pivot + 21;
        cursor = next % 128;
        int nextParity = next % 2;
        return this.elseRule.evaluate(request, context);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString("\ue2a0\u1a66\u137b\u08ba", (int) (TypedValue.complexToFloat(0) + 63689)).intern());
        sb.append(this.condition);
        sb.append(decodeString("\ue2e0", 55442 + (TextUtils.indexOf("", '0', 0, 0) | 0)).intern());
        // The separator before the then branch depends on its type, so a CompositeRule branch gets
        // different surrounding text than a single step.
        if (!(this.thenRule instanceof CompositeRule)) {
            sb.append(decodeString("\ue2c3", TextUtils.lastIndexOf("", '0') + 55824).intern());
        } else {
            int i = pivot + 25;
            cursor = i % 128;
            sb.append(decodeString("\ue2e9", i % 2 != 0 ? AndroidCharacter.getMirror('\u0015') + 9495 : 22415 - AndroidCharacter.getMirror('0')).intern());
        }
        sb.append(this.thenRule);
        // The else part, with its own separator and keyword text, is rendered only when an else
        // branch exists.
        if (this.elseRule != null) {
            RequestStep requestStep = this.elseRule;
            if (!(requestStep instanceof CompositeRule)) {
                sb.append(decodeString("\ue2c3", 55823 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
            } else {
                int next = cursor + 117;
                pivot = next % 128;
                int parity = next % 2;
                sb.append(decodeString("\ue2e9", 22367 - ExpandableListView.getPackedPositionGroup(0L)).intern());
            }
            sb.append(decodeString("\ue2ac\u5394\u80d8\uf13f", 45361 + View.resolveSizeAndState(0, 0, 0)).intern());
            if ((this.elseRule instanceof CompositeRule ? '\\' : (char) 27) != 27) {
                int next = pivot + 69;
                cursor = next % 128;
                sb.append(decodeString("\ue2e9", next % 2 != 0 ? 29229 % TextUtils.getTrimmedLength("") : 22367 - TextUtils.getTrimmedLength("")).intern());
            } else {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                sb.append(decodeString("\ue2c3", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 55822).intern());
            }
            sb.append(this.elseRule);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = pivot + 107;
            cursor = i % 128;
            int parity = i % 2;
            return true;
        } else if ((obj != null ? '<' : 'T') != '<' || getClass() != obj.getClass()) {
            return false;
        } else {
            ConditionalRule conditionalRule = (ConditionalRule) obj;
            ChainLink chainLink = this.condition;
            // Each field is compared null-aware: two nulls match, a null against a non-null does
            // not, and otherwise the field's own equals decides.
            if (chainLink == null) {
                if (conditionalRule.condition != null) {
                    return false;
                }
            } else {
                int next = pivot + 105;
                cursor = next % 128;
                int parity = next % 2;
                if (!chainLink.equals(conditionalRule.condition)) {
                    return false;
                }
            }
            RequestStep requestStep = this.thenRule;
            if (requestStep == null) {
                if (conditionalRule.thenRule != null) {
                    return false;
                }
            } else {
                int next = cursor + 99;
                pivot = next % 128;
                int parity = next % 2;
                if (!requestStep.equals(conditionalRule.thenRule)) {
                    return false;
                }
            }
            RequestStep otherElseRule = conditionalRule.elseRule;
            if (this.elseRule != null) {
                boolean equals = this.elseRule.equals(otherElseRule);
                int next = cursor + 111;
                pivot = next % 128;
                int parity = next % 2;
                return equals;
            }
            // When both else steps are null, the rules are equal.
            if (otherElseRule == null) {
                int counter = cursor;
                int next = counter + 37;
                pivot = next % 128;
                counter += 113;
                pivot = counter % 128;
                int parity = counter % 2;
                return true;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Combines the fields as ((condition * 31) + then) * 31 + else, with 0 for a null field;
        // hashes 1 and 2 with a null else give (31 + 2) * 31 + 0 = 1023.
        int hashCode = (this.condition != null ? this.condition.hashCode() : 0) * 31;
        int thenHash;
        if (this.thenRule != null) {
            int next = pivot + 107;
            cursor = next % 128;
            int parity = next % 2;
            thenHash = this.thenRule.hashCode();
        } else {
            thenHash = 0;
        }
        int combined = (hashCode + thenHash) * 31;
        if (this.elseRule != null) {
            i = this.elseRule.hashCode();
            int next = pivot + 3;
            cursor = next % 128;
            int parity = next % 2;
        }
        return combined + i;
    }

    // ================= Simple on-demand character decryption  ====================

    /**
     * The key used to encrypt and decrypt string chars.
     */
    private static long tokenIndex = 6358713412985873097L;
    private static String decodeString(String str, int key) {
        // A null str leaves charArray null, so reading its length below throws a
        // NullPointerException.
        char[] charArray = (char[]) ((Object) (str != null ? str.toCharArray() : str));
        // Holding DecryptStateC.lock stops concurrent callers from sharing the static key and
        // index mid-loop.
        synchronized (DecryptStateC.lock) {
            DecryptStateC.key = key;
            char[] decoded = new char[charArray.length];
            DecryptStateC.index = 0;
            for (; DecryptStateC.index < charArray.length; DecryptStateC.index++) {
                // Each char is XORed with index times key and with tokenIndex, and the cast keeps
                // the low 16 bits. At index 0 the product is zero, so a one-character input
                // decodes the same whatever key is passed.
                decoded[DecryptStateC.index] = (char) ((charArray[DecryptStateC.index] ^ (DecryptStateC.index * DecryptStateC.key)) ^ tokenIndex);
            }
            return new String(decoded);
        }
    }
}
