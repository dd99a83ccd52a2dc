/*
 * Finds ad views and the WebViews inside them, and connects each new WebView to an event tracker
 * whose callbacks are forwarded to this tracker's ad event methods. A view attach listener puts
 * one layout listener on views, and each layout change calls trackView. trackView resolves the
 * target class, skips excluded activities and queues a ViewScanTask. That task fills matchedViews
 * and hands a copy to trackViews, which runs processView on each view. Per-view state lives in
 * weak maps, and every step reads the TrackerSettings built from the JSON config.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewTracker extends BaseTracker {
    /**
     * Key used by this class's decodeMixed; changing it changes every string that method returns.
     */
    private static long mixKey = 5025568879371190807L;

    /**
     * One listener instance shared by all watched views, so onViewRemoved and detach can remove it
     * by identity.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Registered with VisibilityTracker in attachListeners and unregistered in detach.
     */
    private ViewAttachListener viewListener;

    /**
     * Maps each WebView to the event tracker processView created for it; weak keys let an entry go
     * once its WebView is no longer referenced elsewhere.
     */
    private final Map<WebView, WebViewSession> webViewStates = new WeakHashMap();
    /**
     * Marks views already handled, so a WebView gets one event tracker and a scanNested view one
     * onAdViewFound, however many layouts occur.
     */
    private final Map<View, WebViewTracker> viewTrackers = new WeakHashMap();
    /**
     * Views currently holding layoutChangeListener; detach walks these to remove it.
     */
    private final Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap();

    /**
     * Starts with defaults and is replaced as a whole by applyConfig; scans and processView read
     * whichever instance is current when they run.
     */
    TrackerSettings settings = new TrackerSettings();
    /**
     * Optional filter; when null, isTrackable accepts every view.
     */
    private ViewChecker checker;
    /**
     * Loaded lazily by trackView and then kept, so a later applyConfig with another class name
     * does not reload it.
     */
    Class webViewClass;
    /**
     * Shared scratch list that each ViewScanTask clears and refills; consumers receive copies.
     */
    final List<View> matchedViews = new ArrayList();

    WebViewTracker(JSONObject config, ViewChecker viewChecker) {
        // Settings are installed before listeners exist, because any layout callback goes straight
        // to trackView, which reads them.
        applyConfig(config, viewChecker);
        attachListeners();
    }

    /**
     * Can be called again to reconfigure; it swaps settings and checker but leaves webViewClass
     * and the per-view maps untouched.
     */
    final void applyConfig(JSONObject config, ViewChecker viewChecker) {
        this.settings = new TrackerSettings(config);
        this.checker = viewChecker;
    }

    /**
     * Called once, from the constructor; builds the layout and attach listeners and registers the
     * attach listener with the global VisibilityTracker.
     */
    private void attachListeners() {
        this.layoutChangeListener = new View.OnLayoutChangeListener() {
            private int offset = 245;
            private boolean useChars = true;
            private boolean useBytes = true;
            private char[] table = {};

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Any failure while tracking is reported through ErrorLogger rather than thrown
                // into the view's layout pass.
                try {
                    WebViewTracker.this.trackView(view);
                } catch (Throwable th) {
                    ErrorLogger.report(decodeTable(null, null, 127 - TextUtils.indexOf("", "", 0, 0), "").intern(),
                            decodeTable(null, null, TextUtils.indexOf("", '0', 0) + 128, "").intern(), th, false);
                }
            }

            // Decodes an obfuscated string constant.
            private String decodeTable(int[] codes, String chars, int shift, String bytes) {
                byte[] bs = bytes != null ? bytes.getBytes(Charset.forName("")) : null;
                char[] cs = chars != null ? chars.toCharArray() : null;
                String result;
                // Holds TableCipher.lock because index and length are shared static counters that
                // concurrent callers would otherwise overwrite.
                synchronized (TableCipher.lock) {
                    char[] source = table;
                    int base = offset;
                    // The first enabled branch wins: bytes, then chars, then codes, and each one
                    // reads its input from the last element backwards.
                    if (useBytes) {
                        char[] out = new char[TableCipher.length = bs.length];
                        TableCipher.index = 0;
                        while (TableCipher.index < TableCipher.length) {
                            out[TableCipher.index] = (char) (source[bs[TableCipher.length - 1 - TableCipher.index] + shift] - base);
                            TableCipher.index++;
                        }
                        return new String(out);
                    }
                    if (useChars) {
                        char[] out = new char[TableCipher.length = cs.length];
                        TableCipher.index = 0;
                        while (TableCipher.index < TableCipher.length) {
                            out[TableCipher.index] = (char) (source[cs[TableCipher.length - 1 - TableCipher.index] - shift] - base);
                            TableCipher.index++;
                        }
                        return new String(out);
                    }
                    char[] out = new char[TableCipher.length = codes.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        out[TableCipher.index] = (char) (source[codes[TableCipher.length - 1 - TableCipher.index] - shift] - base);
                        TableCipher.index++;
                    }
                    result = new String(out);
                }
                return result;
            }
        };
        this.viewListener = new ViewAttachListener() {
            @Override
            public final void onViewRemoved(View view) {
                // Undoes onViewAdded and drops the view from layoutListeners, so detach no longer
                // touches it.
                view.removeOnLayoutChangeListener(WebViewTracker.this.layoutChangeListener);
                WebViewTracker.this.layoutListeners.remove(view);
            }

            @Override
            public final void onViewAdded(View view) {
                // Every added view gets the same listener object, so each of their layouts funnels
                // into trackView.
                view.addOnLayoutChangeListener(WebViewTracker.this.layoutChangeListener);
                WebViewTracker.this.layoutListeners.put(view, WebViewTracker.this.layoutChangeListener);
            }
        };
        // From this call on, view additions and removals reach viewListener.
        VisibilityTracker.getInstance().addListener(this.viewListener);
    }


    final void detach() {
        // setListener(null) runs first, before attach notifications stop and the layout listeners
        // are removed.
        setListener(null);
        VisibilityTracker.getInstance().removeListener(this.viewListener);
        // Iterates a copy of the keys, so changes to layoutListeners while the loop runs cannot
        // disturb it.
        for (View view : new HashSet<View>(this.layoutListeners.keySet())) {
            view.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
        this.layoutListeners.clear();
    }

    @Override
    protected final String describe(Object obj) {
        return null;
    }

    /**
     * Entry point for layout changes. It needs a current activity, and without one nothing is
     * scanned. It drops views whose hosting activity's class is in excludedClasses, and otherwise
     * queues a scan. Any error, including a class name that Class.forName cannot load, is logged
     * and swallowed, so the caller never sees an exception.
     */
    public final void trackView(View view) {
        try {
            if (this.webViewClass == null) {
                this.webViewClass = Class.forName(this.settings.viewClassName);
            }
            Activity activity = ActivityMonitor.getInstance().getCurrentActivity();
            if (activity != null) {
                if (!this.settings.excludedClasses.isEmpty()) {
                    Activity activityFromView = ViewUtils.getActivityFromView(view);
                    // Example: if excludedClasses holds the hosting activity's class name, the
                    // view is ignored; a view whose activity cannot be resolved is still scanned.
                    if (activityFromView != null && this.settings.excludedClasses.contains(activityFromView.getClass().getName())) {
                        return;
                    }
                }
                // The scan runs as a TaskRunner task, not inside the layout callback that called
                // trackView.
                TaskRunner.submit(new ViewScanTask(this, activity, view));
            }
        } catch (Throwable th) {
            // The error text is built from two fixed parts around settings.viewClassName, followed
            // by the exception's message.
            SdkLogger.errorDefault(decodeMixed("", 1 - TextUtils.getCapsMode("", 0, 0)).intern(),
                    decodeMixed("", Color.green(0) + 1).intern() + this.settings.viewClassName
                    + decodeMixed("", 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern() + th.getLocalizedMessage());
        }
    }

    /**
     * Called inline by the scan or later from a ViewScanCallback, depending on settings.async;
     * each view is judged with the settings current at that moment.
     */
    final void trackViews(List<View> list) {
        for (View trackView : list) {
            processView(trackView, this.settings);
        }
    }

    /**
     * A null view means the whole activity is searched; otherwise only matches under the given
     * view are collected into out.
     */
    static <E extends View> void collectViews(Activity activity, View view, Class<E> cls, boolean recursive, List<Integer> viewTypes, List<String> allowedPackages, List<E> out) {
        if (view == null) {
            ViewUtils.collectViews(activity, cls, recursive, viewTypes, allowedPackages, out);
        } else {
            ViewUtils.collectMatchingViews(view, cls, false, recursive, viewTypes, allowedPackages, out);
        }
    }

    /**
     * Views rejected by isTrackable are skipped. With scanNested false, it gathers the WebViews
     * under the view, plus the view itself if it is one, and gives each unseen WebView whose class
     * name starts with classPrefix its own event tracker. With scanNested true, the view itself is
     * reported through onAdViewFound the first time it is seen. On later passes it is reported
     * again only when logOnFailure is set.
     */
    private void processView(View view, TrackerSettings trackerSettings) {
        if (isTrackable(view)) {
            if (!trackerSettings.scanNested) {
                ArrayList<WebView> arrayList = new ArrayList();
                ViewUtils.collectMatchingViews(view, WebView.class, false, trackerSettings.recursive, trackerSettings.viewTypes, trackerSettings.allowedPackages, arrayList);
                if (view instanceof WebView) {
                    arrayList.add((WebView) view);
                }
                for (WebView webView : arrayList) {
                    // Example: with classPrefix "android.webkit." a plain WebView qualifies, and a
                    // WebView already in viewTrackers is skipped, so repeated layouts never add a
                    // second tracker.
                    if (viewTrackers.get(webView) == null && webView.getClass().getName().startsWith(trackerSettings.classPrefix)) {
                        WebViewTracker2 eventTracker = new WebViewTracker2();
                        webViewStates.put(webView, eventTracker);
                        String str = trackerSettings.eventName;
                        List<String> list = null;
                        // packageList is split into a list only when it is not empty; otherwise
                        // init receives null for it.
                        if (!TextUtils.isEmpty(trackerSettings.packageList)) {
                            list = Arrays.asList(trackerSettings.packageList.split(decodeMixed("",
                                    1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()));
                        }
                        eventTracker.init(str, list, trackerSettings.clearBeforeScan, trackerSettings.collectAll, trackerSettings.enabled, trackerSettings.autoRefresh);
                        // The callback is set before attach, so it is already in place when the
                        // event tracker starts watching the WebView.
                        eventTracker.setCallback(createCallback());
                        eventTracker.attach(webView);
                        // The id is the WebView's hashCode in hex; for example, a hash of 255
                        // gives "ff".
                        eventTracker.setId(Integer.toHexString(webView.hashCode()));
                        // Recorded only after the event tracker is fully set up; this entry is
                        // what stops later passes from repeating the setup.
                        viewTrackers.put(webView, this);
                    }
                }
            } else if (viewTrackers.get(view) == null) {
                viewTrackers.put(view, this);
                onAdViewFound(new JSONObject(), view, null);
            } else if (trackerSettings.logOnFailure) {
                onAdViewFound(new JSONObject(), view, null);
            }
        }
    }

    /**
     * Adapts the generic listener to this tracker by casting the view to WebView and the activity
     * to Activity, leaving data as is; arguments of other types would throw ClassCastException.
     */
    private ViewEventCallback<WebView, Activity> createCallback() {
        return new CallbackDispatcher.ClientCallbackListener() {
            @Override
            public final void onAdLoaded(JSONObject object, Object view, Object activity) {
                WebViewTracker.this.onAdLoaded(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onAdShown(JSONObject object, Object view, Object activity) {
                WebViewTracker.this.onAdShown(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onAdShownWithData(JSONObject object, Object view, Object data, Object activity) {
                WebViewTracker.this.onAdShownWithData(object, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onAdClicked(JSONObject object, Object view, Object activity) {
                WebViewTracker.this.onAdClicked(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onAdClickedWithData(JSONObject object, Object view, Object data, Object activity) {
                WebViewTracker.this.onAdClickedWithData(object, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onAdViewFound(JSONObject object, Object view, Object activity) {
                WebViewTracker.this.onAdViewFound(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onAdViewFoundWithData(JSONObject object, Object view, Object data, Object activity) {
                WebViewTracker.this.onAdViewFoundWithData(object, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onAdClosed(JSONObject object, Object view, Object activity) {
                WebViewTracker.this.onAdClosed(object, (WebView) view, (Activity) activity);
            }
        };
    }

    private boolean isTrackable(View view) {
        // With no checker every view passes. Otherwise the package test runs first, so the checker
        // is consulted only for views inside packagePrefixes.
        if (this.checker == null || (matchesPackage(view, this.settings.packagePrefixes) && this.checker.accepts(view))) {
            return true;
        }
        return false;
    }

    /**
     * An absent or empty list accepts every view. Each entry is shortened by normalizePackage and
     * then tested as a prefix of the package name of the view's class. Entries that normalize to
     * empty are ignored, and the first match returns true.
     */
    private static boolean matchesPackage(View view, List<String> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        String name = view.getClass().getPackage().getName();
        for (String normalizePackage : list) {
            String normalizePackage2 = normalizePackage(normalizePackage);
            if (!TextUtils.isEmpty(normalizePackage2) && name.startsWith(normalizePackage2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty input gives null, which matchesPackage skips. Otherwise the entry is split on a
     * separator from decodeMixed. Example: an entry that splits into five pieces keeps only its
     * first three, joined again, so it matches more packages than the full entry would. Entries
     * with three or fewer pieces are returned unchanged.
     */
    private static String normalizePackage(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<String> asList = Arrays.asList(str.split(decodeMixed("",
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1).intern()));
        if (asList.size() > 3) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            return TextUtils.join(decodeMixed("",
                    scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1).intern(), asList.subList(0, 3));
        }
        return str;
    }

    // Decodes an obfuscated string constant.
    private static String decodeMixed(String s, int i) {
        char[] cs = s != null ? s.toCharArray() : null;
        String s1;
        // Shares MixCipher.lock with TrackerSettings.decodeMixed, since both use the static index
        // and step fields.
        synchronized (MixCipher.lock) {
            char[] cs1 = MixCipher.expand(mixKey, cs, i);
            // Starts at 4 because the first four characters from expand serve as a repeating key
            // (index % 4) and are cut from the result; each later character is also xored with its
            // position past 4 times mixKey.
            MixCipher.index = 4;
            while (MixCipher.index < cs1.length) {
                MixCipher.step = MixCipher.index - 4;
                cs1[MixCipher.index] = (char) (int) (cs1[MixCipher.index] ^ cs1[MixCipher.index % 4] ^ MixCipher.step * mixKey);
                MixCipher.index++;
            }
            s1 = new String(cs1, 4, cs1.length - 4);
        }
        return s1;
    }

    /**
     * Configuration read from JSON. List settings default to empty lists and keep them when the
     * JSON lacks the array. Flags default to false except clearBeforeScan and async, which default
     * to true.
     */
    public static final class TrackerSettings {
        private static long xorKey = -8946432059072307408L;
        /**
         * Keys for this class's decoders; mixKey differs from the outer class's, so the two
         * decodeMixed methods give different results for the same input.
         */
        private static long mixKey = 2898700572877621502L;

        List<String> allowedPackages;
        /**
         * When true, ViewScanTask delivers results through a new TaskRunner task instead of
         * inline.
         */
        boolean async;
        /**
         * Required prefix of a WebView's class name before it gets an event tracker.
         */
        private String classPrefix;
        private boolean clearBeforeScan;
        private boolean collectAll;
        private boolean autoRefresh;
        private boolean enabled;
        private String eventName;
        private List<String> excludedClasses;
        /**
         * With scanNested, lets a view that was already handled be reported again on later passes.
         */
        private boolean logOnFailure;
        /**
         * Raw text that processView splits into the list passed to the event tracker's init.
         */
        private String packageList;
        /**
         * Prefixes tested by matchesPackage, each cut to at most three pieces first.
         */
        private List<String> packagePrefixes;
        boolean recursive;
        /**
         * Chooses between reporting the view itself (true) and wiring the WebViews inside it
         * (false).
         */
        private boolean scanNested;
        /**
         * Loaded with Class.forName by trackView; also shown in the log message when loading
         * fails.
         */
        private String viewClassName;
        List<Integer> viewTypes;

        /**
         * Sets viewClassName, the name trackView loads with Class.forName.
         */
        private TrackerSettings setEventName(String str) {
            this.viewClassName = str;
            return this;
        }

        private TrackerSettings setClassPrefix(String str) {
            this.classPrefix = str;
            return this;
        }

        /**
         * Sets eventName, which processView passes first to the event tracker's init.
         */
        private TrackerSettings setViewClassName(String str) {
            this.eventName = str;
            return this;
        }

        private TrackerSettings setEnabled(boolean z) {
            this.enabled = z;
            return this;
        }

        private TrackerSettings setPackageList(String str) {
            this.packageList = str;
            return this;
        }

        private TrackerSettings setScanNested(boolean z) {
            this.scanNested = z;
            return this;
        }

        private TrackerSettings setAsync(boolean z) {
            this.async = z;
            return this;
        }

        private TrackerSettings setRecursive(boolean z) {
            this.recursive = z;
            return this;
        }

        private TrackerSettings setClearBeforeScan(boolean z) {
            this.clearBeforeScan = z;
            return this;
        }

        /**
         * Every list field starts as an empty list, so trackView and matchesPackage can test or
         * iterate without null checks.
         */
        public TrackerSettings() {
            this.viewTypes = new ArrayList();
            this.excludedClasses = new ArrayList();
            this.allowedPackages = new ArrayList();
            this.packagePrefixes = new ArrayList();
        }

        /**
         * A null list keeps the current one, so a missing JSON array leaves the empty default.
         */
        private TrackerSettings setViewTypes(List<Integer> list) {
            if (list != null) {
                this.viewTypes = list;
            }
            return this;
        }

        public TrackerSettings(JSONObject jSONObject) {
            // this() runs first so the list defaults exist before setters that ignore null arrays.
            this();
            setEventName(jSONObject.optString(decodeMixed("",
                    -1 - ExpandableListView.getPackedPositionChild(0L)).intern()));
            setClassPrefix(jSONObject.optString(decodeXor("",
                    Drawable.resolveOpacity(0, 0) + 42487).intern()));
            setViewClassName(jSONObject.optString(decodeXor("",
                    2731 - TextUtils.getTrimmedLength("")).intern()));
            setEnabled(jSONObject.optBoolean(decodeXor("",
                    android.os.Process.getGidForName("") + 48732).intern()));
            jSONObject.optBoolean(decodeMixed("",
                    48 - AndroidCharacter.getMirror('0')).intern());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            setPackageList(jSONObject.optString(decodeXor("",
                    25262 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern()));
            setScanNested(jSONObject.optBoolean(decodeXor("",
                    25469 - ExpandableListView.getPackedPositionType(0L)).intern()));
            setLogOnFailure(jSONObject.optBoolean(decodeMixed("",
                    Gravity.getAbsoluteGravity(0, 0)).intern()));
            setRecursive(jSONObject.optBoolean(decodeMixed("",
                    -1 - TextUtils.indexOf("", '0', 0)).intern()));
            setClearBeforeScan(jSONObject.optBoolean(decodeMixed("",
                    TextUtils.indexOf("", "", 0, 0)).intern(), true));
            float length = PointF.length(0.0F, 0.0F);
            setAutoRefresh(jSONObject.optBoolean(decodeMixed("",
                    length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern()));
            setCollectAll(jSONObject.optBoolean(decodeMixed("",
                    ExpandableListView.getPackedPositionType(0L)).intern()));
            setAsync(jSONObject.optBoolean(decodeXor("",
                    48847 - TextUtils.indexOf("", "", 0, 0)).intern(), true));
            // If toObjectList yields null for a missing array, the setter keeps the empty default.
            setViewTypes(JsonUtils.toObjectList(jSONObject.optJSONArray(decodeXor("",
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 60719).intern())));
            setExcludedClasses(JsonUtils.toObjectList(jSONObject.optJSONArray(decodeMixed("",
                    android.os.Process.myPid() >> 22).intern())));
            long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
            setAllowedPackages(JsonUtils.toObjectList(jSONObject.optJSONArray(decodeMixed("",
                    1 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1)).intern())));
            setPackagePrefixes(JsonUtils.toObjectList(jSONObject.optJSONArray(decodeXor("",
                    21929 - TextUtils.getCapsMode("", 0, 0)).intern())));
        }

        private TrackerSettings setAutoRefresh(boolean z) {
            this.autoRefresh = z;
            return this;
        }

        private TrackerSettings setCollectAll(boolean z) {
            this.collectAll = z;
            return this;
        }

        private TrackerSettings setLogOnFailure(boolean z) {
            this.logOnFailure = z;
            return this;
        }

        /**
         * Same null rule as setViewTypes; trackView compares these names with the hosting
         * activity's class name.
         */
        private TrackerSettings setExcludedClasses(List<String> list) {
            if (list != null) {
                this.excludedClasses = list;
            }
            return this;
        }

        private TrackerSettings setPackagePrefixes(List<String> list) {
            if (list != null) {
                this.packagePrefixes = list;
            }
            return this;
        }

        private TrackerSettings setAllowedPackages(List<String> list) {
            if (list != null) {
                this.allowedPackages = list;
            }
            return this;
        }

        // Decodes an obfuscated string constant.
        private static String decodeMixed(String s, int i) {
            char[] cs = s != null ? s.toCharArray() : null;
            String s1;
            synchronized (MixCipher.lock) {
                char[] cs1 = MixCipher.expand(mixKey, cs, i);
                MixCipher.index = 4;
                while (MixCipher.index < cs1.length) {
                    MixCipher.step = MixCipher.index - 4;
                    cs1[MixCipher.index] = (char) (int) (cs1[MixCipher.index] ^ cs1[MixCipher.index % 4] ^ MixCipher.step * mixKey);
                    MixCipher.index++;
                }
                s1 = new String(cs1, 4, cs1.length - 4);
            }
            return s1;
        }

        // Decodes an obfuscated string constant.
        private static String decodeXor(String s, int i) {
            char[] cs = s != null ? s.toCharArray() : null;
            String s1;
            synchronized (XorCipher.lock) {
                XorCipher.key = i;
                char[] cs1 = new char[cs.length];
                XorCipher.position = 0;
                while (XorCipher.position < cs.length) {
                    cs1[XorCipher.position] = (char) (int) (cs[XorCipher.position] ^ XorCipher.position * XorCipher.key ^ xorKey);
                    XorCipher.position++;
                }
                s1 = new String(cs1);
            }
            return s1;
        }
    }
}
