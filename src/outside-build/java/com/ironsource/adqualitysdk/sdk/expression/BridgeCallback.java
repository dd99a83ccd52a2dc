/*
 * Adapts a ScriptListener callback to an ApiCall. The constructor stores the call, the result
 * chain and the context. Each onResult then packs the event name and data into a two-element
 * argument list, runs the call with the stored chain and context, and returns the call's result
 * cast to JSONObject.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class BridgeCallback implements ScriptListener {

    private ApiCall apiCall;
    private ChainRequest resultHandler;
    private CallContext2 callContext;

    BridgeCallback(final ApiCall callback, final ChainRequest handler, final CallContext2 context) {
        this.apiCall = callback;
        this.resultHandler = handler;
        this.callContext = context;
    }

    @Override
    public final JSONObject onResult(final String event, final JSONObject data) {
        JSONObject result;
        // The event goes first and the data second, so the ApiCall sees them as positional
        // arguments 0 and 1.
        List<Object> args = Arrays.asList(event, data);
        // The cast requires the call's result to be a JSONObject or null; any other type raises
        // ClassCastException here.
        result = (JSONObject) apiCall.invoke(resultHandler, callContext, args).getResult();
        return result;
    }

}
