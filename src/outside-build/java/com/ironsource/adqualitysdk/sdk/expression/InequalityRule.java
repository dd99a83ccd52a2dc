package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;

public final class InequalityRule extends CompareExpression {
    private static char tableWidth = (char) 2;
    private static char[] table = new char[]{'!', '=', '\"', '#'};
    private static int divisor = 1;
    private static int counter = 0;

    public InequalityRule(ChainLink chainLink, ChainLink chainLink2, ChainState chainState) {
        super(chainLink, chainLink2, chainState);
    }

    @Override
    final boolean matchesResult(int r) {
        boolean state = true;
        if (!(r != 0)) {
            counter = (divisor + 71) % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            state = false;
        } else {
            int base = counter;
            divisor = (base + 99) % 128;
            if (divisor % 2 == 0) {
                state = false;
            }
            divisor = (base + 73) % 128;
            if (divisor % 2 == 0) {
                r = 91 / 0;
            }
        }
        return state;
    }

    @Override
    final boolean compareStrings(String string, String string2) {
        boolean z = string.equals(string2);
        if (!(z ^ true)) {
            return false;
        }
        divisor = (counter + 3) % 128;
        int i = divisor % 2;
        divisor = (counter + 93) % 128;
        int i2 = divisor % 2;
        return true;
    }

    @Override
    final boolean compareObjects(Object obj, Object obj2) {
        divisor = (counter + 83) % 128;
        boolean z = obj == null ? obj2 == null : obj.equals(obj2);
        if (!(z ^ true)) {
            return false;
        }
        counter = (divisor + 43) % 128;
        return true;
    }

    @Override
    public final String getLabel() {
        counter = (divisor + 23) % 128;
        int length;
        int offset;
        if (counter % 2 != 0) {
            length = 2 << Color.green(0);
            offset = 118 << TextUtils.indexOf("", "", 1);
        } else {
            length = 2 - Color.green(0);
            offset = 121 - TextUtils.indexOf("", "", 0);
        }
        String intern = decode(length, (byte) offset, "\u0001\u0000").intern();
        divisor = (counter + 79) % 128;
        int i = divisor % 2;
        return intern;
    }

    // Decodes an obfuscated string constant pairwise through the char table.
    private static String decode(int i, byte b, String str) {
        char[] toCharArray = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CharTableState.lock) {
            char[] alphabet = table;
            char c = tableWidth;
            char[] obj = new char[i];
            int i2;
            if ((i % 2 != 0)) {
                i--;
                obj[i] = (char) (toCharArray[i] - b);
            }
            if (i > 1) {
                CharTableState.index = 0;
                while (CharTableState.index < i) {
                    CharTableState.first = toCharArray[CharTableState.index];
                    CharTableState.second = toCharArray[CharTableState.index + 1];
                    if (CharTableState.first == CharTableState.second) {
                        obj[CharTableState.index] = (char) (CharTableState.first - b);
                        obj[CharTableState.index + 1] = (char) (CharTableState.second - b);
                    } else {
                        CharTableState.firstRow = CharTableState.first / c;
                        CharTableState.firstColumn = CharTableState.first % c;
                        CharTableState.secondRow = CharTableState.second / c;
                        CharTableState.secondColumn = CharTableState.second % c;
                        if (CharTableState.firstColumn == CharTableState.secondColumn) {
                            CharTableState.firstRow = ((CharTableState.firstRow + c) - 1) % c;
                            CharTableState.secondRow = ((CharTableState.secondRow + c) - 1) % c;
                            i2 = (CharTableState.firstRow * c) + CharTableState.firstColumn;
                            int i3 = (CharTableState.secondRow * c) + CharTableState.secondColumn;
                            obj[CharTableState.index] = alphabet[i2];
                            obj[CharTableState.index + 1] = alphabet[i3];
                        } else if (CharTableState.firstRow == CharTableState.secondRow) {
                            CharTableState.firstColumn = ((CharTableState.firstColumn + c) - 1) % c;
                            CharTableState.secondColumn = ((CharTableState.secondColumn + c) - 1) % c;
                            i2 = (CharTableState.firstRow * c) + CharTableState.firstColumn;
                            int i3 = (CharTableState.secondRow * c) + CharTableState.secondColumn;
                            obj[CharTableState.index] = alphabet[i2];
                            obj[CharTableState.index + 1] = alphabet[i3];
                        } else {
                            i2 = (CharTableState.firstRow * c) + CharTableState.secondColumn;
                            int i3 = (CharTableState.secondRow * c) + CharTableState.firstColumn;
                            obj[CharTableState.index] = alphabet[i2];
                            obj[CharTableState.index + 1] = alphabet[i3];
                        }
                    }
                    CharTableState.index += 2;
                }
            }
            String obj2 = new String(obj);
            return obj2;
        }
    }
}
