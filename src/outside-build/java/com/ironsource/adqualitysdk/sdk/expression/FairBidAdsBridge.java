/*
 * Exposes a fixed set of FairBid SDK classes and accessor functions to the expression layer
 * inherited from ActionRegistry. resolveClass maps an alias to one of nineteen SDK classes by
 * switching on the alias hash and confirming with equals against a name decoded at run time.
 * getFunctions builds a map from decoded names to Action objects; each casts its first argument
 * and calls a static access method, which calls a private getter that reads a property of
 * ImpressionData, Placement, AdsConfig, MediationConfig or MediationManager, or hands a listener
 * to the SDK. getSdkInstance reads a static field of FairBid by reflection, with SdkContext's
 * reflection helper as fallback. All names come from rotateCipher and decryptBlocks, each holding
 * its shared cursor under a lock, while most methods also rewrite the static counters counterA and
 * counterB.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field is static, so all instances share the counters and decoding inputs; an instance only
 * carries the alias handed to ActionRegistry.
 */
public final class FairBidAdsBridge extends ActionRegistry {
    /**
     * counterA and counterB are rewritten by most methods, each time to an earlier counter value
     * plus a fixed step, taken modulo 128; the sums are never negative, so both stay within
     * 0..127. counterA starts at 1 and counterB at 0.
     */
    private static int counterA = 1;
    private static int counterB;
    /**
     * rotateCipher reads shortPool only when bytePool is null; bytePool is initialised to a
     * non-null array here, so the byte path is taken unless the field is reassigned.
     */
    private static short[] shortPool;
    /**
     * keySalt, offset and baseIndex are fixed inputs to rotateCipher: keySalt is added to start to
     * form the first character, offset is added to the requested length and to any length read
     * from a pool, and baseIndex is added to position to index the pool.
     */
    private static int keySalt = 1723390923;
    private static int offset = 105;
    private static int baseIndex = -89794736;
    private static byte[] bytePool = {};
    /**
     * charKeyA to charKeyD are the four round keys of decryptBlocks; A and C mix the left half
     * into the right half, and B and D mix the new right half back into the left.
     */
    private static char charKeyA = '\ued4e';
    private static char charKeyB = '\u830f';
    private static char charKeyC = '\u0de1';
    private static char charKeyD = '\u12ac';

    /**
     * Called by the Action that getFunctions registers for it; returns getCampaignId's result
     * unchanged. Counter trace: with counterB = 10, counterA first becomes (10 + 121) % 128 = 3
     * and later (10 + 65) % 128 = 75, since getCampaignId changes only counterA.
     */
    static String accessCampaignId(ImpressionData data) {
        int step = counterB + 121;
        counterA = step % 128;
        int parity = step % 2;
        String result = getCampaignId(data);
        int nextStep = counterB + 65;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 59 : 29) != 29) {
            int trap = 13 / 0;
        }
        return result;
    }

    /**
     * Returns the payout as a primitive double; the Action wrapping it boxes the value to Double
     * because execute returns Object. counterB becomes (counterA + 85) % 128, e.g. counterA = 50
     * gives 7.
     */
    static double accessNetPayout(ImpressionData data) {
        int step = counterA + 85;
        counterB = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 1) {
            getNetPayout(data);
            throw null;
        }
        return getNetPayout(data);
    }

    /**
     * Hands back getAdvertiserDomain's string for the Action in getFunctions; a null impression
     * fails inside the getter with NullPointerException. Example: counterB = 20 sets counterA to
     * 39 before the read.
     */
    static String accessAdvertiserDomain(ImpressionData data) {
        int step = counterB + 19;
        counterA = step % 128;
        if ((step % 2 == 0 ? 53 : 99) == 53) {
            getAdvertiserDomain(data);
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        String result = getAdvertiserDomain(data);
        int nextStep = counterA + 99;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
            int trap = 5 / 0;
        }
        return result;
    }

    /**
     * Returns the creative id read by getCreativeId; counterB is first set to (counterA + 35) %
     * 128, so counterA = 100 gives 7.
     */
    static String accessCreativeId(ImpressionData data) {
        int step = counterA + 35;
        counterB = step % 128;
        int parity = step % 2;
        String result = getCreativeId(data);
        int nextStep = counterB + 93;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 9 : 24) != 24) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return result;
    }

    /**
     * Takes no input, and the Action calling it ignores both args and context; the manager comes
     * from getMediationManager, so every call returns whatever the companion accessor yields at
     * that moment.
     */
    static MediationManager accessMediationManager() {
        int step = counterB + 111;
        counterA = step % 128;
        int parity = step % 2;
        MediationManager manager = getMediationManager();
        int nextStep = counterA + 91;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 73 : 98) != 98) {
            int trap = 29 / 0;
        }
        return manager;
    }

    /**
     * Forwards to getRenderingSdkVersion and returns its string as is; counterA ends as (counterB
     * + 71) % 128, e.g. counterB = 60 gives 3.
     */
    static String accessRenderingSdkVersion(ImpressionData data) {
        int step = counterB + 35;
        counterA = step % 128;
        int parity = step % 2;
        String result = getRenderingSdkVersion(data);
        int nextStep = counterB + 71;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Returns the placement's name through getPlacementName; a null placement throws
     * NullPointerException in that getter.
     */
    static String accessPlacementName(Placement placement) {
        int step = counterB + 103;
        counterA = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            getPlacementName(placement);
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return getPlacementName(placement);
    }

    /**
     * The return type is a raw List, but the elements are the AdapterConfiguration objects from
     * getAdapterConfigurations; callers that iterate must cast each element.
     */
    static List accessAdapterConfigurations(MediationConfig config) {
        int step = counterB + 67;
        counterA = step % 128;
        int parity = step % 2;
        List<AdapterConfiguration> list = getAdapterConfigurations(config);
        int nextStep = counterB + 95;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 78 : 15) != 15) {
            throw null;
        }
        return list;
    }

    /**
     * Returns getVariantId's string; counterB is set twice, ending as (counterA + 19) % 128 with
     * counterA as read on entry, because getVariantId itself overwrites counterB and counterA in
     * between.
     */
    static String accessVariantId(ImpressionData data) {
        int step = counterA + 65;
        counterB = step % 128;
        int parity = step % 2;
        String result = getVariantId(data);
        int nextStep = counterA + 19;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Has no result, so the Action calling it returns null; the listener goes to
     * Interstitial.setInterstitialListener through registerInterstitialListener.
     */
    static void accessRegisterInterstitialListener(InterstitialListener listener) {
        int step = counterA + 5;
        counterB = step % 128;
        int marker = step % 2 != 0 ? 16 : 49;
        registerInterstitialListener(listener);
        if (marker == 16) {
            int trap = 80 / 0;
        }
        int nextStep = counterA + 33;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Reads the impression's PlacementType through getImpressionPlacementType; counterA =
     * (counterB + 51) % 128 on entry, e.g. counterB = 77 gives 0.
     */
    static PlacementType accessImpressionPlacementType(ImpressionData data) {
        int step = counterB + 51;
        counterA = step % 128;
        int parity = step % 2;
        PlacementType type = getImpressionPlacementType(data);
        int nextStep = counterA + 43;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return type;
    }

    /**
     * Returns the AdType that parseAdType matches for s, or null when no decoded name matches; a
     * null s throws NullPointerException at s.hashCode() inside parseAdType.
     */
    static Constants.AdType accessParseAdType(String s) {
        int step = counterB + 27;
        counterA = step % 128;
        int parity = step % 2;
        Constants.AdType type = parseAdType(s);
        int nextStep = counterA + 59;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 29 : 8) != 8) {
            int trap = 14 / 0;
        }
        return type;
    }

    /**
     * Reads the store field of an AdsConfig through getStore; the config must be non-null.
     */
    static String accessStore(FairBid.AdsConfig config) {
        int step = counterB + 99;
        counterA = step % 128;
        if ((step % 2 == 0 ? 19 : 34) != 34) {
            getStore(config);
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return getStore(config);
    }

    /**
     * Returns the AdType stored on the placement, through getPlacementAdType; counterA becomes
     * (counterB + 23) % 128.
     */
    static Constants.AdType accessPlacementAdType(Placement placement) {
        int step = counterB + 23;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 37 : 43;
        Constants.AdType type = getPlacementAdType(placement);
        if (marker == 37) {
            int trap = 63 / 0;
        }
        return type;
    }

    /**
     * Reads appId from the AdsConfig through getAppId; counterA becomes (counterB + 89) % 128, so
     * counterB = 39 gives 0.
     */
    static String accessAppId(FairBid.AdsConfig config) {
        int step = counterB + 89;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 1 : 0;
        String result = getAppId(config);
        if (marker != 0) {
            int trap = 27 / 0;
        }
        return result;
    }

    /**
     * Returns the demand source string of the impression through getDemandSource; counterB is
     * derived from counterA twice, ending at (counterA + 1) % 128.
     */
    static String accessDemandSource(ImpressionData data) {
        int current = counterA;
        int fallback = 19;
        int step = current + 19;
        counterB = step % 128;
        if ((step % 2 != 0 ? 29 : 9) == 29) {
            getDemandSource(data);
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        String result = getDemandSource(data);
        int nextStep = counterA + 1;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 85 : fallback) == 85) {
            throw null;
        }
        return result;
    }

    /**
     * Converts an AdType to its PlacementType through getAdTypePlacementType; a null type throws
     * NullPointerException there.
     */
    static PlacementType accessAdTypePlacementType(Constants.AdType type) {
        int step = counterA + 9;
        counterB = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            getAdTypePlacementType(type);
            throw null;
        }
        return getAdTypePlacementType(type);
    }

    /**
     * Returns the PlacementsHandler that getPlacementsHandler reads from the given manager; that
     * manager is usually the result of accessMediationManager.
     */
    static PlacementsHandler accessPlacementsHandler(MediationManager manager) {
        int step = counterB + 41;
        counterA = step % 128;
        int parity = step % 2;
        PlacementsHandler handler = getPlacementsHandler(manager);
        int nextStep = counterB + 15;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
        return handler;
    }

    /**
     * Returns the rendering SDK string read by getRenderingSdk; counterB becomes (counterA + 79) %
     * 128, e.g. counterA = 49 gives 0.
     */
    static String accessRenderingSdk(ImpressionData data) {
        int step = counterA + 79;
        counterB = step % 128;
        int parity = step % 2;
        String result = getRenderingSdk(data);
        int nextStep = counterB + 47;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 9 : 16) == 9) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return result;
    }

    /**
     * Hands the listener to Rewarded.setRewardedListener through registerRewardedListener; like
     * the interstitial variant, its Action returns null.
     */
    static void accessRegisterRewardedListener(RewardedListener listener) {
        int step = counterB + 9;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 0 : 1;
        registerRewardedListener(listener);
        if (marker != 1) {
            int trap = 11 / 0;
        }
    }

    /**
     * The alias goes to ActionRegistry unchanged; nothing else is prepared here, so names are
     * decoded only when resolveClass, getFunctions or getSdkInstance run.
     */
    public FairBidAdsBridge(String alias) {
        super(alias);
    }

    /**
     * Resolves an alias in two steps: the first switch turns the alias into an index from 0 to 18
     * or -1, and the second turns that index into a class literal. Names are decoded on every call
     * rather than cached, so each lookup pays for decoding only the name in the matching hash
     * case.
     */
    @Override
    public final Class resolveClass(String alias) {
        int step = counterB + 31;
        counterA = step % 128;
        int parity = step % 2;
        // A null alias throws NullPointerException here; an alias whose hash has no case falls to
        // default and yields null.
        int hashCode = alias.hashCode();
        // index starts at 8 so that the case for hash 1212533506, which breaks on a match without
        // assigning, resolves to 8, which maps to RewardedListener.
        int index = 8;
        int zero = 0;
        // Each case narrows by String.hashCode and then confirms with equals, because different
        // strings can share a hash; a hash hit whose equals fails sets index to -1.
        switch (hashCode) {
            case -2041833493:
                // intern() returns the pooled instance of the decoded name; equals compares
                // content, so the match does not depend on interning.
                if (alias.equals(decryptBlocks("",
                        11 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -1598046662:
                {
                    short shift = (short) (-1 - ImageFormat.getBitsPerPixel(0));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (alias.equals(rotateCipher(shift,
                            -1723390845 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            View.MeasureSpec.getSize(0) + 89794757, (byte) (-10 - KeyEvent.normalizeMetaState(0)),
                            -90 - KeyEvent.getDeadChar(0, 0)).intern())) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1115843213:
                {
                    if ((alias.equals(rotateCipher((short) (TextUtils.lastIndexOf("", '0', 0) + 1),
                            Color.alpha(0) - 1723390850,
                            89794810 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (byte) (-108 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            View.resolveSizeAndState(0, 0, 0) - 91).intern()) ? 93 : 49) != 93) {
                        index = -1;
                        break;
                    }
                    int branchStep = counterB + 61;
                    counterA = branchStep % 128;
                    int branchParity = branchStep % 2;
                    index = 9;
                    break;
                }
            case -847426041:
                if ((!alias.equals(rotateCipher((short) KeyEvent.keyCodeFromString(""),
                        -1723390858 - ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.getOffsetBefore("", 0) + 89794849, (byte) (-128 - (android.os.Process.myPid() >> 22)),
                        -85 - TextUtils.getOffsetAfter("", 0)).intern()) ? 1 : zero) != 0) {
                    index = -1;
                    break;
                }
                index = 17;
                break;
            case -498060603:
                {
                    short shift = (short) (ViewConfiguration.getEdgeSlop() >> 16);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    if (alias.equals(rotateCipher(shift,
                            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 1723390843,
                            (android.os.Process.myPid() >> 22) + 89794787,
                            (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 95),
                            -96 - TextUtils.indexOf("", "")).intern())) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -368841467:
                if ((alias.equals(rotateCipher((short) (ImageFormat.getBitsPerPixel(0) + 1),
                        -1723390856 - View.MeasureSpec.getMode(0), 89794842 - View.resolveSize(0, 0),
                        (byte) (MotionEvent.axisFromString("") + 118), View.getDefaultSize(0, 0) - 97).intern()) ? 2 : 6)
                        != 6) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -174936018:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                    if ((alias.equals(rotateCipher((short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1723390842,
                            (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 89794834,
                            (byte) (-3 - Gravity.getAbsoluteGravity(0, 0)), TextUtils.indexOf("", "") - 97).intern())
                            ? 1 : zero) != 0) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 99044255:
                if (alias.equals(rotateCipher((short) KeyEvent.normalizeMetaState(0),
                        (byte) KeyEvent.getModifierMetaStateMask() - 1723390842, 89794823 - TextUtils.indexOf("", ""),
                        (byte) (28 - TextUtils.getOffsetAfter("", 0)), Color.alpha(0) - 92).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 438795617:
                if (alias.equals(decryptBlocks("",
                        14 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    int branchStep = counterB + 21;
                    counterA = branchStep % 128;
                    index = branchStep % 2 == 0 ? 24 : 15;
                    break;
                }
                index = -1;
                break;
            case 578208537:
                {
                    short shift = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int start = AndroidCharacter.getMirror('0') - 1723390901;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (alias.equals(rotateCipher(shift, start,
                            89794737 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 57),
                            TextUtils.indexOf("", "", 0, 0) - 98).intern())) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 769047372:
                {
                    if ((alias.equals(decryptBlocks("",
                            View.resolveSize(0, 0) + 12).intern()) ? 96 : 22) != 96) {
                        index = -1;
                        break;
                    }
                    int branchStep = counterB + 121;
                    counterA = branchStep % 128;
                    int branchParity = branchStep % 2;
                    index = 10;
                    break;
                }
            case 806552769:
                if (alias.equals(decryptBlocks("",
                        11 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 1062384924:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    short shift = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int start = -1723390844 - TextUtils.lastIndexOf("", '0');
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int position = 89794770 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    byte xor = (byte) (-111 - KeyEvent.keyCodeFromString(""));
                    float pointLength = PointF.length(0.0F, 0.0F);
                    if ((alias.equals(rotateCipher(shift, start, position, xor,
                            -88 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern()) ? 13
                            : 25) != 25) {
                        int branchStep = counterB + 121;
                        counterA = branchStep % 128;
                        int branchParity = branchStep % 2;
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1212533506:
                {
                    short shift = (short) View.resolveSizeAndState(0, 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (alias.equals(rotateCipher(shift, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1723390842,
                            89794795 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (byte) (36 - Color.blue(0)),
                            Color.argb(0, 0, 0, 0) - 89).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1297340448:
                if (alias.equals(decryptBlocks("",
                        android.os.Process.getGidForName("") + 21).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1775008410:
                {
                    short shift = (short) (-1 - MotionEvent.axisFromString(""));
                    float maxVolume = AudioTrack.getMaxVolume();
                    float maxVolume1 = AudioTrack.getMaxVolume();
                    if (alias.equals(rotateCipher(shift, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1723390855,
                            (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 89794867,
                            (byte) (-86 - View.resolveSize(0, 0)), AndroidCharacter.getMirror('0') - 142).intern())) {
                        index = 18;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1884304309:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (alias.equals(rotateCipher((short) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) - 1723390846,
                            89794742 - (ViewConfiguration.getTapTimeout() >> 16),
                            (byte) (TextUtils.getCapsMode("", 0, 0) - 102),
                            -89 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1955869213:
                if (alias.equals(decryptBlocks("", Color.green(0) + 6).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 1969669106:
                if ((alias.equals(decryptBlocks("",
                        9 - View.MeasureSpec.getMode(0)).intern()) ? 95 : 86) != 86) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // An index of -1, or any index without a case here, returns null, so callers must
        // null-check the class before use.
        switch (index) {
            case 0:
                return FairBid.class;
            case 1:
                {
                    Class<MediationManager> managerClass = MediationManager.class;
                    int branchStep = counterB + 25;
                    counterA = branchStep % 128;
                    if (branchStep % 2 == 0) {
                        throw null;
                    }
                    return managerClass;
                }
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5:
                return PlacementsHandler.class;
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case 8:
                return RewardedListener.class;
            case 9:
                return ImpressionData.class;
            case 10:
                return Interstitial.class;
            case 11:
                return PlacementType.class;
            case 12:
                return Rewarded.class;
            case 13:
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            default:
                return null;
        }
    }

    /**
     * Returns a String held in a static field of FairBid, picking one of two decoded field names
     * by the parity of counterB + 35: an even sum uses the second name, an odd sum the first.
     */
    @Override
    public final String getSdkInstance() {
        int step = counterB + 35;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 28 : 62;
        try {
            // getDeclaredField finds fields declared by FairBid itself whatever their modifiers,
            // but Field.get throws IllegalAccessException on an inaccessible field and a missing
            // name throws NoSuchFieldException; both go to the catch. get(null) requires a static
            // field, and a non-String value makes the cast throw ClassCastException, also caught.
            return (String) (marker != 28
                    ? FairBid.class
                    .getDeclaredField(decryptBlocks("",
                    11 - Gravity.getAbsoluteGravity(0, 0)).intern())
                    : FairBid.class
                    .getDeclaredField(decryptBlocks("",
                    Gravity.getAbsoluteGravity(1, 0) + 41).intern())).get(null);
        } catch (Exception e) {
            // Fall back to the shared reflection helper when the field cannot be read directly
            try {
                // The fallback asks SdkContext's reflection helper for a static value of FairBid
                // under a third decoded name; any exception there yields null instead of
                // propagating to the caller.
                return SdkContext.getInstance().getReflection()
                        .getStaticValue(FairBid.class,
                        decryptBlocks("",
                        Color.alpha(0) + 23).intern());
            } catch (Exception e2) {
                return null;
            }
        }
    }

    @Override
    final Map<String, Action> getFunctions() {
        // A new HashMap is built on every call, so each caller owns its map and later calls do not
        // see changes made to an earlier one.
        Map<String, Action> map = new HashMap<>();
        FairBidAdsBridge bridge = this;
        // Keys are decoded action names and values are anonymous Actions that forward to the
        // static access methods; if two names decoded to the same key, the later put would replace
        // the earlier Action.
        map.put(rotateCipher((short) View.resolveSizeAndState(0, 0, 0), -1723390820 - View.MeasureSpec.getMode(0),
                TextUtils.getOffsetBefore("", 0) + 89794878,
                (byte) (68 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), View.resolveSizeAndState(0, 0, 0) - 78)
                .intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                // This Action needs no input, so both args and context are ignored.
                return FairBidAdsBridge.accessMediationManager();
            }
        });
        short shift1 = (short) (AndroidCharacter.getMirror('0') - 48);
        int start1 = Gravity.getAbsoluteGravity(0, 0) - 1723390820;
        int position1 = 89794904 - Color.red(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(rotateCipher(shift1, start1, position1,
                (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 59),
                View.MeasureSpec.getSize(0) - 83).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                // Every Action that takes input reads only args.get(0) and casts it; an empty list
                // throws IndexOutOfBoundsException and an argument of another type throws
                // ClassCastException before the access method runs.
                return FairBidAdsBridge.accessAdTypePlacementType((Constants.AdType) args.get(0));
            }
        });
        map.put(rotateCipher((short) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                (ViewConfiguration.getJumpTapTimeout() >> 16) - 1723390820, View.getDefaultSize(0, 0) + 89794925,
                (byte) (Color.green(0) + 104), -75 - KeyEvent.normalizeMetaState(0)).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessImpressionPlacementType((ImpressionData) args.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        map.put(decryptBlocks("",
                30 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessRenderingSdk((ImpressionData) args.get(0));
            }
        });
        short shift2 = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int start2 = -1723390820 - KeyEvent.normalizeMetaState(0);
        int position2 = TextUtils.getCapsMode("", 0, 0) + 89794954;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(rotateCipher(shift2, start2, position2,
                (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 57),
                -69 - View.MeasureSpec.getMode(0)).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessRenderingSdkVersion((ImpressionData) args.get(0));
            }
        });
        short shift3 = (short) (ExpandableListView.getPackedPositionChild(0L) + 1);
        int start3 = -1723390821 - TextUtils.lastIndexOf("", '0');
        float maxVolume1 = AudioTrack.getMaxVolume();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put(rotateCipher(shift3, start3, 89794990 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1),
                (byte) (-91 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                TextUtils.indexOf("", '0', 0, 0) - 75).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessDemandSource((ImpressionData) args.get(0));
            }
        });
        short shift4 = (short) TextUtils.indexOf("", "", 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int start4 = -1723390819 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int position4 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 89795017;
        byte xor4 = (byte) ((ViewConfiguration.getTapTimeout() >> 16) - 87);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        map.put(rotateCipher(shift4, start4, position4, xor4,
                (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) - 79)
                .intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessVariantId((ImpressionData) args.get(0));
            }
        });
        map.put(decryptBlocks("",
                ImageFormat.getBitsPerPixel(0) + 27).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                // The primitive double from accessNetPayout is autoboxed to Double to fit
                // execute's Object return type.
                return FairBidAdsBridge.accessNetPayout((ImpressionData) args.get(0));
            }
        });
        map.put(decryptBlocks("",
                27 - View.getDefaultSize(0, 0)).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessCreativeId((ImpressionData) args.get(0));
            }
        });
        map.put(decryptBlocks("",
                Drawable.resolveOpacity(0, 0) + 33).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessAdvertiserDomain((ImpressionData) args.get(0));
            }
        });
        short shift5 = (short) TextUtils.getCapsMode("", 0, 0);
        int start5 = View.MeasureSpec.makeMeasureSpec(0, 0) - 1723390820;
        int position5 = 89795041 - ImageFormat.getBitsPerPixel(0);
        float minVolume = AudioTrack.getMinVolume();
        map.put(rotateCipher(shift5, start5, position5, (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 105),
                (ViewConfiguration.getTouchSlop() >> 8) - 78).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessCampaignId((ImpressionData) args.get(0));
            }
        });
        map.put(decryptBlocks("",
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessAppId((FairBid.AdsConfig) args.get(0));
            }
        });
        map.put(decryptBlocks("", View.getDefaultSize(0, 0) + 8).intern(),
                new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessStore((FairBid.AdsConfig) args.get(0));
            }
        });
        short shift6 = (short) ExpandableListView.getPackedPositionType(0L);
        int start6 = (ViewConfiguration.getEdgeSlop() >> 16) - 1723390820;
        int position6 = TextUtils.indexOf("", '0', 0) + 89795069;
        float maxVolume2 = AudioTrack.getMaxVolume();
        map.put(rotateCipher(shift6, start6, position6, (byte) ((maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 117),
                (android.os.Process.myPid() >> 22) - 81).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                // The returned list is passed through unchanged, so a caller that modifies it
                // works on the list the MediationConfig returned.
                return FairBidAdsBridge.accessAdapterConfigurations((MediationConfig) args.get(0));
            }
        });
        map.put(decryptBlocks("",
                18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessPlacementAdType((Placement) args.get(0));
            }
        });
        map.put(decryptBlocks("",
                16 - TextUtils.indexOf("", "")).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessPlacementName((Placement) args.get(0));
            }
        });
        map.put(rotateCipher((short) View.MeasureSpec.getSize(0), -1723390820 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (ViewConfiguration.getTapTimeout() >> 16) + 89795091, (byte) (TextUtils.lastIndexOf("", '0', 0) + 91),
                -85 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                // The argument type matches what the first registered Action returns, so that
                // result can be passed straight in to reach the placements handler.
                return FairBidAdsBridge.accessPlacementsHandler((MediationManager) args.get(0));
            }
        });
        map.put(decryptBlocks("",
                (ViewConfiguration.getLongPressTimeout() >> 16) + 13).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                return FairBidAdsBridge.accessParseAdType((String) args.get(0));
            }
        });
        short shift7 = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int start7 = ExpandableListView.getPackedPositionChild(0L) - 1723390807;
        int position7 = android.os.Process.getGidForName("") + 89795111;
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(rotateCipher(shift7, start7, position7,
                (byte) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) - 75),
                TextUtils.indexOf("", "", 0) - 82).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                // Listener registration has no value to return, so the Action returns null after
                // the call completes.
                FairBidAdsBridge.accessRegisterInterstitialListener((InterstitialListener) args.get(0));
                return null;
            }
        });
        map.put(decryptBlocks("",
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19).intern(), new Action() {
            @Override
            public final Object execute(List<Object> args, CallContext context) {
                FairBidAdsBridge.accessRegisterRewardedListener((RewardedListener) args.get(0));
                return null;
            }
        });
        // Final counter update after all twenty entries are added: counterB = (counterA + 85) %
        // 128, e.g. counterA = 43 gives 0.
        int step = counterA + 85;
        counterB = step % 128;
        int parity = step % 2;
        return map;
    }

    /**
     * Obtains the manager from MediationManager.Companion.getInstance(); counterA is set to
     * (counterB + 19) % 128 before the call.
     */
    private static MediationManager getMediationManager() {
        int step = counterB + 19;
        counterA = step % 128;
        MediationManager instance;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            instance = MediationManager.Companion.getInstance();
            int trap = 88 / 0;
        } else {
            instance = MediationManager.Companion.getInstance();
        }
        return instance;
    }

    /**
     * Reads getPlacementType from the impression; the data must be non-null, otherwise
     * NullPointerException is thrown here.
     */
    private static PlacementType getImpressionPlacementType(ImpressionData data) {
        int step = counterA + 75;
        counterB = step % 128;
        if ((step % 2 != 0 ? 89 : 13) == 89) {
            data.getPlacementType();
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        PlacementType placementType = data.getPlacementType();
        int nextStep = counterA + 31;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return placementType;
    }

    /**
     * Returns the impression's rendering SDK string; counterB is overwritten twice, ending at
     * (counterA + 43) % 128 with counterA as read on entry.
     */
    private static String getRenderingSdk(ImpressionData data) {
        int step = counterA + 73;
        counterB = step % 128;
        int parity = step % 2;
        String renderingSdk = data.getRenderingSdk();
        int nextStep = counterA + 43;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return renderingSdk;
    }

    /**
     * Returns the rendering SDK version of the impression; counterA ends as (counterB + 93) % 128,
     * e.g. counterB = 35 gives 0.
     */
    private static String getRenderingSdkVersion(ImpressionData data) {
        int step = counterB + 67;
        counterA = step % 128;
        int parity = step % 2;
        String renderingSdkVersion = data.getRenderingSdkVersion();
        int nextStep = counterB + 93;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 79 : 38) != 38) {
            throw null;
        }
        return renderingSdkVersion;
    }

    /**
     * Returns the impression's demand source string; counterA ends as (counterB + 45) % 128.
     */
    private static String getDemandSource(ImpressionData data) {
        int step = counterB + 31;
        counterA = step % 128;
        int parity = step % 2;
        String demandSource = data.getDemandSource();
        int nextStep = counterB + 45;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 4 : 87) == 4) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return demandSource;
    }

    /**
     * Returns the variant id of the impression; counterB is set from counterA + 47 and then
     * counterA from that new counterB + 105.
     */
    private static String getVariantId(ImpressionData data) {
        int step = counterA + 47;
        counterB = step % 128;
        int parity = step % 2;
        String variantId = data.getVariantId();
        int nextStep = counterB + 105;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 8 : 83) == 8) {
            throw null;
        }
        return variantId;
    }

    /**
     * Returns the net payout as a primitive double, so no null can come back from here; counterA
     * ends as (counterB + 59) % 128 using the counterB just set.
     */
    private static double getNetPayout(ImpressionData data) {
        int step = counterA + 87;
        counterB = step % 128;
        int parity = step % 2;
        double netPayout = data.getNetPayout();
        int nextStep = counterB + 59;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return netPayout;
    }

    /**
     * Returns the creative id; counterA = (counterB + 3) % 128, e.g. counterB = 125 gives 0.
     */
    private static String getCreativeId(ImpressionData data) {
        int step = counterB + 3;
        counterA = step % 128;
        if ((step % 2 == 0 ? 9 : 47) != 47) {
            data.getCreativeId();
            throw null;
        }
        return data.getCreativeId();
    }

    /**
     * Returns the advertiser domain string of the impression; a null impression throws
     * NullPointerException at the getter call.
     */
    private static String getAdvertiserDomain(ImpressionData data) {
        int step = counterB + 111;
        counterA = step % 128;
        if ((step % 2 == 0 ? 73 : 59) == 73) {
            data.getAdvertiserDomain();
            throw null;
        }
        String advertiserDomain = data.getAdvertiserDomain();
        int nextStep = counterA + 103;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 34 : 17) == 34) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return advertiserDomain;
    }

    /**
     * Reads the campaign id once and returns that same value on every path that returns.
     */
    private static String getCampaignId(ImpressionData data) {
        int step = counterB + 1;
        counterA = step % 128;
        int parity = step % 2;
        String campaignId = data.getCampaignId();
        int nextStep = counterB + 7;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 88 : 82) != 88) {
            return campaignId;
        }
        int trap = 19 / 0;
        return campaignId;
    }

    /**
     * Maps an AdType to the PlacementType it reports through AdType.getPlacementType(); the type
     * must be non-null.
     */
    private static PlacementType getAdTypePlacementType(Constants.AdType type) {
        int step = counterA + 63;
        counterB = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 0) {
            type.getPlacementType();
            throw null;
        }
        PlacementType placementType = type.getPlacementType();
        int nextStep = counterA + 93;
        counterB = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : zero) != 1) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return placementType;
    }

    /**
     * Reads the public appId field of AdsConfig directly rather than through a getter, so whatever
     * the config currently holds is returned, null included.
     */
    private static String getAppId(FairBid.AdsConfig adsConfig) {
        int step = counterB + 95;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 0 : 1;
        String appId = adsConfig.appId;
        if (marker != 1) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return appId;
    }

    /**
     * Reads the public store field of AdsConfig directly; counterA is set from counterB + 41 and
     * later from counterB + 65.
     */
    private static String getStore(FairBid.AdsConfig adsConfig) {
        int step = counterB + 41;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 14 : 20;
        String store = adsConfig.store;
        if (marker == 14) {
            int trap = 67 / 0;
        }
        int nextStep = counterB + 65;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 74 : 23) != 74) {
            return store;
        }
        int trap = 88 / 0;
        return store;
    }

    /**
     * Returns whatever getAdapterConfigurations yields on the given config, without copying or
     * filtering.
     */
    private static List<AdapterConfiguration> getAdapterConfigurations(MediationConfig mediationConfig) {
        int step = counterB + 21;
        counterA = step % 128;
        int parity = step % 2;
        List<AdapterConfiguration> adapterConfigurations = mediationConfig.getAdapterConfigurations();
        int nextStep = counterB + 107;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 14 : 16) != 16) {
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return adapterConfigurations;
    }

    /**
     * Returns the AdType stored on the placement; counterA = (counterB + 97) % 128.
     */
    private static Constants.AdType getPlacementAdType(Placement placement) {
        int step = counterB + 97;
        counterA = step % 128;
        if ((step % 2 == 0 ? 76 : 85) == 76) {
            placement.getAdType();
            ((FairBidAdsBridge) null).superHashCode();
            throw null;
        }
        return placement.getAdType();
    }

    /**
     * Returns the placement's name; counterB then counterA are chained, so counterA ends as
     * (counterA + 93 + 63) taken modulo 128 at each step.
     */
    private static String getPlacementName(Placement placement) {
        int step = counterA + 93;
        counterB = step % 128;
        int parity = step % 2;
        String name = placement.getName();
        int nextStep = counterB + 63;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return name;
    }

    /**
     * Returns the PlacementsHandler held by the manager; the manager must be non-null.
     */
    private static PlacementsHandler getPlacementsHandler(MediationManager mediationManager) {
        int step = counterB + 123;
        counterA = step % 128;
        int parity = step % 2;
        PlacementsHandler placementsHandler = mediationManager.getPlacementsHandler();
        int nextStep = counterA + 87;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            int trap = 7 / 0;
        }
        return placementsHandler;
    }

    /**
     * Matches a name against four decoded names using the same hash-then-equals pattern as
     * resolveClass, then maps the resulting index to an AdType constant.
     */
    private static Constants.AdType parseAdType(String str) {
        int hashCode = str.hashCode();
        // index starts at 0, which maps to UNKNOWN; the case for hash 433141802 leaves it at 0 on
        // a match, so that name resolves to UNKNOWN, while a mismatch sets -1.
        int index = 0;
        switch (hashCode) {
            case -1372958932:
                if (str.equals(rotateCipher((short) TextUtils.getCapsMode("", 0, 0), Color.green(0) - 1723390850,
                        89795132 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (byte) (-64 - Color.green(0)),
                        -93 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 433141802:
                if ((str.equals(decryptBlocks("",
                        7 - (ViewConfiguration.getTouchSlop() >> 8)).intern()) ? 52 : 74) != 52) {
                    index = -1;
                }
                break;
            case 543046670:
                {
                    short shift = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int start = TextUtils.indexOf("", "", 0, 0) - 1723390841;
                    int position = 89795143 - Color.green(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // A mismatch sets index to 1, which the check below turns into -1, so a hash
                    // collision yields null rather than BANNER; a match leaves index at 0 and
                    // takes the parity branch.
                    if (!str.equals(rotateCipher(shift, start, position,
                            (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 77),
                            KeyEvent.keyCodeFromString("") - 97).intern())) {
                        index = 1;
                    }
                    if (index != 1) {
                        // On a match, counterB + 29 decides the index: an odd sum gives 3, which
                        // maps to REWARDED. Example: counterB = 0 gives 29, which is odd, so 3.
                        // counterA is then set to (counterB + 45) % 128.
                        int current = counterB;
                        int branchStep = current + 29;
                        counterA = branchStep % 128;
                        if (branchStep % 2 == 0) {
                            index = 5;
                        } else {
                            index = 3;
                        }
                        current += 45;
                        counterA = current % 128;
                        int branchParity = current % 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1951953708:
                if (str.equals(decryptBlocks("", TextUtils.lastIndexOf("", '0') + 7).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // The nested checks map 0 to UNKNOWN, 1 to BANNER, 2 to INTERSTITIAL and 3 to REWARDED;
        // every other index, including -1, returns null.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        return null;
                    }
                    return Constants.AdType.REWARDED;
                }
                return Constants.AdType.INTERSTITIAL;
            }
            return Constants.AdType.BANNER;
        }
        return Constants.AdType.UNKNOWN;
    }

    /**
     * Passes the listener to FairBid's static Interstitial.setInterstitialListener; counterB is
     * set from counterA + 65 before the call.
     */
    private static void registerInterstitialListener(InterstitialListener interstitialListener) {
        int step = counterA + 65;
        counterB = step % 128;
        int marker = step % 2 != 0 ? 77 : 23;
        Interstitial.setInterstitialListener(interstitialListener);
        if (marker == 77) {
            throw null;
        }
        int nextStep = counterB + 107;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
    }

    /**
     * Passes the listener to FairBid's static Rewarded.setRewardedListener, with counter updates
     * before and after the call.
     */
    private static void registerRewardedListener(RewardedListener rewardedListener) {
        int step = counterB + 29;
        counterA = step % 128;
        int parity = step % 2;
        Rewarded.setRewardedListener(rewardedListener);
        int nextStep = counterA + 103;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Decodes a string whose characters are stored as differences in the byte or short pool
    private static String rotateCipher(short shift, int start, int position, byte xor, int length) {
        String result;
        // The decoding cursor (index, key, current, previous, counter) lives in static fields of
        // StreamCipherState and is shared by every caller; the lock keeps two threads from
        // advancing the same index at once.
        synchronized (StreamCipherState.lock) {
            StringBuilder builder = new StringBuilder();
            int base = offset;
            // total is the number of characters to produce: the length argument shifted by offset.
            // A total of exactly -1 is a marker meaning the count is stored in the pool instead.
            int total = length + base;
            int zero = 0;
            int fromPool;
            if (total == -1) {
                fromPool = 1;
            } else {
                fromPool = 0;
            }
            if (fromPool != 0) {
                byte[] bytes = bytePool;
                if (bytes != null) {
                    // The stored count is read at baseIndex + position, offset is added, and the
                    // sum is cast to byte or short, so the count is limited to that type's range.
                    total = (byte) (bytes[baseIndex + position] + base);
                } else {
                    total = (short) (shortPool[baseIndex + position] + base);
                }
            }
            // A total of zero or less skips the loop and appends nothing.
            if (total > 0) {
                // The cursor starts at the last pool entry of this string and moves backwards, so
                // entries run from position + baseIndex (plus 1 when the count came from the pool)
                // up to the start. Example: total 4 with no stored count reads three entries, at
                // s, s-1 and s-2, where s = position + 2 + baseIndex.
                StreamCipherState.index = position + total - 2 + baseIndex + (fromPool != 0 ? 1 : zero);
                StreamCipherState.key = xor;
                // The first character is not read from the pool: it is start + keySalt truncated
                // to 16 bits.
                StreamCipherState.current = (char) (start + keySalt);
                builder.append(StreamCipherState.current);
                StreamCipherState.previous = StreamCipherState.current;
                StreamCipherState.counter = 1;
                while (StreamCipherState.counter < total) {
                    byte[] bytes = bytePool;
                    if (bytes != null) {
                        byte value = bytes[StreamCipherState.index--];
                        // Each later character is the previous one plus the pool entry shifted by
                        // shift and XORed with key, truncated to a char, so every entry is a delta
                        // and an error in one entry shifts all the characters after it.
                        StreamCipherState.current = (char) (StreamCipherState.previous
                                + ((byte) (value + shift) ^ StreamCipherState.key));
                    } else {
                        short value = shortPool[StreamCipherState.index--];
                        StreamCipherState.current = (char) (StreamCipherState.previous
                                + ((short) (value + shift) ^ StreamCipherState.key));
                    }
                    builder.append(StreamCipherState.current);
                    StreamCipherState.previous = StreamCipherState.current;
                    StreamCipherState.counter++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    // Decrypts pairs of characters with 16 rounds and keeps the first `length` characters
    private static String decryptBlocks(String encoded, int length) {
        // A null encoded string leaves input null, and input.length below then throws
        // NullPointerException. The input length must be even, since each step reads index and
        // index + 1; an odd length throws ArrayIndexOutOfBoundsException at the last pair.
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // The lock guards BlockCipherState.index, the shared loop cursor; block and output are
        // local to this call.
        synchronized (BlockCipherState.lock) {
            char[] output = new char[input.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (BlockCipherState.index < input.length) {
                block[0] = input[BlockCipherState.index];
                block[1] = input[BlockCipherState.index + 1];
                // sum restarts at 58224 for every pair and drops by 40503 each round; it is only
                // ever added, and each round ends in a cast to char, so only its low 16 bits
                // affect the result.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Each round reduces the right half by a mix of the left half, sum and keys A
                    // and C, then reduces the left half by a mix of the new right half, sum and
                    // keys B and D. The order matters: the left update must use the freshly
                    // computed right half.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + charKeyA ^ (left >>> 5) + charKeyC));
                    block[1] = newRight;
                    int mix = newRight + sum ^ (newRight << 4) + charKeyD;
                    block[0] = (char) (left - ((newRight >>> 5) + charKeyB ^ mix));
                    sum -= 40503;
                }
                output[BlockCipherState.index] = block[0];
                output[BlockCipherState.index + 1] = block[1];
                BlockCipherState.index += 2;
            }
            // Only the first length characters are kept; a length larger than the input throws
            // StringIndexOutOfBoundsException, and a smaller one drops the rest of the decoded
            // characters.
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * Returns the hashCode inherited from the superclass chain, bypassing this class, which
     * declares no override of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
