package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter extends PayloadBuilder {

    private static boolean useCharsKey = true;

    static int stateIndex = 1;

    static int stateSeed;

    private static boolean useBytesKey = true;

    private static int shiftOffset = 4;

    private static char xorKey = '\ub7ce';

    private static long longKey = 0L;

    private static int intKey = 0;

    private static char[] charTable = {
    };
    private String appKey;
    private int index;
    private Handler handler;
    int sequence;
    int pendingCount;

    EventReporter(Context context, SettingsState settingsState, int index, String appKey) {
        super(context, settingsState);
        this.index = index;
        this.pendingCount = 0;
        this.sequence = 1;
        this.appKey = appKey;
        HandlerThread thread = new HandlerThread(decodeString((char) TextUtils.indexOf("", "", 0, 0), "\000\000\000\000", "", -2065669835 - KeyEvent.normalizeMetaState(0), "").intern());
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    private int getPendingCount() {
        int i = stateSeed;
        int i2 = i + 65;
        stateIndex = i2 % 128;
        if ((i2 % 2 == 0 ? 27 : ':') != ':') {
            super.hashCode();
            throw null;
        } else if (this.pendingCount == 0) {
            int i3 = i + 9;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            return 1;
        } else {
            return this.pendingCount;
        }
    }

    public final synchronized void sendEvent(String str, JSONObject jSONObject, JSONObject jSONObject2, boolean z, EventListener eventListener) {
        this.handler.post(new SendEventTask(this, str, jSONObject, jSONObject2, z, eventListener));
        int i = stateIndex;
        int i2 = i + 61;
        stateSeed = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 62 / 0;
        }
    }

    public final void sendEvents(JSONArray jSONArray, boolean z, EventListener eventListener) {
        this.handler.post(new SendEventsTask(this, z, jSONArray, eventListener));
        int i = stateIndex;
        int i2 = i + 117;
        stateSeed = i2 % 128;
        if ((i2 % 2 != 0 ? '6' : 'Y') != 'Y') {
            super.hashCode();
            throw null;
        }
    }

    @Override
    public final JSONObject buildPayload(JSONObject json, boolean z, boolean z2, boolean z3) throws JSONException {
        long currentTimeMillis;
        long uptimeMillis;
        synchronized (this) {
            currentTimeMillis = TimeClock.getWallTime();
            uptimeMillis = TimeClock.getUptime();
        }
        JSONObject jsonObject = super.buildPayload(json, z, z2, z3);
        try {
            long optLong = jsonObject.optLong(JsonKeys.START_TIME);
            jsonObject.remove(JsonKeys.START_TIME);
            if (optLong != 0) {
                // Uptime at the recorded start time
                long j = uptimeMillis - (currentTimeMillis - optLong);
                jsonObject.put(decodeString((char) (15667 - TextUtils.getOffsetAfter("", 0)), "\000\000\000\000", "", 1754791953 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern(), currentTimeMillis);
                jsonObject.put(decodeString((char) (60535 - (ViewConfiguration.getTouchSlop() >> 8)), "\u0000\u0000\u0000\u0000", "", -324365267 - TextUtils.indexOf("", ""), "").intern(), uptimeMillis);
                currentTimeMillis = optLong;
                uptimeMillis = j;
            }
            jsonObject.put(decodeString((char) ((android.os.Process.myTid() >> 22) + 11569), "\u0000\u0000\u0000\u0000", "", Drawable.resolveOpacity(0, 0) - 461735604, "").intern(), currentTimeMillis);
            jsonObject.put(decodeString((char) (27459 - Color.red(0)), "\u0000\u0000\u0000\u0000", "", View.combineMeasuredStates(0, 0), "").intern(), uptimeMillis);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            jsonObject.put(decodeInts(null, null, 127 - (packedPositionForGroup < 0 ? -1 : packedPositionForGroup == 0 ? 0 : 1), "").intern(), this.appKey);
            jsonObject.put(decodeInts(null, null, 126 - TextUtils.lastIndexOf("", '0', 0), "").intern(), this.index);
            char c = (char) (2631 - Drawable.resolveOpacity(0, 0));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            jsonObject.put(decodeString(c, "\000\000\000\000", "", 1277905804 - (elapsedCpuTime < 0 ? -1 : elapsedCpuTime == 0 ? 0 : 1), "").intern(), getPendingCount());
            if (z2) {
                addDeviceInfo(jsonObject);
            }
        } catch (JSONException e) {
            SdkLogger.errorThrowable(decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "\000\000\000\000", "", -2065669835 - TextUtils.getCapsMode("", 0, 0), "").intern(), decodeInts(null, null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "").intern(), e);
        }
        return jsonObject;
    }

    private synchronized void addDeviceInfo(JSONObject json) {
        int i = stateIndex;
        int i2 = i + 33;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        ConfigBundle config = ConfigManager.getInstance().getConfig();
        JSONObject recordJson = JsonUtils.buildRecordJson(config.getCode(), config.getFlags(), config.getStartTime(), config.getEndTime());
        try {
            json.put(decodeString((char) TextUtils.getTrimmedLength(""), "\u0000\u0000\u0000\u0000", "", View.MeasureSpec.getMode(0) - 2103300070, "").intern(), recordJson);
            int i4 = stateIndex + 57;
            stateSeed = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 34 / 0;
            }
        } catch (JSONException e) {
            char combinedState = (char) View.combineMeasuredStates(0, 0);
            float complexToFloat = TypedValue.complexToFloat(0);
            SdkLogger.errorThrowable(decodeString(combinedState, "\000\000\000\000", "", -2065669835 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), "").intern(), decodeString((char) (Color.blue(0) + 11361), "\000\000\000\000", "", ViewConfiguration.getTapTimeout() >> 16, "").intern(), e);
        }
    }

    public interface EventListener {
        void onEventGenerated(JSONObject jSONObject);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char str, String str2, String str3, int i, String str4) {
        char[] charArray = str4 != null ? str4.toCharArray() : null;
        char[] charArray2 = str3 != null ? str3.toCharArray() : null;
        char[] charArray3 = str2 != null ? str2.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] cArr = (char[]) charArray.clone();
            char[] cArr2 = (char[]) charArray3.clone();
            cArr[0] = (char) (cArr[0] ^ str);
            cArr2[2] = (char) (cArr2[2] + i);
            int length = charArray2.length;
            char[] cArr3 = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                int i2 = (CharDecodeState.index + 2) % 4;
                int i3 = (CharDecodeState.index + 3) % 4;
                CharDecodeState.current = (char) (((cArr[CharDecodeState.index % 4] * 32718) + cArr2[i2]) % 65535);
                cArr2[i3] = (char) (((cArr[i3] * 32718) + cArr2[i2]) / 65535);
                cArr[i3] = CharDecodeState.current;
                cArr3[CharDecodeState.index] = (char) (cArr[i3] ^ charArray2[CharDecodeState.index] ^ longKey ^ intKey ^ xorKey);
                CharDecodeState.index++;
            }
            return new String(cArr3);
        }
    }

    // Decodes an obfuscated string constant through the character table.
    private static String decodeInts(int[] iArr, String str, int i, String str2) {
        try {
            int length;
            byte[] bytes = str2 != null ? str2.getBytes("") : null;
            char[] charArray = str != null ? str.toCharArray() : null;
            synchronized (TableDecodeState.lock) {
                char[] cArr = charTable;
                int i2 = shiftOffset;
                if (useBytesKey) {
                    length = bytes.length;
                    TableDecodeState.length = length;
                    char[] cArr2 = new char[length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        cArr2[TableDecodeState.index] = (char) (cArr[bytes[(TableDecodeState.length - 1) - TableDecodeState.index] + i] - i2);
                        TableDecodeState.index++;
                    }
                    return new String(cArr2);
                } else if (useCharsKey) {
                    length = charArray.length;
                    TableDecodeState.length = length;
                    char[] cArr3 = new char[length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        cArr3[TableDecodeState.index] = (char) (cArr[charArray[(TableDecodeState.length - 1) - TableDecodeState.index] - i] - i2);
                        TableDecodeState.index++;
                    }
                    return new String(cArr3);
                } else {
                    length = iArr.length;
                    TableDecodeState.length = length;
                    char[] cArr4 = new char[length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        cArr4[TableDecodeState.index] = (char) (cArr[iArr[(TableDecodeState.length - 1) - TableDecodeState.index] - i] - i2);
                        TableDecodeState.index++;
                    }
                    return new String(cArr4);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
