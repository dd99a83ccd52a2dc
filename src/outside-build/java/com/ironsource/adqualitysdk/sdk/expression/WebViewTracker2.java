package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewTracker2<T> extends BaseTracker implements View.OnLayoutChangeListener {

    // Counters that drive the opaque branch predicates below.
    static int controlState = 1;
    private static char cipherDivisor = '\u0006';
    static int controlCounter;
    private static char[] cipherTable = {};

    private Session session;
    private Map<WebView, Session> sessions = new WeakHashMap<>();
    private String currentUrl;
    boolean trackingEnabled;
    List<String> urlPrefixes;
    private List<TrackerListener> listeners = new ArrayList<>();

    private DataHolder dataHolder;
    private boolean attached;
    private boolean clearOnDetach;

    static void refreshFor(WebViewTracker2 tracker, WebView webView) {
        int i = controlCounter + 41;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        tracker.refresh(webView);
        if (i1 == 1) {
            throw null;
        }
        int i2 = controlState + 115;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    static boolean isTrackingEnabled(WebViewTracker2 tracker) {
        int i = controlCounter + 71;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        boolean enabled = tracker.trackingEnabled;
        if (i1 == 1) {
            throw null;
        }
        return enabled;
    }

    static List getUrlPrefixes(WebViewTracker2 tracker) {
        int i = controlCounter;
        int i1 = i + 3;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        List list = tracker.urlPrefixes;
        int i3 = i + 79;
        controlState = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    static JSONObject readJson(String s) {
        int i = controlState + 29;
        controlCounter = i % 128;
        int i1 = i % 2;
        JSONObject object = parseJson(s);
        int i2 = controlState + 49;
        controlCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 91 : 9) != 9) {
            int i3 = 94 / 0;
        }
        return object;
    }

    static BridgeHandler sessionInfoOf(WebViewTracker2 tracker) {
        int i = controlCounter + 85;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        BridgeHandler sessionInfo = tracker.getSessionInfo();
        if (i1 != 1) {
            int i2 = 92 / 0;
        }
        int i2 = controlState + 97;
        controlCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 54 : 83) == 54) {
            ((WebViewTracker2) null).superHashCode();
            throw null;
        }
        return sessionInfo;
    }

    final void init(String tag, List<String> urlPrefixes, boolean attached, boolean clearOnDetach,
                    boolean trackingEnabled, boolean isExternalBrowsers) {
        this.attached = attached;
        this.clearOnDetach = clearOnDetach;

        this.dataHolder = new DataHolder(tag, isExternalBrowsers);
        this.trackingEnabled = trackingEnabled;
        this.urlPrefixes = urlPrefixes;
        int i = controlCounter + 49;
        controlState = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 0) {
            ((WebViewTracker2) null).superHashCode();
            throw null;
        }
    }

    public final void release() {
        Iterator<WebView> iterator = sessions.keySet().iterator();
        while ((iterator.hasNext() ? 1 : 0) != 0) {
            int i = controlState + 73;
            controlCounter = i % 128;
            if (i % 2 == 0) {
                WebView webView = iterator.next();
                webView.removeOnLayoutChangeListener(this);
                Session webViewSession = sessions.get(webView);
                Iterator<TrackerListener> listenerIterator = listeners.iterator();
                while ((listenerIterator.hasNext() ? 0 : 1) == 0) {
                    int i1 = controlCounter + 107;
                    controlState = i1 % 128;
                    int i2 = i1 % 2;
                    webViewSession.removeListener(listenerIterator.next());
                }
                continue;
            }
            WebView webView = iterator.next();
            webView.removeOnLayoutChangeListener(this);
            Session webViewSession = sessions.get(webView);
            listeners.iterator();
            throw null;
        }
        listeners.clear();
        session = null;
        sessions.clear();
    }

    public final WebView getWebView() {
        int i = controlCounter;
        int i1 = i + 101;
        int i2 = controlState = i1 % 128;
        int i3 = i1 % 2;
        int i4 = 1;
        l1: {
            if (i3 == 0) {
                Session current = session;
                int i5 = 13 / 0;
                if ((current != null ? 75 : 55) != 75) {
                    break l1;
                }
            } else if ((session != null ? 0 : 1) == 1) {
                break l1;
            }
            i += 21;
            controlState = i % 128;
            if (i % 2 == 0) {
                session.getWebView();
                ((WebViewTracker2) null).superHashCode();
                throw null;
            }
            return session.getWebView();
        }
        int i5 = i2 + 55;
        controlCounter = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : i4) != 0) {
            throw null;
        }
        return null;
    }

    final BridgeHandler getSessionInfo() {
        Session current = session;
        if ((current != null ? 25 : 70) != 70) {
            int i = controlState + 81;
            controlCounter = i % 128;
            int i1 = i % 2;
            BridgeHandler sessionInfo = current.getSessionInfo();
            int i2 = controlCounter + 25;
            controlState = i2 % 128;
            int i3 = i2 % 2;
            return sessionInfo;
        }
        return null;
    }

    public final void attach(WebView webView) {
        int i = controlState + 55;
        controlCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (webView != null && !sessions.containsKey(webView)) {
            int i1 = controlState + 19;
            controlCounter = i1 % 128;
            Session newSession;
            l1: {
                if ((i1 % 2 != 0 ? 58 : 71) != 71) {
                    newSession = Session.create(webView,
                            decryptString(13 >> View.combineMeasuredStates(1, 0), (byte) (38 / Color.red(1)),
                            "").intern(), clearOnDetach);
                    if (session != null) {
                        break l1;
                    }
                } else {
                    newSession = Session.create(webView,
                            decryptString(9 - View.combineMeasuredStates(0, 0), (byte) (Color.red(0) + 69),
                            "").intern(), clearOnDetach);
                    if ((session == null ? 48 : 3) == 3) {
                        break l1;
                    }
                }
                // The first attached WebView becomes the main session.
                int i2 = controlCounter + 69;
                controlState = i2 % 128;
                if ((i2 % 2 == 0 ? 87 : 29) != 29) {
                    session = newSession;
                    int i3 = 28 / 0;
                } else {
                    session = newSession;
                }
            }
            sessions.put(webView, newSession);
            TrackerListener listener = createListener();
            listeners.add(listener);
            newSession.addListener(listener);
            refresh(webView);
            webView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        int i8 = controlState + 81;
        controlCounter = i8 % 128;
        int i9 = i8 % 2;
        Throwable t;
        l1: {
            WebView webView;
            try {
                boolean isWebView = view instanceof WebView;
                int i10 = 1;
                if ((isWebView ? 0 : 1) != 0) {
                    return;
                }
                webView = (WebView) view;
                if ((sessions.containsKey(webView) ? 0 : i10) != 0) {
                    return;
                }
            } catch (Throwable e1) {
                t = e1;
                break l1;
            }
            int i10 = controlState + 25;
            controlCounter = i10 % 128;
            int i11 = i10 % 2;
            try {
                if ((i11 != 0 ? 80 : 18) != 18) {
                    refresh(webView);
                    ((WebViewTracker2) null).superHashCode();
                    throw null;
                }
                refresh(webView);
            } catch (Throwable e1) {
                t = e1;
                break l1;
            }
            int i12 = controlState + 39;
            controlCounter = i12 % 128;
            int i13 = i12 % 2;
            return;
        }
        String tag = decryptString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16,
                (byte) (Color.red(0) + 5), "").intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        ErrorLogger.log(tag,
                decryptString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 23,
                (byte) (65 - (ViewConfiguration.getScrollBarSize() >> 8)),
                "").intern(), t, false);
    }

    public final void attachAll(List<WebView> webViewList) {
        int i = controlCounter + 67;
        controlState = i % 128;
        if (i % 2 == 0) {
            ((WebViewTracker2) null).superHashCode();
            throw null;
        }
        if ((webViewList != null ? 0 : 1) != 1) {
            Iterator<WebView> iterator = webViewList.iterator();
            while (iterator.hasNext()) {
                int i1 = controlCounter + 63;
                controlState = i1 % 128;
                int i2 = i1 % 2;
                attach(iterator.next());
                int i3 = controlState + 57;
                controlCounter = i3 % 128;
                int i4 = i3 % 2;
            }
        }
    }

    private TrackerListener createListener() {
        ListenerImpl listener = new ListenerImpl(this);
        int i = controlCounter + 69;
        controlState = i % 128;
        int i1 = i % 2;
        return listener;
    }

    final void refresh(WebView webView) {
        Session webViewSession = sessions.get(webView);
        if (attached) {
            int i = controlState + 13;
            controlCounter = i % 128;
            int i1 = i % 2;
            boolean ready = webViewSession.isReady();
            int i2 = 0;
            if ((ready ? 1 : 0) == 1) {
                if ((!ViewUtils.isShown(webView) ? 1 : i2) == 1) {
                    int i3 = controlCounter + 11;
                    controlState = i3 % 128;
                    if (i3 % 2 == 0) {
                        webViewSession.clear();
                        throw null;
                    }
                    webViewSession.clear();
                }
                notifyAttached(webView);
            }
        }
        int i = controlState + 25;
        controlCounter = i % 128;
        int i1 = i % 2;
    }

    private void notifyAttached(WebView webView) {
        int i = controlState + 7;
        controlCounter = i % 128;
        int i1 = i % 2;
        dataHolder.onAttached(webView);
        int i2 = controlState + 59;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    private static JSONObject parseJson(String s) {
        int i = controlCounter + 79;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 60 : 21;
        l1: {
            JSONObject object;
            try {
                String decoded;
                if (i1 != 21) {
                    decoded = URLDecoder.decode(s,
                            decryptString(8 >> TextUtils.indexOf("", '\u0006', 0, 1),
                            (byte) (ExpandableListView.getPackedPositionChild(0L) + 1), "").intern());
                    if (TextUtils.isEmpty(decoded)) {
                        break l1;
                    }
                } else {
                    decoded = URLDecoder.decode(s,
                            decryptString(TextUtils.indexOf("", '0', 0, 0) + 6,
                            (byte) (1 - ExpandableListView.getPackedPositionChild(0L)), "").intern());
                    if (TextUtils.isEmpty(decoded)) {
                        break l1;
                    }
                }
                object = new JSONObject(decoded);
            } catch (Exception ex) {
                SdkLogger.errorThrowable(decryptString(16 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 5),
                        "").intern(),
                        decryptString(View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                        (byte) (ImageFormat.getBitsPerPixel(0) + 11),
                        "").intern(), ex);
                break l1;
            }
            int i2 = controlState + 113;
            controlCounter = i2 % 128;
            int i3 = i2 % 2;
            return object;
        }
        return new JSONObject();
    }

    public final void setUrl(String currentUrl) {
        int i = controlState + 91;
        int i1 = i % 128;
        controlCounter = i1;
        int i2 = i % 2 != 0 ? 1 : 0;
        this.currentUrl = currentUrl;
        if (i2 != 0) {
            int i3 = 30 / 0;
        }
        i1 += 21;
        controlState = i1 % 128;
        int i3 = i1 % 2;
    }

    @Override
    public final String getUrl(Object o) {
        int i = controlCounter + 87;
        int i1 = controlState = i % 128;
        int i2 = i % 2;
        String url = this.currentUrl;
        int i3 = i1 + 21;
        controlCounter = i3 % 128;
        int i4 = i3 % 2;
        return url;
    }

    private static void putVisibility(JSONObject jsonObject, WebView webView) {
        int i = controlState + 73;
        controlCounter = i % 128;
        int i1 = i % 2;
        boolean visible = true;
        if ((webView != null ? 1 : 0) != 0) {
            String key = JsonKeys.IS_VISIBLE;
            IBinder windowToken = webView.getWindowToken();
            if (windowToken != null) {
                int i2 = controlCounter + 59;
                controlState = i2 % 128;
                if ((i2 % 2 == 0 ? 48 : 7) != 7) {
                    visible = false;
                }
            } else {
                visible = false;
            }
            try {
                jsonObject.put(key, visible);
            } catch (JSONException ex) {
                return;
            }
            int i2 = controlState + 21;
            controlCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 81 / 0;
            }
        }
    }

    public final void addData(JSONObject jsonObject, WebView webView, T t) {
        int i = controlState + 23;
        controlCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            putVisibility(jsonObject, webView);
            super.appendExtra(jsonObject, webView, t);
            throw null;
        }
        putVisibility(jsonObject, webView);
        super.appendExtra(jsonObject, webView, t);
        int i1 = controlState + 53;
        controlCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    private void removeKey(JSONObject jsonObject, WebView webView, T t) {
        int i = controlState + 35;
        controlCounter = i % 128;
        int i1 = i % 2;
        jsonObject.remove(JsonKeys.EXCLUDED_FIELD);
        super.appendData(jsonObject, webView, t);
        int i2 = controlState + 123;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final void appendData(JSONObject jsonObject, Object o, Object o2) {
        int i = controlState + 87;
        controlCounter = i % 128;
        int i1 = i % 2;
        this.removeKey(jsonObject, (WebView) o, (T) o2);
        int i2 = controlState + 19;
        controlCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            int i3 = 10 / 0;
        }
    }

    @Override
    public final void appendExtra(JSONObject jsonObject, Object o, Object o2) {
        int i = controlState + 43;
        controlCounter = i % 128;
        int i1 = i % 2;
        this.addData(jsonObject, (WebView) o, (T) o2);
        int i2 = controlCounter + 85;
        controlState = i2 % 128;
        int i3 = i2 % 2;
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

    abstract T createData(WebView webView);

    private int superHashCode() {
        return super.hashCode();
    }
}
