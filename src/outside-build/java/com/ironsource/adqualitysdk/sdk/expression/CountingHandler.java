/*
 * Evaluates a variable reference, then writes the variable's value plus one back into the request
 * under the same name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public final class CountingHandler extends ChainLink {
    private VariableReference handler;

    public CountingHandler(VariableReference variableReference, ChainState chainState) {
        super(chainState);
        this.handler = variableReference;
    }

    @Override
    public final ChainResult handle(ChainRequest chainRequest, CallContext2 callContext) {
        ChainResult execute = this.handler.execute(chainRequest, callContext);

        Number n = execute.getValue();
        // The value is truncated by intValue before adding one, so 2.7 stores 3. The result
        // returned below is the one read before this write.
        chainRequest.put(this.handler.getName(), Integer.valueOf(n.intValue() + 1));

        return execute;
    }
}
