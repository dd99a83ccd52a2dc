/*
 * Acts as an interpreter function that evaluates its argument expressions through the owning
 * Interpreter and passes the result on only when it is an object or an array value. Any other
 * value is reported through the interpreter's error channel with a prefix built by decryptChars,
 * and the call yields null. decryptChars keeps its loop position in shared TableCipherState
 * fields, so each run holds that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.widget.ExpandableListView;

import java.nio.charset.Charset;
import java.util.List;

final class ArgumentEvaluator implements Interpreter.Function {

    /**
     * Subtracted from every table entry that decryptChars reads; useBytes and useChars below pick
     * which input decryptChars walks, with bytes checked first.
     */
    private static int charOffset = 134;
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static char[] charTable = {};

    private Interpreter outer;

    ArgumentEvaluator(Interpreter interpreter) {
        this.outer = interpreter;
    }

    @Override
    public final Object evaluate(List arguments) {
        return this.validate(arguments);
    }

    /**
     * Returns the evaluated value unchanged when it is an ObjectValue or ArrayValue; a null result
     * fails both instanceof tests, so it is reported as well.
     */
    private Value validate(List<Expression> arguments) {
        Value value = this.outer.evaluateArguments(arguments);
        if (!(value instanceof ObjectValue)) {
            if (!(value instanceof ArrayValue)) {
                this.outer.reportError(decryptChars(null, null, 127 + ExpandableListView.getPackedPositionType(0L), "").intern() + value);
                return null;
            }
        }
        return value;
    }


    private static String decryptChars(int[] index, String message, int shift, String encoded) {
        byte[] in = null;
        if (encoded != null) {
            in = encoded.getBytes(Charset.forName("ISO-8859-1"));
        }

        char[] msg = null;
        if (message != null) {
            msg = message.toCharArray();
        }

        String result;
        // The loop counter and length live in static TableCipherState fields, so concurrent
        // callers must hold its lock or they would overwrite each other's position.
        synchronized (TableCipherState.lock) {
            char[] table = charTable;
            int key = charOffset;

            // the input is read backwards and each code is mapped through the table
            if (useBytes) {
                char[] output = new char[TableCipherState.length = in.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    // Output position i takes input position length-1-i, so the text comes out
                    // reversed; Java bytes are signed, so shift must lift each one to a valid
                    // table index.
                    output[TableCipherState.index] = (char) (table[in[TableCipherState.length - 1 - TableCipherState.index] + shift] - key);
                    TableCipherState.index++;
                }
                return new String(output);
            }

            if (useChars) {
                char[] output = new char[TableCipherState.length = msg.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    output[TableCipherState.index] = (char) (table[msg[TableCipherState.length - 1 - TableCipherState.index] - shift] - key);
                    TableCipherState.index++;
                }
                return new String(output);
            }

            char[] output = new char[TableCipherState.length = index.length];
            TableCipherState.index = 0;
            while (TableCipherState.index < TableCipherState.length) {
                output[TableCipherState.index] = (char) (table[index[TableCipherState.length - 1 - TableCipherState.index] - shift] - key);
                TableCipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

}
