/*
 * Post-decrement: reads a variable, stores that value minus one back under the variable's name,
 * and returns the value read before the change.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public final class PostDecrementExpression extends ChainLink {
    private VariableReference variable;

    public PostDecrementExpression(VariableReference variable, NodeInfo nodeInfo) {
        super(nodeInfo);
        this.variable = variable;
    }

    @Override
    public final ChainResult handle(ChainRequest request, CallContext2 context) {
        ChainResult chainResult = this.variable.execute(request, context);
        // intValue() truncates, so a Double value of 2.7 is stored back as the Integer 1.
        request.assign(this.variable.getName(), Integer.valueOf(chainResult.asNumber().intValue() - 1));
        return chainResult;
    }
}
