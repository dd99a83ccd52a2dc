/*
 * Runs a primary rule and, if that rule throws, runs a fallback rule with the caught Throwable
 * placed in a new request, much like try/catch. The Throwable is stored under a key derived from
 * the reference's name, so the fallback can look it up by that name. Without a reference the map
 * passed to the fallback stays empty.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.HashMap;
import java.util.Map;

public final class ExceptionHandlingStep extends RequestStep {
    private CompositeRule primary;
    private CompositeRule fallback;
    private VariableReference reference;

    public ExceptionHandlingStep(CompositeRule primary, CompositeRule fallback, VariableReference reference) {
        this.primary = primary;
        this.fallback = fallback;
        this.reference = reference;
    }

    /**
     * Returns ChainResult(null) when primary is null, or when it throws and there is no fallback.
     * A Throwable raised inside fallback is not caught here and propagates to the caller.
     */
    @Override
    public final ChainResult execute(ChainRequest request, CallContext2 callContext) {
        try {
            if (primary != null) {
                return primary.execute(new ChainRequest(request), callContext);
            }
        } catch (Throwable t) {
            if (fallback != null) {
                Map<String, Object> error = new HashMap<>();
                if (reference != null) {
                    error.put(ErrorKeys.key(reference.getName()), t);
                }

                return fallback.execute(new ChainRequest(error, request), callContext);
            }
        }

        return new ChainResult(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExceptionHandlingStep that = (ExceptionHandlingStep) o;

        return (primary != null ? primary.equals(that.primary) : that.primary == null) &&
                (fallback != null ? fallback.equals(that.fallback) : that.fallback == null) &&
                (reference != null ? reference.equals(that.reference) : that.reference == null);
    }

    @Override
    public final int hashCode() {
        int hash = primary == null ? 0 : primary.hashCode();
        hash = 31 * hash + (fallback == null ? 0 : fallback.hashCode());
        hash = 31 * hash + (reference == null ? 0 : reference.hashCode());
        return hash;
    }
}
