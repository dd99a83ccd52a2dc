/*
 * Evaluates a method call on a target node, with an optional list of nodes that give explicit
 * parameter types. evaluate computes the call arguments first and then tries several routes in
 * order: a registry API for a specially named variable, a CommandHandler, an ObjectFunction, an
 * API registered on a CallContext2, reflection through MethodLookup, and finally the context's
 * Dispatcher. Illegal access and illegal argument errors from reflection are logged and give a
 * null result, and any other exception is wrapped in a RuntimeException. toString and the log
 * messages build their text from decoded fragments around the target, the name and the arguments.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MethodInvocation
        extends Callable {

    private ChainLink target;
    private ChainLink[] arguments;

    public MethodInvocation(ChainLink target,
                            String name,
                            List<ChainLink> arguments,
                            List<ChainLink> chainArguments,
                            ChainState state) {
        super(name, chainArguments, state);

        this.target = target;
        // A null list leaves the field null, and that null later means "resolve the method from
        // runtime argument types" and "print no type list".
        if (arguments != null) {
            this.arguments = new ChainLink[arguments.size()];
            arguments.toArray(this.arguments);
        }
    }

    @Override
    public ChainResult evaluate(ChainRequest request, CallContext2 context) {

        // Evaluate request arguments
        List<Object> parameters = evaluateArguments(request, context);

        // If the target is the specially named variable, call the API of this name directly
        if (target instanceof VariableReference) {
            // This compares only the variable's name; the variable itself is not evaluated, and
            // the API is looked up by this call's name.
            if (((VariableReference) target).getName().equals(decode("", false, new int[]{}).intern())) {
                return context.getRuntime().getApiRegistry().findApi(getName()).invoke(request, context, parameters).toResult(false);
            }
        }

        // Evaluate target
        Object target = this.target.execute(request, context).getValue();

        // If target is CommandHandler, find suitable command
        if (target instanceof CommandHandler) {
            Object result = ((CommandHandler) target).handleCommand(getName(), parameters, context.getEnvironment());
            return new ChainResult(result);
        }

        // Object functions handle the call themselves
        if (target instanceof ObjectFunction) {
            ObjectFunction function = (ObjectFunction) target;
            String name = getName();
            context.getEnvironment();
            Object result = function.call(context, name, parameters, request);
            return new ChainResult(result);
        }

        // If target is call context, invoke APIs without reflection; unknown APIs are logged
        // and then looked up by reflection
        if (target instanceof CallContext2) {
            // Locking on the context object serializes lookup and invocation with other code that
            // locks the same context.
            synchronized (target) {
                CallContext2 ctx = (CallContext2) target;
                ApiCall api = ctx.getApi(getName());
                if (api != null) {
                    return api.invoke(ctx.getRequest(), ctx, parameters).toResult(false);
                }

                // If no API matches, the miss is logged and control falls through, so reflection
                // is then tried on the CallContext2 object itself.
                ErrorLog.log(context.getLogTag(),
                        decode("", false, new int[]{}).intern() + getName(),
                        new NoSuchMethodException());
            }
        }

        try {
            // Find method
            Method method;
            if (arguments != null) {
                // This method has explicitly stated parameter types, resolve those classes first
                List<Class> argClasses = resolveArgumentClasses(arguments, request, context);
                method = MethodLookup.findMethodByTypes(target, getName(), argClasses);
            } else {
                // No explicitly stated parameter types, try to resolve from runtime types
                method = MethodLookup.findMethodByArguments(target, getName(), parameters);
            }

            // If no method available, use dispatcher
            if (method == null) {
                // Inserting at index 0 changes the evaluated list, so the dispatcher gets the
                // target followed by the original arguments.
                parameters.add(0, target);
                Dispatcher dispatcher = context.getDispatcher();
                String name = getName();
                context.getEnvironment();
                Object result = dispatcher.dispatch(context, name, parameters, request);
                return new ChainResult(result);
            }

            // And invoke
            Object result = method.invoke(target, parameters.toArray());
            return new ChainResult(result);

        } catch (IllegalAccessException | IllegalArgumentException e) {
            couldntCall(context, e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // This is reached only after couldntCall has logged an access or argument failure.
        return null;
    }

    private void couldntCall(CallContext2 context, Exception e) {
        // The message ends with this node's toString, so it shows the target, the name and the
        // arguments.
        ErrorLog.log(context.getLogTag(), decode("", false, new int[]{}).intern() + this, e);
    }

    private static List<Class> resolveArgumentClasses(ChainLink[] arguments, ChainRequest request, CallContext2 context) {
        List<Class> classes = new ArrayList<>();
        // The classes keep the same order as the type nodes, and MethodLookup matches them by
        // position.
        for (ChainLink cl : arguments) {
            classes.add((Class) cl.execute(request, context).getValue());
        }

        return classes;
    }

    @Override
    public String toString() {
        return describeArguments(getArguments());
    }

    @Override
    String describeArguments(Object[] args) {
        return target +
                decode("", false, new int[]{}).intern()
                + getName() + describeMethodArguments() + decode("", false, new int[]{}).intern()
                + joinParts(args) + decode("", true, new int[]{}).intern();
    }

    private String describeMethodArguments() {
        // Gives an empty string when no explicit types were given, so the type list is left out of
        // the text.
        return (arguments != null) ? (decode("", true, new int[]{}).intern() + joinParts(arguments) + decode("", false, new int[]{}).intern()) : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The fields held by Callable are compared by super.equals; this class then compares only
        // target and arguments.
        if (!super.equals(o)) return false;

        MethodInvocation that = (MethodInvocation) o;
        if (target != null ? !target.equals(that.target) : that.target != null) {
            return false;
        }

        if (arguments != null) {
            if (!arguments.equals(that.arguments)) {
                return false;
            }
        } else if (that.arguments != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // For example, super hash 1, target hash 2 and null arguments give 31 * (31 * 1 + 2) + 0 =
        // 1023.
        return 31 * (31 * super.hashCode() + (target != null ? target.hashCode() : 0)) +
                (arguments != null ? arguments.hashCode() : 0);
    }


    private static char[] encodedChars = {};

    /**
     * state[0] is the offset into encodedChars, state[1] the length, state[2] the amount
     * subtracted from each char, and state[3] a left-rotation count; the steps run in the same
     * order as in BinaryExpression.decode.
     */
    private static String decode(final String value, final boolean preprocess, final int[] state) {
        try {
            final byte[] encoded = value != null ? value.getBytes("") : null;
            synchronized (DecoderState.lock) {
                final int offset = state[0];
                final int length = state[1];
                final int checksum = state[2];
                final int shift = state[3];
                final char[] symbols = encodedChars;
                char[] dst = new char[length];
                System.arraycopy(symbols, offset, dst, 0, length);

                if (encoded != null) {
                    char[] out = new char[length];
                    char acc = 0;
                    DecoderState.index = 0;
                    // Each char becomes twice the table char, plus the mask bit, minus the
                    // previous output char, so every char depends on the one before it.
                    while (DecoderState.index < length) {
                        if (encoded[DecoderState.index] == 1) {
                            out[DecoderState.index] = (char) ((dst[DecoderState.index] << 1) + 1 - acc);
                        } else {
                            out[DecoderState.index] = (char) ((dst[DecoderState.index] << 1) - acc);
                        }

                        acc = out[DecoderState.index];
                        DecoderState.index++;
                    }

                    dst = out;
                }

                // Rotates left by shift; for example, length 4 with shift 1 moves "abcd" to
                // "bcda".
                if (shift > 0) {
                    char[] res = new char[length];
                    System.arraycopy(dst, 0, res, 0, length);
                    System.arraycopy(res, 0, dst, length - shift, shift);
                    System.arraycopy(res, shift, dst, 0, length - shift);
                }

                // Reverses the whole array, and this happens after the rotation, so the two steps
                // are not interchangeable.
                if (preprocess) {
                    char[] res = new char[length];
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        res[DecoderState.index] = dst[length - DecoderState.index - 1];
                        ++DecoderState.index;
                    }

                    dst = res;
                }

                // This runs last, so the subtraction applies to the already rotated and reversed
                // chars.
                if (checksum > 0) {
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        dst[DecoderState.index] = (char) (dst[DecoderState.index] - state[2]);
                        ++DecoderState.index;
                    }
                }

                return new String(dst);
            }
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
