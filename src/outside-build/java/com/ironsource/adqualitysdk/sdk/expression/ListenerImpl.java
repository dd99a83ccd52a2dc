package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class ListenerImpl implements TrackerListener {

    // Counters that drive the opaque branch predicates below.
    private static int controlState = 1;
    private static int controlCounter;
    private static char[] xorTable = {};
    private static long xorKey = 6535295125082101266L;
    private static char cipherDivisor = '\u0005';
    private static char[] cipherTable = {};
    private WebViewTracker2 tracker;

    ListenerImpl(WebViewTracker2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onUrlLoaded(WebView webView, String s, String s2) {
        // The loaded url has the form "<command>?<payload>".
        String command = s2.substring(0, s2.indexOf(63));
        String substring = s2.substring(s2.indexOf(63) + 1);
        char c = (char) View.MeasureSpec.getSize(0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        if (command.equals(xorDecrypt(c, 6 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                View.combineMeasuredStates(0, 0)).intern())) {
            WebViewTracker2.refreshFor(tracker, webView);
            return;
        }
        char c1 = (char) (Color.green(0) + 27602);
        int i = 6 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        if ((command.equals(xorDecrypt(c1, i, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 5)
                .intern()) ? 0 : 1) != 0) {
            if ((command.equals(decryptString(6 - (ViewConfiguration.getTouchSlop() >> 8),
                    (byte) (AndroidCharacter.getMirror('0') + 7), "").intern()) ? 18
                    : 33) != 18) {
                if (command.equals(xorDecrypt((char) (18477 - (ViewConfiguration.getScrollBarSize() >> 8)), Color.alpha(0) + 6,
                        (ViewConfiguration.getScrollBarSize() >> 8) + 12).intern())) {
                    int i1 = controlCounter + 71;
                    controlState = i1 % 128;
                    int i2 = i1 % 2;
                    JSONObject object = WebViewTracker2.readJson(substring);
                    object.remove(JsonKeys.EXCLUDED_FIELD);
                    WebViewTracker2 tracker1 = tracker;
                    tracker1.sendData(object, webView, tracker1.createData(webView));
                    return;
                }
                char c2 = (char) ((android.os.Process.myTid() >> 22) + 47969);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (command.equals(xorDecrypt(c2, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18).intern())) {
                    int i1 = controlCounter + 37;
                    controlState = i1 % 128;
                    int i2 = i1 % 2;
                    JSONObject object = WebViewTracker2.readJson(substring);
                    char c3 = (char) (MotionEvent.axisFromString("") + 1);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    String first = object.optString(xorDecrypt(c3,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2,
                            24 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
                    int i3 = Color.red(0) + 5;
                    long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                    ErrorLogger.report(first,
                            object.optString(decryptString(i3,
                            (byte) (43 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)),
                            "").intern()),
                            object.optString(xorDecrypt((char) (19749 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                            6 - (ViewConfiguration.getTapTimeout() >> 16),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 27).intern()),
                            object.optString(decryptString(5 - TextUtils.indexOf("", ""),
                            (byte) (TextUtils.indexOf("", '0', 0) + 35), "").intern()));
                }
                return;
            }
            JSONObject object = WebViewTracker2.readJson(substring);
            WebViewTracker2 tracker1 = tracker;
            tracker1.sendUpdate(object, webView, WebViewTracker2.sessionInfoOf(tracker1), tracker.createData(webView));
            int i1 = controlState + 71;
            controlCounter = i1 % 128;
            int i2 = i1 % 2;
            return;
        }
        int i1 = controlState + 121;
        controlCounter = i1 % 128;
        if (i1 % 2 != 0) {
            JSONObject object = WebViewTracker2.readJson(substring);
            WebViewTracker2 tracker1 = tracker;
            tracker1.addData(object, webView, tracker1.createData(webView));
            int i2 = 41 / 0;
            return;
        }
        JSONObject object = WebViewTracker2.readJson(substring);
        WebViewTracker2 tracker1 = tracker;
        tracker1.addData(object, webView, tracker1.createData(webView));
    }

    @Override
    public final void onPageFinished(WebView webView, String s, boolean b) {
        int i = controlState + 35;
        controlCounter = i % 128;
        if (i % 2 != 0) {
            WebViewTracker2.isTrackingEnabled(tracker);
            throw null;
        }
        if ((WebViewTracker2.isTrackingEnabled(tracker) ? 58 : 21) == 58) {
            if ((WebViewTracker2.getUrlPrefixes(tracker) != null ? 72 : 47) != 72
                    || WebViewTracker2.getUrlPrefixes(tracker).isEmpty()) {
                sendEvent(webView, s, b);
                return;
            }
            Iterator iterator = WebViewTracker2.getUrlPrefixes(tracker).iterator();
            while (iterator.hasNext()) {
                int i1 = controlState + 1;
                controlCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    boolean startsWith = s.startsWith((String) iterator.next());
                    int i2 = 77 / 0;
                    if ((startsWith ? 84 : 9) == 9) {
                        continue;
                    }
                } else if (!s.startsWith((String) iterator.next())) {
                    continue;
                }
                sendEvent(webView, s, b);
                return;
            }
        }
    }

    @Override
    public final void onAttached(WebView webView) {
        int i = controlState + 11;
        controlCounter = i % 128;
        if ((i % 2 != 0 ? 27 : 50) != 50) {
            WebViewTracker2.refreshFor(tracker, webView);
            int i1 = 99 / 0;
        } else {
            WebViewTracker2.refreshFor(tracker, webView);
        }
    }

    private void sendEvent(WebView webView, String s, boolean b) {
        JSONObject jsonObject = new JSONObject();
        l1: {
            Throwable error;
            l2: {
                try {
                    jsonObject.put(JsonKeys.URL, s);
                    jsonObject.put(JsonKeys.EVENT_TYPE,
                            decryptString((ViewConfiguration.getLongPressTimeout() >> 16) + 3,
                            (byte) (119 - android.os.Process.getGidForName("")), "").intern());
                    jsonObject.put(JsonKeys.ORIGINAL_URL, webView.getOriginalUrl());
                    if ((b ? 1 : 0) == 0) {
                        break l1;
                    }
                } catch (JSONException e1) {
                    error = e1;
                    break l2;
                }
                int i = controlState + 65;
                controlCounter = i % 128;
                int i1 = i % 2;
                try {
                    jsonObject.put((i1 != 0 ? 36 : 95) != 95 ? JsonKeys.PAGE_FLAG : JsonKeys.PAGE_FLAG, true);
                    break l1;
                } catch (JSONException e1) {
                    error = e1;
                }
            }
            SdkLogger.errorDefault(decryptString(64 - AndroidCharacter.getMirror('0'),
                    (byte) (76 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                    "").intern(),
                    new StringBuilder()
                    .append(xorDecrypt((char) (54371 - View.combineMeasuredStates(0, 0)), Color.blue(0) + 27,
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 33).intern()).append(error.getLocalizedMessage())
                    .toString());
            WebViewTracker2 tracker1 = tracker;
            tracker1.addSessionData(jsonObject, webView, WebViewTracker2.sessionInfoOf(tracker1), tracker.createData(webView));
            return;
        }
        int i = controlCounter + 71;
        controlState = i % 128;
        int i1 = i % 2;
        WebViewTracker2 tracker1 = tracker;
        tracker1.addSessionData(jsonObject, webView, WebViewTracker2.sessionInfoOf(tracker1), tracker.createData(webView));
    }

    @Override
    public final void onError(WebView webView, String s) {
        int i = 0;
        try {
            JSONObject json = new JSONObject();
            json.put(JsonKeys.ERROR_URL, s);
            json.put(JsonKeys.KIND, JsonKeys.KIND_ERROR);
            JSONObject json2 = new JSONObject();
            json2.put(JsonKeys.PAYLOAD, json);
            WebViewTracker2 tracker1 = tracker;
            tracker1.track(json2, webView, this, tracker1.createData(webView));
        } catch (Exception e) {
            ErrorLogger.log(decryptString(16 - (android.os.Process.myPid() >> 22),
                    (byte) (76 - (ViewConfiguration.getTapTimeout() >> 16)),
                    "").intern(),
                    decryptString(ExpandableListView.getPackedPositionType(0L) + 29,
                    (byte) (98 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                    "").intern(), e, false);
            return;
        }
        int i1 = controlCounter + 69;
        controlState = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : i) != 1) {
            ((ListenerImpl) null).superHashCode();
            throw null;
        }
    }

    // Decodes an obfuscated string by xor with a position-dependent key.
    private static String xorDecrypt(char key, int length, int offset) {
        String result;
        synchronized (XorCipherState.lock) {
            char[] out = new char[length];
            XorCipherState.index = 0;
            while (XorCipherState.index < length) {
                out[XorCipherState.index] = (char) (int) (xorTable[XorCipherState.index + offset]
                        ^ XorCipherState.index * xorKey ^ key);
                XorCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    // Decodes an obfuscated string with a digraph substitution table.
    private static String decryptString(int length, byte shift, String s) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] table = cipherTable;
            char divisor = cipherDivisor;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = chars[PairCipherState.index];
                    PairCipherState.second = chars[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        out[PairCipherState.index] = (char) (PairCipherState.first - shift);
                        out[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / divisor;
                        PairCipherState.firstColumn = PairCipherState.first % divisor;
                        PairCipherState.secondRow = PairCipherState.second / divisor;
                        PairCipherState.secondColumn = PairCipherState.second % divisor;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + divisor - 1) % divisor;
                            PairCipherState.secondRow = (PairCipherState.secondRow + divisor - 1) % divisor;
                            int i1 = PairCipherState.firstRow * divisor + PairCipherState.firstColumn;
                            int i2 = PairCipherState.secondRow * divisor + PairCipherState.secondColumn;
                            out[PairCipherState.index] = table[i1];
                            out[PairCipherState.index + 1] = table[i2];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = (PairCipherState.firstColumn + divisor - 1) % divisor;
                            PairCipherState.secondColumn = (PairCipherState.secondColumn + divisor - 1) % divisor;
                            int i1 = PairCipherState.firstRow * divisor + PairCipherState.firstColumn;
                            int i2 = PairCipherState.secondRow * divisor + PairCipherState.secondColumn;
                            out[PairCipherState.index] = table[i1];
                            out[PairCipherState.index + 1] = table[i2];
                        } else {
                            int i1 = PairCipherState.firstRow * divisor + PairCipherState.secondColumn;
                            int i2 = PairCipherState.secondRow * divisor + PairCipherState.firstColumn;
                            out[PairCipherState.index] = table[i1];
                            out[PairCipherState.index + 1] = table[i2];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
