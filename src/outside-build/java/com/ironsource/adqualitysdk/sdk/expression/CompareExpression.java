/*
 * Base class for comparison operators. It evaluates both sides and compares them numerically
 * through BigDecimal when their string forms parse. When parsing fails it falls back to the string
 * or object comparison that subclasses supply.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.math.BigDecimal;

public abstract class CompareExpression extends BinaryExpression {
    public CompareExpression(ChainLink leftChain, ChainLink rightChain, NodeInfo structure) {
        super(leftChain, rightChain, structure);
    }

    @Override
    public final ChainResult handle(ChainRequest request, CallContext2 context) {
        Object leftValue = this.getLeft().execute(request, context).getValue();
        Object rightValue = this.getRight().execute(request, context).getValue();
        try {
            // Parsing toString() lets 2 and 2.0 compare equal, because compareTo ignores scale. A
            // null side throws NullPointerException here, which routes it to the fallback.
            return new ChainResult(matchesResult(new BigDecimal(leftValue.toString()).compareTo(new BigDecimal(rightValue.toString()))));
        } catch (Exception unused) {
            // The non-short-circuit & evaluates both instanceof checks. compareStrings is used
            // only when both sides are Strings; any other mix goes to compareObjects.
            return !((leftValue instanceof String) & (rightValue instanceof String)) ? new ChainResult(compareObjects(leftValue, rightValue)) : compareStrings((String) leftValue, (String) rightValue) ? new ChainResult(true) : new ChainResult(false);
        }
    }

    abstract boolean compareObjects(Object left, Object right);

    abstract boolean compareStrings(String left, String right);

    abstract boolean matchesResult(int result);
}
