/*
 * Wraps a batch of events in one envelope on the reporter's handler thread, where
 * EventReporter.sendEvents posts it. execute asks buildPayload for a payload with no input object
 * and no device info, adds the events array under a decoded key, and posts a SendEventsTask$3 to
 * deliver the result. Unlike SendEventTask, it leaves sequence and pendingCount unchanged, though
 * the getPendingCount value still goes into the envelope.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendEventsTask extends BaseTask {

    private EventReporter eventReporter;

    private boolean flag;

    private JSONArray events;

    final EventReporter.EventListener listener;

    private static int stepCount;

    private static int[] keyWords = {
    };

    private static int stepIndex = 1;

    SendEventsTask(EventReporter eventReporter, boolean flag, JSONArray array, EventReporter.EventListener listener) {
        this.eventReporter = eventReporter;
        this.flag = flag;
        this.events = array;
        this.listener = listener;
    }

    @Override
    public final void execute() throws Exception {
        int i = stepIndex;
        int i2 = i + 125;
        stepCount = i2 % 128;
        int i3 = i2 % 2;

        // null means buildPayload builds from what its superclass returns for no input; false as
        // the second flag skips addDeviceInfo.
        JSONObject payload = this.eventReporter.buildPayload(null, this.flag, false, false);
        try {
            payload.put(decodeIntBlock(new int[]{}, View.combineMeasuredStates(0, 0) + 6).intern(), this.events);
            int i4 = stepCount + 7;
            stepIndex = i4 % 128;
            int i5 = i4 % 2;
        } catch (JSONException e) {
            SdkLogger.errorThrowable(decodeIntBlock(new int[]{}, 23 - Color.argb(0, 0, 0, 0)).intern(), decodeIntBlock(new int[]{}, 24 - (android.os.Process.myTid() >> 22)).intern(), e);
        }

        TaskRunner.post(new SendEventsTask$3(this, payload));

        int i7 = stepIndex;
        int i8 = i7 + 117;
        stepCount = i8 % 128;
        if ((i8 % 2 != 0 ? '2' : 'J') != '2') {
            return;
        }
        throw null;
    }

    // Decodes an obfuscated string constant stored as int blocks.
    private static String decodeIntBlock(int[] iArr, int i) {
        char[] cArr;
        char[] cArr2;
        String str2;
        // Decodes two ints at a time into four chars by running 16 rounds with the cloned key
        // words and then applying words 16 and 17. Because of the clone, expandKey never changes
        // keyWords itself.
        synchronized (CipherState.lock) {
            cArr = new char[4];
            // The input length must be even, since each pass reads two ints. Four ints give two
            // passes, which write chars 0-3 and then 4-7 of an eight-char buffer.
            cArr2 = new char[iArr.length << 1];
            int[] iArr2 = (int[]) keyWords.clone();
            CipherState.index = 0;
            while (CipherState.index < iArr.length) {
                cArr[0] = (char) (iArr[CipherState.index] >> 16);
                cArr[1] = (char) iArr[CipherState.index];
                cArr[2] = (char) (iArr[CipherState.index + 1] >> 16);
                cArr[3] = (char) iArr[CipherState.index + 1];
                CipherState.left = (cArr[0] << 16) + cArr[1];
                CipherState.right = (cArr[2] << 16) + cArr[3];
                CipherState.expandKey(iArr2);
                for (int i2 = 0; i2 < 16; i2++) {
                    CipherState.left ^= iArr2[i2];
                    CipherState.right ^= CipherState.feistel(CipherState.left);
                    int i3 = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = i3;
                }
                int i4 = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = i4;
                CipherState.right = i4 ^ iArr2[16];
                CipherState.left ^= iArr2[17];
                cArr[0] = (char) (CipherState.left >>> 16);
                cArr[1] = (char) CipherState.left;
                cArr[2] = (char) (CipherState.right >>> 16);
                cArr[3] = (char) CipherState.right;
                CipherState.expandKey(iArr2);
                cArr2[CipherState.index << 1] = cArr[0];
                cArr2[(CipherState.index << 1) + 1] = cArr[1];
                cArr2[(CipherState.index << 1) + 2] = cArr[2];
                cArr2[(CipherState.index << 1) + 3] = cArr[3];
                CipherState.index += 2;
            }
            // Only the first i decoded chars become the string.
            str2 = new String(cArr2, 0, i);
        }
        return str2;
    }
}
