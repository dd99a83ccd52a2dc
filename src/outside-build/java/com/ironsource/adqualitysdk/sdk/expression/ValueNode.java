/*
 * A leaf node that holds one fixed value. handle wraps that value in a new ChainResult on every
 * call, and toString prints it with String.valueOf, giving "null" for a null value. equals and
 * hashCode depend only on the value and the exact runtime class.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public class ValueNode<T> extends ChainLink {

    public ValueNode(T value, SourcePosition pos) {
        super(pos);
        this.value = value;
    }

    @Override
    public final ChainResult handle(ChainRequest req, CallContext2 ctx) {
        return new ChainResult(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means that two nodes holding equal values are still unequal when
        // they are of different subclasses.
        if (o == null || getClass() != o.getClass()) return false;

        ValueNode that = (ValueNode) o;

        // This comparison is null-safe, so two nodes that both hold null are equal, which is
        // consistent with hashCode returning 0 for null.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    private T value;

}
