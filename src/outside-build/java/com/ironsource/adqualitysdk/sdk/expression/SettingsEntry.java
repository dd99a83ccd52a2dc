package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class SettingsEntry {
    private static int flowRemainder;
    private static char gridSize = '\u0005';
    private static int flowCounter = 1;
    private static char[] cipherTable = {};
    private String name;
    private String url;
    private String type;
    private String value;
    private boolean enabled;

    public SettingsEntry(JSONObject jSONObject) {
        if (jSONObject != null) {
            this.name = jSONObject.optString(decodeString(TextUtils.indexOf("", '0', 0, 0) + 8,
                    (byte) (-16777184 - Color.rgb(0, 0, 0)), "").intern());
            int indexOf = 6 - TextUtils.indexOf("", "");
            float length = PointF.length(0.0f, 0.0f);
            this.url = jSONObject.optString(decodeString(indexOf,
                    (byte) ((length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 33), "").intern());
            int green = 5 - Color.green(0);
            float complexToFloat = TypedValue.complexToFloat(0);
            this.type = jSONObject.optString(decodeString(green,
                    (byte) ((complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 14), "").intern());
            int indexOf2 = 6 - TextUtils.indexOf("", '0', 0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            this.value = jSONObject.optString(decodeString(indexOf2,
                    (byte) ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 87), "").intern());
            int size = 10 - View.MeasureSpec.getSize(0);
            float scrollFriction2 = ViewConfiguration.getScrollFriction();
            this.enabled = jSONObject.optBoolean(decodeString(size,
                    (byte) ((scrollFriction2 > 0.0f ? 1 : (scrollFriction2 == 0.0f ? 0 : -1)) + 106), "").intern());
        }
    }

    public final String getName() {
        int i = flowCounter;
        int step = i + 107;
        flowRemainder = step % 128;
        int parity = step % 2;
        String str = this.name;
        int nextStep = i + 3;
        flowRemainder = nextStep % 128;
        if (nextStep % 2 == 0) {
            return str;
        }
        int trap = 43 / 0;
        return str;
    }

    public final String getUrl() {
        int step = flowCounter + 81;
        int remainder = flowRemainder = step % 128;
        int parity = step % 2;
        String str = this.url;
        int nextStep = remainder + 25;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 26 / 0;
        }
        return str;
    }

    public final String getType() {
        int step = flowRemainder + 117;
        int remainder = flowCounter = step % 128;
        int parity = step % 2;
        String str = this.type;
        int nextStep = remainder + 3;
        flowRemainder = nextStep % 128;
        int nextParity = nextStep % 2;
        return str;
    }

    public final String getValue() {
        int i = flowCounter;
        int step = i + 35;
        flowRemainder = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        String str = this.value;
        i += 121;
        flowRemainder = i % 128;
        if (i % 2 != 0) {
            ((SettingsEntry) null).superHashCode();
            throw null;
        }
        return str;
    }

    public final boolean isEnabled() {
        int step = flowRemainder + 5;
        int remainder = flowCounter = step % 128;
        int parity = step % 2;
        boolean z = this.enabled;
        int nextStep = remainder + 33;
        flowRemainder = nextStep % 128;
        int nextParity = nextStep % 2;
        return z;
    }

    // Decodes an obfuscated string literal by pairs of characters over a square table.
    private static String decodeString(int length, byte shift, String str) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (PairCipherState.LOCK) {
            char[] table = cipherTable;
            char width = gridSize;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = chars[PairCipherState.index];
                    PairCipherState.second = chars[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        decoded[PairCipherState.index] = (char) (PairCipherState.first - shift);
                        decoded[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / width;
                        PairCipherState.firstColumn = PairCipherState.first % width;
                        PairCipherState.secondRow = PairCipherState.second / width;
                        PairCipherState.secondColumn = PairCipherState.second % width;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + width - 1) % width;
                            PairCipherState.secondRow = (PairCipherState.secondRow + width - 1) % width;
                            int firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                            int secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                            decoded[PairCipherState.index] = table[firstIndex];
                            decoded[PairCipherState.index + 1] = table[secondIndex];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = (PairCipherState.firstColumn + width - 1) % width;
                            PairCipherState.secondColumn = (PairCipherState.secondColumn + width - 1) % width;
                            int firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                            int secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                            decoded[PairCipherState.index] = table[firstIndex];
                            decoded[PairCipherState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairCipherState.firstRow * width + PairCipherState.secondColumn;
                            int secondIndex = PairCipherState.secondRow * width + PairCipherState.firstColumn;
                            decoded[PairCipherState.index] = table[firstIndex];
                            decoded[PairCipherState.index + 1] = table[secondIndex];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
