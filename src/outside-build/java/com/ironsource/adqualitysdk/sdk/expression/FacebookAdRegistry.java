/*
 * Connects the com.facebook.ads SDK to the expression engine through the ActionRegistry contract.
 * createHandlerMap registers named actions that read placement IDs, attach ad listeners, return
 * the dynamic loader or an adapter's placement type, and wrap a view map so that every put is
 * reported back through dispatch. findClassByName turns a name into an SDK class, and
 * getSdkVersion reads the SDK version string with two fallbacks. Action keys, class names and one
 * field name are decoded at call time by decodeString or decodeChars. Each decoder locks its own
 * state class while it writes that class's static fields, so concurrent decodes cannot interleave.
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Registry for the com.facebook.ads SDK; the constructor only forwards its name to ActionRegistry,
 * and the handler map and class lookup are supplied through the overridden hooks.
 */
public final class FacebookAdRegistry extends ActionRegistry {

    /**
     * Shared static counters that most methods advance by a fixed step modulo 128; the parity of
     * the new value chooses between branches, and the nested class keeps its own pair.
     */
    private static int guardIndex = 1;
    private static int guardCounter;
    /**
     * Key table read by decodeString; while this reference is non-null, decodeString reads bytes
     * from it and ignores shortKeyTable.
     */
    private static byte[] byteKeyTable = new byte[0];
    /**
     * Added to the caller's length argument in decodeString; for example, a length argument of 19
     * gives a decoded string of 24 chars.
     */
    private static int keyLength = 5;
    /**
     * Added to the caller's table argument in decodeString; callers pass values just below its
     * negative, so the sum is a small table index (for example -475370807 + 475370951 = 144).
     */
    private static int keyOffset = 475370951;
    /**
     * Subtracted from every char in decodeChars after the caller's offset is added, so the net
     * shift per char is i3 - 129.
     */
    private static int keyShift = 129;
    /**
     * Added to the caller's first-char argument in decodeString to form the first output char;
     * callers pass values near its negative so the sum fits in a char.
     */
    private static int keyIndex = 1408262254;
    /**
     * Alternative key table, read by decodeString only when byteKeyTable is null; entries are then
     * handled as shorts instead of bytes.
     */
    private static short[] shortKeyTable;

    /**
     * WeakHashMap that holds a copy of the map given to its constructor and reports every put
     * through the owning registry's dispatch before storing it. Writes go to this copy and not to
     * the original map. As a SnapshotProvider it returns itself as its snapshot.
     */
    class ViewReferenceMap extends WeakHashMap implements SnapshotProvider {
        /**
         * XORed, with the index times the key, into every char in decodeInnerString; the char cast
         * keeps only its low 16 bits.
         */
        private static long hashSeed = -5514992947312597930L;
        private static int guardIndex = 0;
        private static int guardCounter = 1;
        /**
         * CallContext from the action that created the wrapper; it is passed unchanged to every
         * dispatch so reports go back to that caller.
         */
        private CallContext listener;
        /**
         * Enclosing registry that receives the dispatch calls; it is set from
         * FacebookAdRegistry.this in the constructor.
         */
        private FacebookAdRegistry owner;

        /**
         * Exposes the map itself, through getMap, as its snapshot, so a reader sees live contents
         * and not a copy.
         */
        @Override
        public final Object getSnapshot() {
            int i = guardCounter + 123;
            guardIndex = i % 128;
            if (i % 2 != 0) {
                getMap();
                throw null;
            }
            return getMap();
        }

        /**
         * WeakHashMap's copy constructor copies the given entries, so the keys stay weakly held
         * and the original map is left unchanged by later puts.
         */
        public ViewReferenceMap(WeakHashMap<View, WeakReference<Object>> weakHashMap, CallContext callContext) {
            super(weakHashMap);
            this.owner = FacebookAdRegistry.this;
            this.listener = callContext;
        }

        // Reports the registration to the owning registry before storing the entry
        private WeakReference<Object> putViewReference(View view, WeakReference<Object> weakReference) {
            int i = guardIndex + 91;
            guardCounter = i % 128;
            if (i % 2 != 0) {
                this.owner.dispatch(this, this.listener, decodeInnerString("", 8689 - Color.alpha(0)).intern(), new Object[]{view, weakReference});
            } else {
                String name = decodeInnerString("", 25139 % Color.alpha(1)).intern();
                Object[] args = new Object[4];
                args[1] = view;
                args[0] = weakReference;
                this.owner.dispatch(this, this.listener, name, args);
            }
            // The entry is stored only after dispatch returns, so the listener sees the map before
            // the new value is inserted; the previous value for the view, or null, is returned.
            WeakReference weakReference2 = (WeakReference) super.put(view, weakReference);
            int i2 = guardIndex + 109;
            guardCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return weakReference2;
        }

        /**
         * Returns this instance typed as the view map, so getSnapshot hands out the wrapper
         * itself.
         */
        private WeakHashMap<View, WeakReference<Object>> getMap() {
            int i = guardCounter + 15;
            guardIndex = i % 128;
            if (!(i % 2 != 0)) {
                return this;
            }
            throw null;
        }

        /**
         * Generic WeakHashMap entry point; the key must be a View and the value a WeakReference,
         * or the casts throw ClassCastException before anything is dispatched or stored.
         */
        @Override
        public Object put(Object obj, Object obj3) {
            int i = guardCounter + 89;
            guardIndex = i % 128;
            int i3 = i % 2;
            WeakReference<Object> putViewReference = putViewReference((View) obj, (WeakReference) obj3);
            int i2 = guardIndex + 85;
            guardCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return putViewReference;
        }

        /**
         * Each output char is the input char XOR (index * i) XOR hashSeed, truncated to 16 bits;
         * str must be non-null, because its length is read inside the lock.
         */
        private static String decodeInnerString(String str, int i) {
            char[] charArray = str == null ? null : str.toCharArray();
            // The loop index and key live in static fields of DecryptStateC, so the lock keeps two
            // decodes from overwriting each other's position.
            synchronized (DecryptStateC.LOCK) {
                DecryptStateC.key = i;
                char[] cArr = new char[charArray.length];
                DecryptStateC.index = 0;
                while (DecryptStateC.index < charArray.length) {
                    cArr[DecryptStateC.index] = (char) (int) (charArray[DecryptStateC.index] ^ DecryptStateC.index * DecryptStateC.key ^ hashSeed);
                    DecryptStateC.index++;
                }
                return new String(cArr);
            }
        }
    }

    /**
     * The name is kept by ActionRegistry; all behavior here comes from the overridden hooks below.
     */
    public FacebookAdRegistry(String str) {
        super(str);
    }

    /**
     * Builds a new map on every call with nine actions, each keyed by a name decoded at that
     * moment. Each action reads its arguments by position from the list, so callers must pass them
     * in the order shown, and a wrong type fails with ClassCastException.
     */
    @Override
    final Map<String, ActionRegistry.Action> createHandlerMap() {
        Map<String, ActionRegistry.Action> hashMap = new HashMap<>();
        // Framework calls with fixed inputs feed the decoder arguments; for example,
        // Gravity.getAbsoluteGravity(0, 0) is 0 and View.resolveSizeAndState(0, 0, 0) is 0, so the
        // first key reads table positions from 144 + 24 - 2 = 166 down to 144 and decodes 24
        // chars.
        short mode = (short) View.MeasureSpec.getMode(0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        final FacebookAdRegistry registry = this;
        hashMap.put(decodeString(mode, -1408262151 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                Gravity.getAbsoluteGravity(0, 0) - 475370807, (byte) (-116 - (KeyEvent.getMaxKeyCode() >> 16)),
                View.resolveSizeAndState(0, 0, 0) + 19).intern(), new ActionRegistry.Action() {
            // Expects an AdView at index 0 and returns its placement ID through
            // getViewPlacementId.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                AdView adView = (AdView) list.get(0);
                int i = guardCounter + 57;
                guardIndex = i % 128;
                if (!(i % 2 != 0)) {
                    getViewPlacementId(adView);
                    throw null;
                }
                String viewPlacementId = getViewPlacementId(adView);
                int i2 = guardCounter + 125;
                guardIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return viewPlacementId;
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        hashMap.put(decodeString((short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                Color.rgb(0, 0, 0) - 1391484935, -475370784 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (byte) (TextUtils.getOffsetAfter("", 0) - 79), View.getDefaultSize(0, 0) + 15).intern(), new ActionRegistry.Action() {
            // Expects any Ad at index 0, so it also serves interstitial, native and rewarded ads,
            // and returns its placement ID.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                Ad ad = (Ad) list.get(0);
                int i = guardIndex + 23;
                guardCounter = i % 128;
                if (i % 2 != 0) {
                    getAdPlacementId(ad);
                    throw null;
                }
                String adPlacementId = getAdPlacementId(ad);
                int i2 = guardCounter + 35;
                guardIndex = i2 % 128;
                int i3 = i2 % 2;
                return adPlacementId;
            }
        });
        hashMap.put(decodeChars(13 - View.resolveSize(0, 0), false, "", View.MeasureSpec.getSize(0) + 12,
                Color.red(0) + 231).intern(), new ActionRegistry.Action() {
            // Expects an AdView at index 0 and an AdListener at index 1, installs the listener,
            // and returns null because the action produces no value.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                AdView adView = (AdView) list.get(0);
                AdListener adListener = (AdListener) list.get(1);
                int i = guardCounter + 111;
                guardIndex = i % 128;
                boolean z = i % 2 == 0;
                setViewAdListener(adView, adListener);
                if (z) {
                    throw null;
                }
                return null;
            }
        });
        // The length, rotation and shift for this key are built from framework values that are
        // fixed for these inputs, such as getCapsMode on an empty string and the sign of the
        // minimum track volume.
        int i = 37 - TextUtils.getCapsMode("", 0, 0);
        int i1 = 22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        float minVolume = AudioTrack.getMinVolume();
        hashMap.put(decodeChars(i, false, "", i1, 232 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), new ActionRegistry.Action() {
            // Ignores its arguments and returns the string built by getDecodedLookup.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                int i = guardCounter + 49;
                guardIndex = i % 128;
                String decodedLookup;
                if (i % 2 != 0) {
                    decodedLookup = getDecodedLookup();
                } else {
                    decodedLookup = getDecodedLookup();
                    int i2 = 8 / 0;
                }
                int i3 = guardCounter + 1;
                guardIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    return decodedLookup;
                }
                int i4 = 30 / 0;
                return decodedLookup;
            }
        });
        long elapsedRealtime = SystemClock.elapsedRealtime();
        hashMap.put(decodeString((short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                -1408262151 - ExpandableListView.getPackedPositionType(0L), -475370765 - Color.green(0),
                (byte) (MotionEvent.axisFromString("") - 119), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 37).intern(), new ActionRegistry.Action() {
            // Ignores its arguments and returns the name built by getLookupName.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                int i = guardIndex + 19;
                guardCounter = i % 128;
                int i2 = i % 2;
                String lookupName = getLookupName();
                int i3 = guardIndex + 87;
                guardCounter = i3 % 128;
                int i4 = i3 % 2;
                return lookupName;
            }
        });
        hashMap.put(decodeString((short) (TextUtils.indexOf("", '0', 0, 0) + 1), -1408262140 - TextUtils.lastIndexOf("", '0', 0, 0),
                View.MeasureSpec.getMode(0) - 475370724,
                (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 61), 19 - Color.green(0)).intern(), new ActionRegistry.Action() {
            // Expects an InterstitialAd at index 0 and an InterstitialAdListener at index 1,
            // installs the listener, and returns null.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                InterstitialAd interstitialAd = (InterstitialAd) list.get(0);
                InterstitialAdListener interstitialAdListener = (InterstitialAdListener) list.get(1);
                int i = guardCounter + 23;
                guardIndex = i % 128;
                int i2 = i % 2;
                setInterstitialAdListener(interstitialAd, interstitialAdListener);
                int i3 = guardIndex + 99;
                guardCounter = i3 % 128;
                int i4 = i3 % 2;
                return null;
            }
        });
        short packedPositionType = (short) ExpandableListView.getPackedPositionType(0L);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        hashMap.put(decodeString(packedPositionType, -1408262150 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                -475370700 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (byte) (View.MeasureSpec.getSize(0) - 44), 11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new ActionRegistry.Action() {
            // Ignores its arguments and returns the loader from DynamicLoaderFactory, so
            // expressions can reach the SDK's loaded implementation.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                int i = guardCounter + 91;
                guardIndex = i % 128;
                int i2 = i % 2;
                DynamicLoader dynamicLoader = getDynamicLoader();
                int i3 = guardCounter + 83;
                guardIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    return dynamicLoader;
                }
                int i4 = 18 / 0;
                return dynamicLoader;
            }
        });
        hashMap.put(decodeString((short) (ViewConfiguration.getEdgeSlop() >> 16),
                -1408262151 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), Color.red(0) - 475370686,
                (byte) (-45 - TextUtils.indexOf("", '0', 0)), 10 - MotionEvent.axisFromString("")).intern(), new ActionRegistry.Action() {
            // Expects an AdAdapter at index 0 and returns its AdPlacementType, letting expressions
            // tell banner, interstitial and other adapters apart.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                AdAdapter adAdapter = (AdAdapter) list.get(0);
                int i = guardIndex + 59;
                guardCounter = i % 128;
                if (i % 2 != 0) {
                    getAdapterPlacementType(adAdapter);
                    throw null;
                }
                AdPlacementType adapterPlacementType = getAdapterPlacementType(adAdapter);
                int i3 = guardIndex + 99;
                guardCounter = i3 % 128;
                int i4 = i3 % 2;
                return adapterPlacementType;
            }
        });
        short tapTimeout = (short) (ViewConfiguration.getTapTimeout() >> 16);
        int i3 = (KeyEvent.getMaxKeyCode() >> 16) - 1408262155;
        int i4 = -475370671 - KeyEvent.normalizeMetaState(0);
        byte b = (byte) (-101 - (ViewConfiguration.getEdgeSlop() >> 16));
        float length = PointF.length(0.0F, 0.0F);
        hashMap.put(decodeString(tapTimeout, i3, i4, b, 22 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), new ActionRegistry.Action() {
            // Expects a WeakHashMap of views at index 0 and returns a ViewReferenceMap copy bound
            // to this call's context, so later puts into the returned map are dispatched back to
            // that context.
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                WeakHashMap map = (WeakHashMap) list.get(0);
                int i = guardIndex + 7;
                guardCounter = i % 128;
                int i2 = i % 2;
                // Calls through the captured registry because wrapViewMap is an instance method
                // and the anonymous Action has its own this.
                WeakHashMap<View, WeakReference<Object>> wrapViewMap = registry.wrapViewMap(map, callContext);
                int i3 = guardIndex + 121;
                guardCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    return wrapViewMap;
                }
                int i4 = 57 / 0;
                return wrapViewMap;
            }
        });
        int i2 = guardIndex + 79;
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i5 = 18 / 0;
        }
        return hashMap;
    }

    /**
     * Reads the placement ID from an AdView; a null adView throws when the ID is read.
     */
    private static String getViewPlacementId(AdView adView) {
        int i = guardIndex + 33;
        guardCounter = i % 128;
        int i2 = i % 2;
        String placementId = adView.getPlacementId();
        if (i2 != 0) {
            int i4 = 75 / 0;
        }
        int i3 = guardCounter + 119;
        guardIndex = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return placementId;
        }
        throw null;
    }

    /**
     * Reads the placement ID through the Ad interface, so any ad type works.
     */
    private static String getAdPlacementId(Ad ad) {
        int i = guardCounter + 11;
        guardIndex = i % 128;
        if (!(i % 2 == 0)) {
            return ad.getPlacementId();
        }
        ad.getPlacementId();
        throw null;
    }

    /**
     * Replaces the AdView's listener with the given one; the SDK then calls this listener for the
     * view's ad events.
     */
    private static void setViewAdListener(AdView adView, AdListener adListener) {
        int i = guardCounter + 13;
        guardIndex = i % 128;
        int i2 = i % 2;
        adView.setAdListener(adListener);
        int i3 = guardCounter + 55;
        guardIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Builds one decoded string, with no inputs, from framework values that are constant for these
     * arguments; the string is interned, so repeat calls return the same instance.
     */
    private static String getDecodedLookup() {
        int i = guardIndex + 45;
        guardCounter = i % 128;
        int i2 = i % 2;
        short alpha = (short) Color.alpha(0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String intern = decodeString(alpha, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 1408262136,
                -475370635 - View.resolveSizeAndState(0, 0, 0),
                (byte) (-65 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), TextUtils.indexOf("", '0') + 4).intern();
        int i3 = guardIndex + 13;
        guardCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 6 / 0;
        }
        return intern;
    }

    /**
     * Returns one interned decoded name; the parity of guardIndex plus 99 chooses which of the two
     * decodeChars argument sets is used, and only the second of them reverses its output.
     */
    private static String getLookupName() {
        int i = guardIndex + 99;
        guardCounter = i % 128;
        return (i % 2 != 0
                ? decodeChars((byte) KeyEvent.getModifierMetaStateMask() * 126, false, "",
                25 / (KeyEvent.getMaxKeyCode() + 16), 11154 % (ViewConfiguration.getLongPressTimeout() % 11))
                : decodeChars((byte) KeyEvent.getModifierMetaStateMask() + 35, true, "",
                32 - (KeyEvent.getMaxKeyCode() >> 16), 229 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern();
    }

    /**
     * Installs the listener on an interstitial ad; the SDK then reports that ad's load, show and
     * dismiss events to it.
     */
    private static void setInterstitialAdListener(InterstitialAd interstitialAd, InterstitialAdListener interstitialAdListener) {
        int i = guardCounter + 125;
        guardIndex = i % 128;
        boolean z = false;
        if (i % 2 == 0) {
            z = true;
        }
        interstitialAd.setAdListener(interstitialAdListener);
        if (z) {
            throw null;
        }
        int i2 = guardCounter + 123;
        guardIndex = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 13 / 0;
        }
    }

    /**
     * Returns the process-wide loader from DynamicLoaderFactory; this method adds no caching of
     * its own.
     */
    private static DynamicLoader getDynamicLoader() {
        int i = guardCounter + 49;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            DynamicLoaderFactory.getDynamicLoader();
            throw null;
        }
        DynamicLoader dynamicLoader = DynamicLoaderFactory.getDynamicLoader();
        int i2 = guardIndex + 109;
        guardCounter = i2 % 128;
        int i3 = i2 % 2;
        return dynamicLoader;
    }

    /**
     * Asks the adapter for its placement type; a null adapter throws when the type is read.
     */
    private static AdPlacementType getAdapterPlacementType(AdAdapter adAdapter) {
        int i = guardIndex + 5;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            adAdapter.getPlacementType();
            throw null;
        }
        return adAdapter.getPlacementType();
    }

    /**
     * Resolves a name to an SDK class in two steps: the first switch turns the name into an index,
     * and the second switch maps the index to a class. An unknown name gives null and not an
     * exception.
     */
    @Override
    final Class findClassByName(String str) throws UnsupportedEncodingException {
        int hashCode = str.hashCode();
        // Index of the class to return; a matched name may keep this default
        int c = 15;
        // Switching on hashCode first means only the one candidate name with a matching hash is
        // decoded; the equals check that follows rejects other strings with the same hash by
        // setting -1.
        switch (hashCode) {
            case -2107186802:
                if (str.equals(decodeString((short) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        TextUtils.indexOf("", "") - 1408262176, -475370822 - KeyEvent.getDeadChar(0, 0),
                        (byte) (Gravity.getAbsoluteGravity(0, 0) - 58), AndroidCharacter.getMirror('0') - 37).intern())) {
                    int i = guardIndex + 33;
                    guardCounter = i % 128;
                    if (i % 2 != 0) {
                        c = 22;
                        break;
                    }
                    c = 19;
                    break;
                }
                c = -1;
                break;
            case -1585374524:
                if (str.equals(decodeString((short) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                        -1408262173 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (ViewConfiguration.getPressedStateDuration() >> 16) - 475370880,
                        (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) - 102),
                        18 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    c = 10;
                    break;
                }
                c = -1;
                break;
            case -1513928064: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeChars((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39, true, "",
                        23 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        TextUtils.indexOf("", '0', 0, 0) + 229).intern())) {
                    c = 13;
                    break;
                }
                c = -1;
                break;
            }
            case -1256969519: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeChars(21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), true, "",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15,
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 233).intern())) {
                    int i = guardIndex + 125;
                    guardCounter = i % 128;
                    c = i % 2 != 0 ? 90 : 20;
                    break;
                }
                c = -1;
                break;
            }
            case -501313640:
                if (str.equals(decodeChars(20 - Drawable.resolveOpacity(0, 0), true, "",
                        View.resolveSizeAndState(0, 0, 0) + 3, 230 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    int i = guardIndex + 77;
                    guardCounter = i % 128;
                    int i2 = i % 2;
                    c = 14;
                    break;
                }
                c = -1;
                break;
            case -498709917:
                if (str.equals(decodeString((short) (ViewConfiguration.getEdgeSlop() >> 16),
                        -1408262181 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) - 475370901,
                        (byte) (69 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        (KeyEvent.getMaxKeyCode() >> 16) + 17).intern())) {
                    c = 8;
                    break;
                }
                c = -1;
                break;
            case -105717264: {
                short s = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int i = -1408262172 - Color.red(0);
                int i2 = -475370858 - TextUtils.indexOf("", "");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (str.equals(decodeString(s, i, i2,
                        (byte) (18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        10 - (android.os.Process.myTid() >> 22)).intern())) {
                    int i3 = guardCounter + 103;
                    guardIndex = i3 % 128;
                    c = i3 % 2 == 0 ? 58 : 11;
                    break;
                }
                c = -1;
                break;
            }
            case 2115:
                if (str.equals(decodeChars(KeyEvent.getDeadChar(0, 0) + 2, true, "", 1 - Color.blue(0),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 211).intern())) {
                    c = 0;
                    break;
                }
                c = -1;
                break;
            case 289409084:
                if (str.equals(decodeString((short) (KeyEvent.getMaxKeyCode() >> 16),
                        -1408262189 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        -475370915 - TextUtils.indexOf("", "", 0),
                        (byte) (-50 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        KeyEvent.keyCodeFromString("") + 10).intern())) {
                    c = 6;
                    break;
                }
                c = -1;
                break;
            case 320151695: {
                int i = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (!str.equals(decodeChars(i, false, "",
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 7,
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 231).intern())) {
                    c = -1;
                    break;
                }
                int i2 = guardIndex + 19;
                guardCounter = i2 % 128;
                c = i2 % 2 != 0 ? 81 : 9;
                break;
            }
            case 435867927:
                if (str.equals(decodeChars((ViewConfiguration.getLongPressTimeout() >> 16) + 21, false, "",
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 20, 228 - MotionEvent.axisFromString("")).intern())) {
                    c = 22;
                    break;
                }
                c = -1;
                break;
            case 488344453:
                if (str.equals(decodeString((short) Color.red(0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1408262189,
                        -475370943 - TextUtils.indexOf("", "", 0, 0),
                        (byte) (16 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        2 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    c = 2;
                    break;
                }
                c = -1;
                break;
            case 535330969:
                if (str.equals(decodeChars(MotionEvent.axisFromString("") + 24, true, "",
                        19 - Color.green(0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 232).intern())) {
                    c = 12;
                    break;
                }
                c = -1;
                break;
            case 553704929: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (str.equals(decodeChars((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18, false, "",
                        3 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        231 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                    c = 7;
                    break;
                }
                c = -1;
                break;
            }
            case 1165508119: {
                int i = 10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float length = PointF.length(0.0F, 0.0F);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(decodeChars(i, true, "",
                        9 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 229).intern())) {
                    int i2 = guardCounter + 99;
                    guardIndex = i2 % 128;
                    int i3 = i2 % 2;
                    c = 3;
                    break;
                }
                c = -1;
                break;
            }
            case 1237162638:
                if (str.equals(decodeChars(21 - View.resolveSize(0, 0), false, "",
                        (android.os.Process.myTid() >> 22) + 2, (ViewConfiguration.getTapTimeout() >> 16) + 224).intern())) {
                    c = 21;
                    break;
                }
                c = -1;
                break;
            case 1476063628: {
                short s = (short) (TextUtils.indexOf("", '0') + 1);
                int i = AndroidCharacter.getMirror('0') - 1408262237;
                int i2 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 475370951;
                byte b = (byte) (ImageFormat.getBitsPerPixel(0) - 73);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeString(s, i, i2, b, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 3).intern())) {
                    c = 1;
                    break;
                }
                c = -1;
                break;
            }
            case 1838933446:
                if (str.equals(decodeChars(MotionEvent.axisFromString("") + 15, true, "",
                        (ViewConfiguration.getTapTimeout() >> 16) + 3,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 227).intern())) {
                    int i = guardIndex + 25;
                    guardCounter = i % 128;
                    c = i % 2 != 0 ? 98 : 16;
                    break;
                }
                c = -1;
                break;
            case 1908493505:
                if (str.equals(decodeString((short) ExpandableListView.getPackedPositionType(0L),
                        TextUtils.indexOf("", '0', 0, 0) - 1408262154,
                        -475370937 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (byte) (112 - (android.os.Process.myPid() >> 22)),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18).intern())) {
                    c = 5;
                    break;
                }
                c = -1;
                break;
            case 1955913096: {
                int i = (byte) KeyEvent.getModifierMetaStateMask() + 7;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (str.equals(decodeChars(i, false, "",
                        7 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        224 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    c = 4;
                    break;
                }
                c = -1;
                break;
            }
            case 2035065003: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeString((short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                        Drawable.resolveOpacity(0, 0) - 1408262176,
                        -475370844 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (byte) (TextUtils.indexOf("", "", 0, 0) + 88), (android.os.Process.myPid() >> 22) + 7).intern())) {
                    // A match here leaves c at its default of 15, which the second switch maps to
                    // NativeAdBase.
                    int i = guardCounter + 53;
                    guardIndex = i % 128;
                    int i2 = i % 2;
                    break;
                }
                c = -1;
                break;
            }
            case 2035668095: {
                short s = (short) (ViewConfiguration.getTapTimeout() >> 16);
                int i = TextUtils.getTrimmedLength("") - 1408262176;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString(s, i, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 475370834,
                        (byte) (AndroidCharacter.getMirror('0') - 110), 7 - Color.blue(0)).intern())) {
                    c = 18;
                    break;
                }
                c = -1;
                break;
            }
            case 2110329530:
                if (str.equals(decodeChars(KeyEvent.keyCodeFromString("") + 8, true, "",
                        TextUtils.indexOf("", '0') + 9, 226 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    c = 17;
                    break;
                }
                c = -1;
                break;
            default:
                c = -1;
                break;
        }
        // Several indices share a class: 4 and 5 both give AdView, and 12 and 13 both give
        // AudienceNetworkActivity. Any index without a case, including -1, returns null.
        switch (c) {
            case 0:
                return Ad.class;
            case 1:
                return AdAdapter.class;
            case 2:
                return AdError.class;
            case 3:
                return AdListener.class;
            case 4:
            case 5:
                return AdView.class;
            case 6:
                return AdPlacementType.class;
            case 7:
                return DisplayAdController.class;
            case 8:
                return InterstitialAdListener.class;
            case 9:
                return InterstitialAd.class;
            case 10:
                return RewardedVideoAdListener.class;
            case 11:
                return RewardedVideoAd.class;
            case 12:
            case 13:
                return AudienceNetworkActivity.class;
            case 14:
                return DynamicLoaderFactory.class;
            case 15:
                return NativeAdBase.class;
            case 16:
                return NativeBannerAd.class;
            case 17:
                return NativeAd.class;
            case 18:
                return NativeAdView.class;
            case 19:
                return NativeAdListener.class;
            case 20:
                return CircularProgressView.class;
            // Returns the registry's own wrapper type, so expressions can name the map type that
            // the wrapping action returns.
            case 21:
                return ViewReferenceMap.class;
            // The class for this index comes from ClassCatalog and is not a fixed literal.
            case 22: {
                Class fallbackClass = ClassCatalog.getFallbackClass();
                int i2 = guardCounter + 9;
                guardIndex = i2 % 128;
                int i3 = i2 % 2;
                return fallbackClass;
            }
            default:
                return null;
        }
    }

    /**
     * Copies the given map into a ViewReferenceMap bound to callContext; the caller must keep
     * using the returned map, because puts to the original are not reported.
     */
    private WeakHashMap<View, WeakReference<Object>> wrapViewMap(WeakHashMap<View, WeakReference<Object>> weakHashMap, CallContext callContext) {
        ViewReferenceMap viewReferenceMap = new ViewReferenceMap(weakHashMap, callContext);
        int i = guardCounter + 111;
        guardIndex = i % 128;
        boolean z = false;
        if (i % 2 == 0) {
            z = true;
        }
        if (!z) {
            return viewReferenceMap;
        }
        throw null;
    }

    /**
     * Reads the SDK version in up to three attempts: a String field on AdSdkVersion found through
     * the reflector, the same lookup again, and then a static string on BuildConfig under a
     * decoded field name. If all three throw, it returns null.
     */
    @Override
    public final String getSdkVersion() {
        int i = guardIndex + 67;
        guardCounter = i % 128;
        int i1 = i % 2;
        String str;
        try {
            // The Throwable catch covers missing classes and fields as well as reflection errors,
            // so an SDK without AdSdkVersion falls through to the retry.
            str = (String) SdkContext.getInstance().getReflector().findField(AdSdkVersion.class, String.class).get(null);
        } catch (Throwable unused) {
            try {
                return (String) SdkContext.getInstance().getReflector().findField(AdSdkVersion.class, String.class).get(null);
            } catch (Throwable unused2) {
                try {
                    // The last fallback reads the version through the loader from BuildConfig; its
                    // field name is decoded only on this path.
                    return SdkContext.getInstance().getLoader().getStaticString(BuildConfig.class,
                            decodeString((short) (-1 - TextUtils.lastIndexOf("", '0')),
                            TextUtils.getOffsetBefore("", 0) - 1408262160, -475370646 - MotionEvent.axisFromString(""),
                            (byte) (33 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            Gravity.getAbsoluteGravity(0, 0) + 6).intern());
                } catch (Throwable unused3) {
                    return null;
                }
            }
        }
        int i2 = guardCounter + 61;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    // Shifts each char, optionally rotates the result left by i2 and reverses it
    private static String decodeChars(int i, boolean z, String str, int i2, int i3) {
        String str2;
        char[] charArray = str == null ? null : str.toCharArray();
        // Index, current char and rotation are static fields of ReverseCipherState, so the lock
        // keeps concurrent decodes from sharing a cursor.
        synchronized (ReverseCipherState.LOCK) {
            char[] cArr = new char[i];
            ReverseCipherState.index = 0;
            while (ReverseCipherState.index < i) {
                ReverseCipherState.current = charArray[ReverseCipherState.index];
                cArr[ReverseCipherState.index] = (char) (ReverseCipherState.current + i3);
                cArr[ReverseCipherState.index] -= keyShift;
                ReverseCipherState.index++;
            }
            if (i2 > 0) {
                ReverseCipherState.rotation = i2;
                char[] cArr2 = new char[i];
                System.arraycopy(cArr, 0, cArr2, 0, i);
                System.arraycopy(cArr2, 0, cArr, i - ReverseCipherState.rotation, ReverseCipherState.rotation);
                System.arraycopy(cArr2, ReverseCipherState.rotation, cArr, 0, i - ReverseCipherState.rotation);
            }
            if (z) {
                char[] cArr3 = new char[i];
                ReverseCipherState.index = 0;
                while (ReverseCipherState.index < i) {
                    cArr3[ReverseCipherState.index] = cArr[(i - ReverseCipherState.index) - 1];
                    ReverseCipherState.index++;
                }
                cArr = cArr3;
            }
            str2 = new String(cArr);
        }
        return str2;
    }

    // Builds each char from the previous one plus a masked key table entry, walking the table backwards
    private static String decodeString(short s, int i, int i2, byte b, int i3) {
        String str;
        int i5;
        // Position, mask, value, previous and counter live in static fields of DecodeState3, so
        // all decodes run one at a time under its lock.
        synchronized (DecodeState3.LOCK) {
            StringBuilder sb = new StringBuilder();
            int i6 = i3 + keyLength;
            if (i6 == -1) {
                i5 = 1;
            } else {
                i5 = 0;
            }
            if (i5 != 0) {
                if (byteKeyTable != null) {
                    i6 = (byte) (byteKeyTable[keyOffset + i2] + keyLength);
                } else {
                    i6 = (short) (shortKeyTable[keyOffset + i2] + keyLength);
                }
            }
            if (i6 > 0) {
                // The start is the last index the loop will read. With a length of 24 and a base
                // of 144, it reads 23 entries from 166 down to 144 to add to the first char.
                DecodeState3.position = i2 + i6 - 2 + keyOffset + i5;
                DecodeState3.mask = b;
                DecodeState3.value = (char) (i + keyIndex);
                sb.append(DecodeState3.value);
                DecodeState3.previous = DecodeState3.value;
                DecodeState3.counter = 1;
                // Starts at 1 because the first char was already appended from i, so the loop adds
                // exactly i6 - 1 chars.
                while (DecodeState3.counter < i6) {
                    if (byteKeyTable != null) {
                        byte entry = byteKeyTable[DecodeState3.position--];
                        DecodeState3.value = (char) (DecodeState3.previous + ((byte) (entry + s) ^ DecodeState3.mask));
                    } else {
                        short entry = shortKeyTable[DecodeState3.position--];
                        DecodeState3.value = (char) (DecodeState3.previous + ((short) (entry + s) ^ DecodeState3.mask));
                    }
                    sb.append(DecodeState3.value);
                    DecodeState3.previous = DecodeState3.value;
                    DecodeState3.counter++;
                }
            }
            str = sb.toString();
        }
        return str;
    }
}
