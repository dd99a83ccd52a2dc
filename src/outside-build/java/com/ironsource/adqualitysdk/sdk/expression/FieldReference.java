/*
 * Resolves a named member on the value produced by a target link. If that value is a CallContext2
 * the name is looked up with find; otherwise the field is read by reflection, and any failure
 * yields a result holding null. equals and hashCode are built from the target link and the field
 * name. toString joins the target text, a separator produced by decryptString and the name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.nio.charset.StandardCharsets;

public final class FieldReference extends ChainLink {
    private static int cycle = 1;
    private static int phase;
    /**
     * The source array from which decryptString copies its chars.
     */
    private static char[] keyChars = {'d'};
    /**
     * The link whose evaluated value holds the member named by fieldName.
     */
    private ChainLink target;
    private String fieldName;

    public FieldReference(ChainLink link, String fieldName, NodeInfo nodeInfo) {
        super(nodeInfo);
        this.target = link;
        this.fieldName = fieldName;
    }

    @Override
    public final ChainResult handle(ChainRequest request, CallContext2 context) {
        int step = cycle + 107;
        phase = step % 128;
        Object next;
        if (step % 2 != 0) {
            next = this.target.execute(request, context).getValue();
            boolean isContext = next instanceof CallContext2;
            int trap = 42 / 0;
            if (isContext) {
                return new ChainResult(((CallContext2) next).find(this.fieldName));
            }
        } else {
            next = this.target.execute(request, context).getValue();
            // A CallContext2 value is searched by name instead of by reflection, so its entries
            // take priority over its Java fields.
            if (next instanceof CallContext2) {
                return new ChainResult(((CallContext2) next).find(this.fieldName));
            }
        }
        // Not a context: read the field reflectively from the value itself
        ChainResult result;
        try {
            // getDeclaredField finds only fields declared on the value's own class, not inherited
            // ones. A field that is not accessible makes get throw, and a null value throws
            // NullPointerException. Both cases become a null result, just like a missing field.
            result = new ChainResult(next.getClass().getDeclaredField(this.fieldName).get(next));
        } catch (Exception unused) {
            return new ChainResult(null);
        }
        int step2 = phase + 69;
        cycle = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final String toString() {
        String text = this.target.toString() + decryptString(null, true, new int[]{}).intern() + this.fieldName;
        int step = phase + 23;
        cycle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        int step = cycle + 87;
        phase = step % 128;
        if (step % 2 != 0) {
            Object none = null;
            none.hashCode();
            throw null;
        }
        // Two references are equal when their targets are equal and their names are equal, with
        // null matching only null in each position.
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            FieldReference other = (FieldReference) o;
            if (this.target != null) {
                int step2 = cycle + 25;
                phase = step2 % 128;
                int parity = step2 % 2;
                if (!this.target.equals(other.target)) {
                    return false;
                }
            } else if (other.target != null) {
                return false;
            }
            if (this.fieldName != null) {
                int step2 = cycle + 17;
                phase = step2 % 128;
                int parity = step2 % 2;
                boolean equals = this.fieldName.equals(other.fieldName);
                int step3 = cycle + 65;
                phase = step3 % 128;
                int parity2 = step3 % 2;
                return equals;
            }
            if (other.fieldName == null) {
                int step2 = cycle + 97;
                phase = step2 % 128;
                int parity = step2 % 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = phase + 103;
        cycle = step % 128;
        int parity = step % 2;
        int nameHash = 0;
        // The hash is 31 * targetHash + nameHash, with a null part counting as 0; for example, a
        // null target with a name hash of h gives h. It stays consistent with equals as long as
        // the target link's own equals and hashCode agree.
        int result = (this.target != null ? this.target.hashCode() : 0) * 31;
        if (this.fieldName != null) {
            int step2 = cycle + 55;
            phase = step2 % 128;
            if (step2 % 2 != 0) {
                nameHash = this.fieldName.hashCode();
                int trap = 83 / 0;
            } else {
                nameHash = this.fieldName.hashCode();
            }
        }
        return result + nameHash;
    }

    private static String decryptString(String str, boolean reverse, int[] params) {
        synchronized (DecodeState.lock) {
            // ISO_8859_1 gives exactly one byte per char, so for chars up to 255 the flag array
            // lines up index for index with the output.
            byte[] flags = str != null ? str.getBytes(StandardCharsets.ISO_8859_1) : null;
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = keyChars;
            char[] chars = new char[length];
            // Copies length chars from keyChars starting at start, so start + length must fit
            // inside keyChars.
            System.arraycopy(source, start, chars, 0, length);
            if (flags != null) {
                char[] mixed = new char[length];
                DecodeState.index = 0;
                char previous = 0;
                while (DecodeState.index < length) {
                    if (flags[DecodeState.index] != 1) {
                        // Each output char is twice the source char, plus 1 where the flag byte is
                        // 1, minus the previous output char. For example, a source of 10 with flag
                        // 1 and a previous char of 5 gives 16.
                        mixed[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        previous = mixed[DecodeState.index];
                    } else {
                        mixed[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        previous = mixed[DecodeState.index];
                    }
                    DecodeState.index++;
                }
                chars = mixed;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation positions: with length 4 and rotation 1, abcd becomes
                // bcda.
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    // Reverses the order of the chars, so abc becomes cba.
                    reversed[DecodeState.index] = chars[(length - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                chars = reversed;
            }
            // The shift applies only when it is positive, and subtracts it from each char; a shift
            // of 3 turns a char of 70 into 67.
            if ((shift > 0 ? 'X' : 22) != 22) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                    DecodeState.index++;
                }
            }
            return new String(chars);
        }
    }
}
