/*
 * Keeps one canonical instance per distinct string: intern returns the first instance seen with a
 * given value and records a new one, so later equal strings resolve to it. The static map only
 * grows.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.HashMap;
import java.util.Map;

public final class ErrorKeys {
    private static Map<String, String> internedStrings = new HashMap();

    public static String intern(String queryParamName) {
        String internName = internedStrings.get(queryParamName);
        if (internName == null) {
            internedStrings.put(queryParamName, queryParamName);
            return queryParamName;
        }
        return internName;
    }
}
