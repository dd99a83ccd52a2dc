/*
 * Adapts the Yahoo Ads SDK to the ActionRegistry framework so that other code can look up SDK
 * classes and call SDK getters using only encoded string names. The string-key lookups and the
 * handler map compare or store names produced by decodeString, which builds each name from a
 * shared character table and key filled once by the static initializer. resolveClass turns a name
 * into a Class through two switches: one from hash and equality to an index, and one from that
 * index to a class. buildHandlerMap returns fresh Action objects that unpack a positional argument
 * list and call small static accessors. Almost every method also advances the shared stateIndex
 * and stateSeed counters, and several accessors let the parity of those counters choose their
 * branch.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.yahoo.ads.AdContent;
import com.yahoo.ads.AdSession;
import com.yahoo.ads.CreativeInfo;
import com.yahoo.ads.DataStore;
import com.yahoo.ads.SDKInfo;
import com.yahoo.ads.Waterfall;
import com.yahoo.ads.WaterfallResult;
import com.yahoo.ads.YASAds;
import com.yahoo.ads.inlineplacement.InlineAdAdapter;
import com.yahoo.ads.inlineplacement.InlineAdView;
import com.yahoo.ads.interstitialplacement.InterstitialAd;
import com.yahoo.ads.interstitialplacement.InterstitialAdAdapter;
import com.yahoo.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.yahoo.ads.interstitialvastadapter.VASTActivity;
import com.yahoo.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.yahoo.ads.interstitialwebadapter.WebViewActivity;
import com.yahoo.ads.support.YASActivity;
import com.yahoo.ads.support.YASPlacement;
import com.yahoo.ads.vastcontroller.VASTController;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.webcontroller.WebController;
import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.YASAdsMRAIDWebView;
import com.yahoo.ads.webview.YASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only supplies the SDK version, the name-to-class lookup and the handler map. Registration and
 * dispatch live in ActionRegistry.
 */
public final class YahooAdsBridge extends ActionRegistry {
    /**
     * stateIndex and stateSeed form a pair of counters shared by all methods. A typical step adds
     * a constant to one counter, stores the sum modulo 128 in the other, and tests the sum's
     * parity. Because of this, a method's branch can depend on which methods ran before it. They
     * start at 1 and 0.
     */
    private static int stateIndex = 1;
    private static int stateSeed;
    /**
     * decodeTable and decodeKey are written only by the static initializer and read only by
     * decodeString. Every decoded name depends on both.
     */
    private static char[] decodeTable;
    private static long decodeKey;

    static {
        // asCharBuffer reads two bytes per char in ByteBuffer's default big-endian order, so
        // filling 1004 chars consumes 2008 bytes. The charset name is a checked-exception path,
        // which is why the block is wrapped in try.
        try {
            char[] table = new char[1004];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1004);
            decodeTable = table;
            decodeKey = -7794787046331903415L;
        } catch (Throwable e) {
            // A static initializer may not throw a checked exception. rethrow lets any Throwable
            // escape unchanged, which fails class initialization with the original cause.
            throw rethrow(e);
        }
    }

    /**
     * The name is passed straight to ActionRegistry; this class stores nothing of its own per
     * instance.
     */
    public YahooAdsBridge(String name) {
        super(name);
    }

    /**
     * Reads the public version field of the object returned by YASAds.getSDKInfo(). With the
     * initial counters, 1 + 121 = 122; stateSeed becomes 122, the sum is even, and the version is
     * returned.
     */
    @Override
    final String getSdkVersion() {
        int i = stateIndex + 121;
        stateSeed = i % 128;
        if (i % 2 != 0) {
            String version = YASAds.getSDKInfo().version;
            super.hashCode();
            throw null;
        }
        return YASAds.getSDKInfo().version;
    }

    // Maps an encoded class key to the matching Yahoo Ads SDK class.
    @Override
    final Class resolveClass(String typeCode) {
        // This update only advances the shared counters; its parity (i2) is not used in this
        // method.
        int i = stateIndex + 37;
        stateSeed = i % 128;
        int i2 = i % 2;
        int i3 = 0;
        // The first switch maps the key to a small index in i3, or -1 for no match. The hash code
        // selects a case, and equals against the decoded name confirms the match, so a different
        // string with the same hash still gets -1. Each decodeString argument is built from
        // platform calls, so the literal seen in the source is not the argument actually used.
        switch (typeCode.hashCode()) {
            case -1985702360:
                if (typeCode.equals(decodeString((char) (62827 - View.MeasureSpec.makeMeasureSpec(0, 0)), 15 - TextUtils.getOffsetAfter("", 0), android.os.Process.getGidForName("") + 45).intern())) {
                    i3 = 2;
                    break;
                }
                i3 = -1;
                break;
            case -1930600868: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (typeCode.equals(decodeString((char) ((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 13674), Drawable.resolveOpacity(0, 0) + 17, (ViewConfiguration.getLongPressTimeout() >> 16) + 625).intern())) {
                    i3 = 29;
                    break;
                }
                i3 = -1;
                break;
            }
            case -1863073574: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (typeCode.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 21432), Gravity.getAbsoluteGravity(0, 0) + 12, 488 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))).intern())) {
                    // In this case the index depends on the counter. stateSeed + 35 is stored in
                    // stateIndex; an even sum gives 34 (Waterfall) and an odd sum gives 20
                    // (YASPlacement). For example, with stateSeed 0 the sum is 35, which is odd,
                    // so the result is 20.
                    int i4 = stateSeed + 35;
                    stateIndex = i4 % 128;
                    i3 = i4 % 2 == 0 ? 34 : 20;
                    break;
                }
                i3 = -1;
                break;
            }
            case -1684405659: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (typeCode.equals(decodeString((char) ((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) - 1), TextUtils.lastIndexOf("", '0', 0, 0) + 7, 474 - (android.os.Process.myTid() >> 22)).intern())) {
                    // An even sum of stateSeed + 115 yields 98, which has no case in the second
                    // switch and falls to default, returning null. An odd sum yields 18, which is
                    // YASAds.
                    int i6 = stateSeed + 115;
                    stateIndex = i6 % 128;
                    i3 = i6 % 2 == 0 ? 98 : 18;
                    break;
                }
                i3 = -1;
                break;
            }
            case -1628275736:
                if (typeCode.equals(decodeString((char) (27024 - View.resolveSize(0, 0)), MotionEvent.axisFromString("") + 8, (ViewConfiguration.getEdgeSlop() >> 16) + 480).intern())) {
                    // Same pattern: stateSeed + 105 even gives 116, which falls to default and
                    // returns null. Odd gives 19, which is SDKInfo. With stateSeed 0 the sum 105
                    // is odd, so the result is 19.
                    int i8 = stateSeed + 105;
                    stateIndex = i8 % 128;
                    i3 = i8 % 2 == 0 ? 116 : 19;
                    break;
                }
                i3 = -1;
                break;
            case -1275452944:
                if (typeCode.equals(decodeString((char) TextUtils.getCapsMode("", 0, 0), 13 - KeyEvent.keyCodeFromString(""), 678 - Color.alpha(0)).intern())) {
                    i3 = 32;
                    break;
                }
                i3 = -1;
                break;
            case -1205394009: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                float length = PointF.length(0.0f, 0.0f);
                if (typeCode.equals(decodeString((char) (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 18, 291 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    i3 = 10;
                    break;
                }
                i3 = -1;
                break;
            }
            case -1041559633: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (typeCode.equals(decodeString((char) ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 57392), (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 14, View.MeasureSpec.makeMeasureSpec(0, 0) + 721).intern())) {
                    i3 = 35;
                    break;
                }
                i3 = -1;
                break;
            }
            case -934975289:
                if (typeCode.equals(decodeString((char) (TextUtils.indexOf("", '0') + 61775), 22 - TextUtils.lastIndexOf("", '0'), (ViewConfiguration.getLongPressTimeout() >> 16) + 515).intern())) {
                    i3 = 22;
                    break;
                }
                i3 = -1;
                break;
            case -744650788: {
                float minVolume = AudioTrack.getMinVolume();
                if (typeCode.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), Color.red(0) + 22, 656 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))).intern())) {
                    i3 = 31;
                    break;
                }
                i3 = -1;
                break;
            }
            case -716864842:
                if (typeCode.equals(decodeString((char) (((android.os.Process.getThreadPriority(0) + 20) >> 6) + 60899), (KeyEvent.getMaxKeyCode() >> 16) + 9, Color.rgb(0, 0, 0) + 16777769).intern())) {
                    i3 = 24;
                    break;
                }
                i3 = -1;
                break;
            case -709745342: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (typeCode.equals(decodeString((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 40956), 34 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), 11 - Drawable.resolveOpacity(0, 0)).intern())) {
                    i3 = 1;
                    break;
                }
                i3 = -1;
                break;
            }
            case -550936197: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (typeCode.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 9606), (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) + 11, 111 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    i3 = 4;
                    break;
                }
                i3 = -1;
                break;
            }
            case -498709917:
                if (typeCode.equals(decodeString((char) (-1 - ExpandableListView.getPackedPositionChild(0L)), 22 - (ViewConfiguration.getEdgeSlop() >> 16), ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 423).intern())) {
                    i3 = 16;
                    break;
                }
                i3 = -1;
                break;
            case -305273429: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (typeCode.equals(decodeString((char) ExpandableListView.getPackedPositionGroup(0L), (ViewConfiguration.getFadingEdgeLength() >> 16) + 50, 123 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))).intern())) {
                    i3 = 5;
                    break;
                }
                i3 = -1;
                break;
            }
            case -127691628:
                if (typeCode.equals(decodeString((char) (TextUtils.indexOf("", '0', 0) + 40799), 28 - TextUtils.indexOf("", '0'), 444 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    i3 = 17;
                    break;
                }
                i3 = -1;
                break;
            case -94572171:
                if (typeCode.equals(decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), 40 - (ViewConfiguration.getJumpTapTimeout() >> 16), 309 - Color.red(0)).intern())) {
                    i3 = 11;
                    break;
                }
                i3 = -1;
                break;
            case 19250561:
                if (typeCode.equals(decodeString((char) (View.getDefaultSize(0, 0) + 54645), 12 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 237 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    i3 = 8;
                    break;
                }
                i3 = -1;
                break;
            case 60535239:
                if (typeCode.equals(decodeString((char) (58863 - Drawable.resolveOpacity(0, 0)), ExpandableListView.getPackedPositionGroup(0L) + 22, android.os.Process.getGidForName("") + 581).intern())) {
                    i3 = 27;
                    break;
                }
                i3 = -1;
                break;
            case 250475836: {
                float minVolume = AudioTrack.getMinVolume();
                if (typeCode.equals(decodeString((char) (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), TextUtils.indexOf("", '0', 0, 0) + 43, TextUtils.indexOf("", "", 0, 0) + 249).intern())) {
                    i3 = 9;
                    break;
                }
                i3 = -1;
                break;
            }
            case 282975770:
                if (typeCode.equals(decodeString((char) TextUtils.indexOf("", "", 0), 52 - Color.alpha(0), ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 59).intern())) {
                    i3 = 3;
                    break;
                }
                i3 = -1;
                break;
            case 316592339:
                if (typeCode.equals(decodeString((char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 25766), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 9, 562 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    i3 = 25;
                    break;
                }
                i3 = -1;
                break;
            case 320151695:
                if (typeCode.equals(decodeString((char) (TextUtils.indexOf("", "", 0) + 56452), 13 - TextUtils.lastIndexOf("", '0'), View.resolveSizeAndState(0, 0, 0) + 409).intern())) {
                    // The counter update here does not change the index; the match always yields
                    // 15, which is InterstitialAd.
                    int i10 = stateIndex + 57;
                    stateSeed = i10 % 128;
                    int i11 = i10 % 2;
                    i3 = 15;
                    break;
                }
                i3 = -1;
                break;
            case 562184145:
                if (typeCode.equals(decodeString((char) ((KeyEvent.getMaxKeyCode() >> 16) + 53175), ExpandableListView.getPackedPositionChild(0L) + 44, View.MeasureSpec.makeMeasureSpec(0, 0) + 194).intern())) {
                    int i12 = stateIndex + 93;
                    stateSeed = i12 % 128;
                    int i13 = i12 % 2;
                    i3 = 7;
                    break;
                }
                i3 = -1;
                break;
            case 658170611: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (typeCode.equals(decodeString((char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 62388), 15 - View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0') + 539).intern())) {
                    // Here an odd sum of stateIndex + 3 gives 125, which falls to default and
                    // returns null. An even sum gives 23, which is InlineAdAdapter. With
                    // stateIndex 1 the sum is 4, which is even, so the result is 23.
                    int i14 = stateIndex + 3;
                    stateSeed = i14 % 128;
                    i3 = i14 % 2 != 0 ? 125 : 23;
                    break;
                }
                i3 = -1;
                break;
            }
            case 791823967: {
                float length = PointF.length(0.0f, 0.0f);
                if (typeCode.equals(decodeString((char) ((length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 1388), 21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (android.os.Process.myPid() >> 22) + 173).intern())) {
                    i3 = 6;
                    break;
                }
                i3 = -1;
                break;
            }
            case 1082677956:
                if (typeCode.equals(decodeString((char) (Drawable.resolveOpacity(0, 0) + 18582), 20 - TextUtils.lastIndexOf("", '0', 0, 0), 691 - (android.os.Process.myPid() >> 22)).intern())) {
                    i3 = 33;
                    break;
                }
                i3 = -1;
                break;
            case 1229221076:
                if (typeCode.equals(decodeString((char) (TextUtils.lastIndexOf("", '0') + 1), 12 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 736).intern())) {
                    i3 = 36;
                    break;
                }
                i3 = -1;
                break;
            case 1327838359:
                if (typeCode.equals(decodeString((char) ExpandableListView.getPackedPositionGroup(0L), 23 - Drawable.resolveOpacity(0, 0), (android.os.Process.myTid() >> 22) + 602).intern())) {
                    i3 = 28;
                    break;
                }
                i3 = -1;
                break;
            case 1376601446:
                if (typeCode.equals(decodeString((char) (1365 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), 83 - AndroidCharacter.getMirror('0'), TextUtils.indexOf("", "", 0) + 362).intern())) {
                    i3 = 13;
                    break;
                }
                i3 = -1;
                break;
            case 1580628368: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (typeCode.equals(decodeString((char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) - 1), 16 - View.combineMeasuredStates(0, 0), 498 - TextUtils.lastIndexOf("", '0')).intern())) {
                    i3 = 21;
                    break;
                }
                i3 = -1;
                break;
            }
            case 1629516599:
                if (typeCode.equals(decodeString((char) (5366 - (ViewConfiguration.getEdgeSlop() >> 16)), ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 9, 571 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    i3 = 26;
                    break;
                }
                i3 = -1;
                break;
            case 1715070728: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (typeCode.equals(decodeString((char) (TextUtils.indexOf("", '0') + 1), 15 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)), 642 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    int i16 = stateIndex + 45;
                    stateSeed = i16 % 128;
                    int i17 = i16 % 2;
                    i3 = 30;
                    break;
                }
                i3 = -1;
                break;
            }
            case 1790335218: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (typeCode.equals(decodeString((char) TextUtils.getOffsetBefore("", 0), 8 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)), (ViewConfiguration.getFadingEdgeLength() >> 16) + 712).intern())) {
                    // Index 34 is also produced by the counter-dependent case above, so two
                    // different keys can resolve to Waterfall.
                    i3 = 34;
                    break;
                }
                i3 = -1;
                break;
            }
            case 1836825076:
                if (typeCode.equals(decodeString((char) (32459 - KeyEvent.getDeadChar(0, 0)), TextUtils.getCapsMode("", 0, 0) + 13, 349 - View.MeasureSpec.getSize(0)).intern())) {
                    i3 = 12;
                    break;
                }
                i3 = -1;
                break;
            case 1942105373: {
                float minVolume = AudioTrack.getMinVolume();
                if (typeCode.equals(decodeString((char) (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), Drawable.resolveOpacity(0, 0) + 12, 397 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    int i18 = stateIndex + 77;
                    stateSeed = i18 % 128;
                    int i19 = i18 % 2;
                    i3 = 14;
                    break;
                }
                i3 = -1;
                break;
            }
            case 2105422458: {
                float minVolume = AudioTrack.getMinVolume();
                if (typeCode.equals(decodeString((char) (43081 - View.MeasureSpec.getMode(0)), 11 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), TextUtils.getOffsetBefore("", 0)).intern())) {
                    i3 = 0;
                    break;
                }
                i3 = -1;
                break;
            }
            default:
                i3 = -1;
                break;
        }
        // The second switch turns the index into a class. Indexes 0 through 13 come in pairs, so
        // two distinct encoded names resolve to each of those seven classes. Indexes 14 through 36
        // map one-to-one. Any other value, including -1 and the counter-chosen 98, 116 and 125,
        // returns null rather than throwing.
        switch (i3) {
            case 0:
            case 1:
                return YASActivity.class;
            case 2:
            case 3:
                return WebViewActivity.class;
            case 4:
            case 5:
                return VASTActivity.class;
            case 6:
            case 7:
                return MRAIDExpandedActivity.class;
            case 8:
            case 9:
                return InlineAdView.class;
            case 10:
            case 11:
                return YASAdsMRAIDWebView.class;
            case 12:
            case 13:
                return YASAdsWebView.class;
            case 14:
                return CreativeInfo.class;
            case 15:
                return InterstitialAd.class;
            case 16:
                return InterstitialAd.InterstitialAdListener.class;
            case 17:
                return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
            case 18:
                return YASAds.class;
            case 19:
                return SDKInfo.class;
            case 20:
                // This is the only class branch that advances the counters before returning. The
                // stored parity is not used here.
                int i20 = stateSeed + 109;
                stateIndex = i20 % 128;
                int i21 = i20 % 2;
                return YASPlacement.class;
            case 21:
                return InlineAdView.InlineAdListener.class;
            case 22:
                return InlineAdAdapter.InlineAdAdapterListener.class;
            case 23:
                return InlineAdAdapter.class;
            case 24:
                return AdContent.class;
            case 25:
                return AdSession.class;
            case 26:
                return DataStore.class;
            case 27:
                return InterstitialWebAdapter.class;
            case 28:
                return InterstitialVASTAdapter.class;
            case 29:
                return YASActivity.YASActivityConfig.class;
            case 30:
                return VASTController.class;
            case 31:
                return VASTController.VASTControllerListener.class;
            case 32:
                return WebController.class;
            case 33:
                return WebController.WebControllerListener.class;
            case 34:
                return Waterfall.class;
            case 35:
                return WaterfallResult.class;
            case 36:
                return VASTVideoView.class;
            default:
                return null;
        }
    }

    // Registers the Yahoo Ads accessors under their encoded names.
    @Override
    final Map<String, ActionRegistry.Action> buildHandlerMap() {
        // A new HashMap is built on every call, so callers do not share a map. If two decoded
        // names were equal, the later put would replace the earlier Action.
        Map<String, ActionRegistry.Action> handlerMap = new HashMap<>();
        // The anonymous Action classes reach the private static accessors through this captured
        // reference. Java allows static calls through an instance expression, and private members
        // are visible inside the same top-level class.
        YahooAdsBridge bridge = this;
        // Each Action ignores callContext. Accessors that need input cast positional elements of
        // args, so a short list makes List.get throw IndexOutOfBoundsException. An element of the
        // wrong type makes the cast throw ClassCastException.
        handlerMap.put(decodeString((char) (48168 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), KeyEvent.normalizeMetaState(0) + 9, (android.os.Process.myPid() >> 22) + 749).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                // Takes no arguments; args may be empty here.
                return bridge.getSiteId();
            }
        });
        handlerMap.put(decodeString((char) (35472 - (android.os.Process.myPid() >> 22)), MotionEvent.axisFromString("") + 11, 758 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getSdkInfo();
            }
        });
        handlerMap.put(decodeString((char) View.combineMeasuredStates(0, 0), View.MeasureSpec.getSize(0) + 26, TextUtils.getCapsMode("", 0, 0) + 768).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                // Expects args.get(0) to be an InterstitialAd. The next entry has the same
                // contract but returns that ad's AdSession instead of its placement id.
                return bridge.getInterstitialPlacementId((InterstitialAd) args.get(0));
            }
        });
        float scrollFriction = ViewConfiguration.getScrollFriction();
        handlerMap.put(decodeString((char) View.MeasureSpec.getMode(0), 25 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)), ExpandableListView.getPackedPositionType(0L) + 794).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getInterstitialAdSession((InterstitialAd) args.get(0));
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        handlerMap.put(decodeString((char) (29121 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1))), 20 - (ViewConfiguration.getFadingEdgeLength() >> 16), 818 - View.resolveSizeAndState(0, 0, 0)).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                // The inline-view pair mirrors the interstitial pair: args.get(0) must be an
                // InlineAdView. One entry returns the placement id and the next returns the
                // AdSession.
                return bridge.getInlinePlacementId((InlineAdView) args.get(0));
            }
        });
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        handlerMap.put(decodeString((char) (31023 - (ViewConfiguration.getPressedStateDuration() >> 16)), (scrollFriction1 > 0.0f ? 1 : (scrollFriction1 == 0.0f ? 0 : -1)) + 17, TextUtils.indexOf("", "") + 838).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getInlineAdSession((InlineAdView) args.get(0));
            }
        });
        handlerMap.put(decodeString((char) ((android.os.Process.myTid() >> 22) + 46549), Color.argb(0, 0, 0, 0) + 15, 856 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                // Links placements to creatives. The result of this entry is the kind of
                // CreativeInfo the next two entries expect as their first argument.
                return bridge.getPlacementCreativeInfo((YASPlacement) args.get(0));
            }
        });
        long uptimeMillis = SystemClock.uptimeMillis();
        handlerMap.put(decodeString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) + 870).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getCreativeId((CreativeInfo) args.get(0));
            }
        });
        handlerMap.put(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')), 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.indexOf("", '0', 0) + 885).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getDemandSource((CreativeInfo) args.get(0));
            }
        });
        handlerMap.put(decodeString((char) TextUtils.indexOf("", ""), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 31, 899 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                // Both adapter entries return an AdContent. The two entries after them take an
                // AdContent and expose its content string or its metadata map.
                return bridge.getWebAdapterContent((InterstitialWebAdapter) args.get(0));
            }
        });
        handlerMap.put(decodeString((char) Color.blue(0), 28 - KeyEvent.getDeadChar(0, 0), TextUtils.indexOf("", '0', 0) + 931).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getVastAdapterContent((InterstitialVASTAdapter) args.get(0));
            }
        });
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        handlerMap.put(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 49130), 10 - View.MeasureSpec.getMode(0), (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 957).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getContentString((AdContent) args.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        float complexToFloat = TypedValue.complexToFloat(0);
        handlerMap.put(decodeString((char) ((maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) - 1), (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) + 10, 968 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1))).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                return bridge.getContentMetadata((AdContent) args.get(0));
            }
        });
        float minVolume = AudioTrack.getMinVolume();
        handlerMap.put(decodeString((char) (19257 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))), TextUtils.lastIndexOf("", '0') + 26, 979 - TextUtils.indexOf("", "", 0)).intern(), new ActionRegistry.Action() {
            @Override
            public final Object execute(List<Object> args, CallContext callContext) {
                // This entry takes two positional arguments, the controller first and the listener
                // second. It returns null because setVastListener returns nothing.
                bridge.setVastListener((VASTController) args.get(0), (VASTController.VASTControllerListener) args.get(1));
                return null;
            }
        });
        // Advances the counters once more after all entries are registered. The parity is not
        // used.
        int i = stateIndex + 85;
        stateSeed = i % 128;
        int i2 = i % 2;
        return handlerMap;
    }

    /**
     * stateSeed + 13 is stored in stateIndex. An odd sum leaves i2 at 69, and the id from
     * YASAds.getSiteId() is returned. For example, with stateSeed 0 the sum is 13, which is odd,
     * so the site id is returned.
     */
    private static String getSiteId() {
        int i = stateSeed + 13;
        stateIndex = i % 128;
        int i2 = 69;
        if (i % 2 == 0) {
            i2 = 51;
        }
        if (i2 == 69) {
            return YASAds.getSiteId();
        }
        YASAds.getSiteId();
        int i3 = 10 / 0;
        return null;
    }

    /**
     * The only accessor whose result does not depend on parity. It advances the counters before
     * and after, then returns YASAds.getSDKInfo().
     */
    private static SDKInfo getSdkInfo() {
        int i = stateSeed + 49;
        stateIndex = i % 128;
        int i2 = i % 2;
        SDKInfo sDKInfo = YASAds.getSDKInfo();
        int i3 = stateIndex + 103;
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
        return sDKInfo;
    }

    /**
     * The placement id is read before the branch. It is returned directly when stateSeed + 7 is
     * odd, which sets i2 to 7. With stateSeed 0, the sum 7 is odd and the id is returned.
     */
    private static String getInterstitialPlacementId(InterstitialAd interstitialAd) {
        int i = stateSeed + 7;
        stateIndex = i % 128;
        int i2 = 45;
        if (i % 2 != 0) {
            i2 = 7;
        }
        String placementId = interstitialAd.getPlacementId();
        if (i2 != 45) {
            return placementId;
        }
        int i3 = 47 / 0;
        return placementId;
    }

    /**
     * The session is fetched first. A second step computes stateSeed + 21 into stateIndex, and an
     * odd sum returns the session. With stateSeed 0, 21 is odd.
     */
    private static AdSession getInterstitialAdSession(InterstitialAd interstitialAd) {
        int i = stateSeed + 79;
        stateIndex = i % 128;
        int i2 = i % 2;
        AdSession adSession = interstitialAd.getAdSession();
        int i3 = stateSeed + 21;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i5 = 44 / 0;
        }
        return adSession;
    }

    /**
     * Returns the view's placement id regardless of parity. The two counter steps only advance
     * shared state.
     */
    private static String getInlinePlacementId(InlineAdView inlineAdView) {
        int i = stateIndex + 107;
        stateSeed = i % 128;
        int i2 = i % 2;
        String placementId = inlineAdView.getPlacementId();
        int i3 = stateSeed + 91;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return placementId;
    }

    /**
     * The session is returned when stateIndex + 47, stored in stateSeed, is even. With stateIndex
     * 1 the sum is 48, which is even, so the session is returned.
     */
    private static AdSession getInlineAdSession(InlineAdView inlineAdView) {
        int i = stateIndex + 119;
        stateSeed = i % 128;
        int i2 = i % 2;
        AdSession adSession = inlineAdView.getAdSession();
        int i3 = stateIndex + 47;
        stateSeed = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return adSession;
    }

    /**
     * Reads the placement's CreativeInfo. It returns directly when stateSeed + 111 is odd, which
     * happens when stateSeed is even.
     */
    private static CreativeInfo getPlacementCreativeInfo(YASPlacement yASPlacement) {
        int i = stateIndex + 41;
        stateSeed = i % 128;
        int i2 = i % 2;
        CreativeInfo creativeInfo = yASPlacement.getCreativeInfo();
        int i3 = stateSeed + 111;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return creativeInfo;
        }
        int i4 = 89 / 0;
        return creativeInfo;
    }

    /**
     * Two parity tests apply in order. stateIndex + 99 must be even so that i2 stays 35. Then
     * stateSeed + 93 must be odd for the direct return. With stateIndex 1 the first sum is 100,
     * which is even, and it also sets stateSeed to 100. The second sum is then 193, which is odd,
     * so the creative id is returned.
     */
    private static String getCreativeId(CreativeInfo creativeInfo) {
        int i = stateIndex + 99;
        stateSeed = i % 128;
        int i2 = 35;
        if (i % 2 != 0) {
            i2 = 9;
        }
        if (i2 == 9) {
            creativeInfo.getCreativeId();
            throw null;
        }
        String creativeId = creativeInfo.getCreativeId();
        int i3 = stateSeed + 93;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return creativeId;
        }
        int i4 = 85 / 0;
        return creativeId;
    }

    /**
     * An odd sum of stateSeed + 121 keeps i2 at 71, and the demand source is read and returned. A
     * later counter step only updates state.
     */
    private static String getDemandSource(CreativeInfo creativeInfo) {
        int i = stateSeed + 121;
        stateIndex = i % 128;
        int i2 = 71;
        if (i % 2 == 0) {
            i2 = 68;
        }
        if (i2 == 68) {
            creativeInfo.getDemandSource();
            throw null;
        }
        String demandSource = creativeInfo.getDemandSource();
        int i3 = stateSeed + 113;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return demandSource;
    }

    /**
     * Returns the web adapter's AdContent regardless of parity, advancing the counters before and
     * after.
     */
    private static AdContent getWebAdapterContent(InterstitialWebAdapter interstitialWebAdapter) {
        int i = stateIndex + 47;
        stateSeed = i % 128;
        int i2 = i % 2;
        AdContent adContent = interstitialWebAdapter.getAdContent();
        int i3 = stateSeed + 53;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return adContent;
    }

    /**
     * Two parity tests guard the result. stateSeed + 27 must be odd to reach the main read, and
     * stateIndex + 121 must be even to return it. With stateSeed 0, the first sum is 27 and sets
     * stateIndex to 27. The second sum is then 148, which is even, so the content is returned.
     */
    private static AdContent getVastAdapterContent(InterstitialVASTAdapter interstitialVASTAdapter) {
        int i = stateSeed + 27;
        stateIndex = i % 128;
        int i2 = i % 2;
        if (i2 == 0) {
            interstitialVASTAdapter.getAdContent();
            throw null;
        }
        AdContent adContent = interstitialVASTAdapter.getAdContent();
        int i3 = stateIndex + 121;
        stateSeed = i3 % 128;
        if (i3 % 2 == 0) {
            return adContent;
        }
        throw null;
    }

    /**
     * Reads the content string first. It is returned when stateIndex + 31 is even, for example 1 +
     * 31 = 32.
     */
    private static String getContentString(AdContent adContent) {
        int i = stateIndex + 39;
        stateSeed = i % 128;
        int i2 = i % 2;
        String content = adContent.getContent();
        int i3 = stateIndex + 31;
        stateSeed = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return content;
    }

    /**
     * The metadata map comes straight from AdContent.getMetadata(). It is returned directly when
     * stateIndex + 105 is even, which makes i2 zero; with stateIndex 1 the sum is 106.
     */
    private static Map<String, Object> getContentMetadata(AdContent adContent) {
        int i = stateIndex + 105;
        stateSeed = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        Map<String, Object> metadata = adContent.getMetadata();
        if (i2 == 0) {
            return metadata;
        }
        int i3 = 45 / 0;
        return metadata;
    }

    /**
     * Installs the listener on the controller through VASTController.setListener. The counter
     * steps around the call do not affect it.
     */
    private static void setVastListener(VASTController vASTController, VASTController.VASTControllerListener vASTControllerListener) {
        int i = stateIndex + 107;
        stateSeed = i % 128;
        int i2 = i % 2;
        vASTController.setListener(vASTControllerListener);
        int i3 = stateIndex + 113;
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
    }

    // Decodes a string of the given length from the shared character table.
    private static String decodeString(char key, int length, int offset) {
        // Each output char is decodeTable[offset + i] XOR (i * decodeKey) XOR key, narrowed to its
        // low 16 bits. At i = 0 the middle term is zero, so the first char is just the table entry
        // XOR key. offset + length must not exceed 1004, or the table read throws. A length of 0
        // returns an empty string.
        char[] chars = new char[length];
        // The loop counter is the shared static ShuffleState.index rather than a local. Holding
        // ShuffleState.lock stops concurrent calls from resetting or advancing each other's
        // position mid-decode.
        synchronized (ShuffleState.lock) {
            ShuffleState.index = 0;
            while (ShuffleState.index < length) {
                chars[ShuffleState.index] = (char) (decodeTable[ShuffleState.index + offset] ^ (ShuffleState.index * decodeKey) ^ key);
                ShuffleState.index++;
            }
            return new String(chars);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable is thrown unchanged.
     * The RuntimeException return type lets callers write throw rethrow(e), which satisfies the
     * compiler's flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
