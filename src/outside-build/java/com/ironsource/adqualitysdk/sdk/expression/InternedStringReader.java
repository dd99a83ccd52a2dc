/*
 * Reads index i of a JSON array with optString, which gives a default instead of throwing for a
 * missing index, and interns it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONArray;

final class InternedStringReader implements JsonUtils.JsonItemReader {
    InternedStringReader() {
    }

    @Override
    public final Object readItem(JSONArray jSONArray, int i) {
        return ErrorKeys.intern(jSONArray.optString(i));
    }
}
