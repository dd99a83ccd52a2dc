/*
 * Builds and delivers one event on the reporter's handler thread, where EventReporter.sendEvent
 * posts it. execute stamps the caller's data with the event name, a sequence number and an id,
 * runs it through EventReporter.buildPayload with device info requested, then posts a
 * SendEventTask$1 to give the result to the listener. It changes the reporter's sequence and
 * pendingCount, and the tasks that change them run one at a time on that single thread.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class SendEventTask extends BaseTask {

    private EventReporter eventReporter;

    private String eventName;

    private JSONObject data;

    private JSONObject extra;

    private boolean flag;
    final EventReporter.EventListener listener;

    private static int stepCount = 1;

    private static char[] keyChars = {
    };

    private static int stepIndex = 0;

    private static long keyLong = -456378044061058699L;

    SendEventTask(EventReporter eventReporter, String str, JSONObject jSONObject, JSONObject jSONObject2, boolean flag, EventReporter.EventListener listener) {
        this.eventReporter = eventReporter;
        this.eventName = str;
        this.data = jSONObject;
        this.extra = jSONObject2;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void execute() throws Exception {
        long uptimeMillis = SystemClock.uptimeMillis();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Only one particular event name bumps pendingCount. buildPayload reports it through
        // getPendingCount, which gives 1 while the count is 0, so events before the first match
        // and the first match itself all report 1, and the second match reports 2.
        if ((this.eventName.equals(decodeString((char) ((uptimeMillis < 0 ? -1 : uptimeMillis == 0 ? 0 : 1) + 25511), (packedPositionForGroup < 0 ? -1 : packedPositionForGroup == 0 ? 0 : 1) + 13, ViewConfiguration.getScrollBarFadeDuration() >> 16).intern()) ? (char) 7 : 'L') != 'L') {
            int i = stepCount;
            int i2 = i + 41;
            stepIndex = i2 % 128;
            int i3 = i2 % 2;
            this.eventReporter.pendingCount++;
            int i4 = stepIndex + 81;
            stepCount = i4 % 128;
            int i6 = i4 % 2;
        }
        // sequence starts at 1 in the EventReporter constructor; each task takes the current value
        // and then advances it, so the first event gets 1 and the next gets 2.
        int i5 = this.eventReporter.sequence;
        this.eventReporter.sequence++;

        // The name and number go on the object returned by JsonUtils.copyWithoutSignature, not on
        // data itself.
        JSONObject deepCopy = JsonUtils.copyWithoutSignature(this.data);
        deepCopy.put(decodeString((char) View.getDefaultSize(0, 0), 3 - ImageFormat.getBitsPerPixel(0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13).intern(), this.eventName);
        char c = (char) (37953 - Gravity.getAbsoluteGravity(0, 0));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        deepCopy.put(decodeString(c, 3 - (elapsedCpuTime < 0 ? -1 : elapsedCpuTime == 0 ? 0 : 1), 17 - (android.os.Process.myPid() >> 22)).intern(), i5);

        // The id starts as a fixed default. When extra is given, its ID replaces the default and
        // its EXTRA string is copied; a missing EXTRA gives null, so org.json drops that key. An
        // extra without ID yields an empty id, which the check below swaps for a second default.
        String intern = decodeString((char) (59528 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), View.MeasureSpec.getSize(0) + 9, 18 - TextUtils.indexOf("", '0', 0, 0)).intern();
        if ((this.extra != null ? ')' : '?') != '?') {
            intern = this.extra.optString(JsonKeys.ID);
            deepCopy.put(JsonKeys.EXTRA, this.extra.optString(JsonKeys.EXTRA, null));
        }
        if (TextUtils.isEmpty(intern)) {
            intern = decodeString((char) KeyEvent.getDeadChar(0, 0), (android.os.Process.myPid() >> 22) + 4, (ViewConfiguration.getFadingEdgeLength() >> 16) + 28).intern();
        }
        deepCopy.put(JsonKeys.EVENT_NAME, intern);
        // A name already present is kept; otherwise the id also serves as the name.
        if (!deepCopy.has(JsonKeys.NAME)) {
            int i7 = stepIndex + 25;
            stepCount = i7 % 128;
            if (i7 % 2 == 0) {
                deepCopy.put(JsonKeys.NAME, intern);
                super.hashCode();
                throw null;
            }
            deepCopy.put(JsonKeys.NAME, intern);
        }
        // The second flag is a literal true, so buildPayload calls addDeviceInfo. The third flag
        // is true only for one particular event name.
        JSONObject jSONObject2 = this.eventReporter.buildPayload(deepCopy, this.flag, true, this.eventName.equals(decodeString((char) (View.resolveSize(0, 0) + 27028), (android.os.Process.myPid() >> 22) + 7, 32 - Color.argb(0, 0, 0, 0)).intern()));
        TaskRunner.post(new SendEventTask$1(this, jSONObject2));
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char str, int i, int i2) {
        char[] cArr;
        // The lock guards ShuffleState.index, which every call shares, so decodes on different
        // threads do not interleave.
        synchronized (ShuffleState.lock) {
            cArr = new char[i];
            ShuffleState.index = 0;
            while (ShuffleState.index < i) {
                cArr[ShuffleState.index] = (char) (keyChars[ShuffleState.index + i2] ^ ((ShuffleState.index * keyLong) ^ str));
                ShuffleState.index++;
            }
        }
        return new String(cArr);
    }
}
