/*
 * Lets the surrounding ActionRegistry reach a fixed set of Five ad SDK classes and accessors.
 * classForName turns a type name into a Class, and getFunctionMap builds a table of named Action
 * objects that each forward to one private static accessor on an ad config, ad object or custom
 * layout. The names that are compared or used as keys are produced at runtime by decryptString and
 * unscrambleKey. Every method reads and rewrites the static stateIndex and callCounter fields
 * without locking, so all instances and threads share that state, while the two decoders serialize
 * on locks held by BlockCipher and CharScrambler.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.WebViewRequestInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdBridge extends ActionRegistry {
    /**
     * stateIndex and callCounter are always rewritten as another value plus a constant, taken
     * modulo 128, so from a non-negative start each stays within 0..127.
     */
    private static int stateIndex = 1;
    private static int callCounter = 0;
    /**
     * xorKey, mask and seed are folded into every output char of unscrambleKey, and keyTable is
     * the round-key table that decryptString copies on each call.
     */
    private static char xorKey = '\0';
    private static int[] keyTable = {};
    private static long seed = 8709647199208837419L;
    private static int mask = 0;

    /**
     * The name is passed unchanged to ActionRegistry.
     */
    public FiveAdBridge(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        // Appending through StringBuilder always yields a String, and a null version from the SDK
        // becomes the text "null".
        String result = new StringBuilder().append(FiveAd.getSdkVersion()).toString();
        // The shared callCounter is updated from stateIndex before the version is returned.
        int step = stateIndex + 119;
        callCounter = step % 128;
        if ((step % 2 != 0 ? 19 : 6) != 6) {
            throw null;
        }
        return result;
    }

    // Resolves an encoded type name to the matching Five SDK class.
    @Override
    final Class classForName(String className) {
        // Lookup happens in two stages: the first switch uses the hash to pick one candidate name
        // and confirms it with equals, and the second switch turns the resulting index into a
        // Class.
        int step = stateIndex + 13;
        callCounter = step % 128;
        // The default of 2 matters for the first case below, whose match path breaks without
        // assigning, so that name resolves to FiveAdConfig.
        int classIndex = 2;
        int parity = step % 2;
        int hashCode = className.hashCode();
        // These sentinels drive the ternaries in two cases below: a match yields 86 or 16, which
        // differs from the no-match values 80 or 12 and so selects the class.
        int listenerMatch = 86;
        int rewardMatch = 16;
        switch (hashCode) {
            case -939888073:
                // A match keeps classIndex at 2, so FiveAdConfig is returned.
                if (className.equals(unscrambleKey((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), "",
                        "",
                        TextUtils.getOffsetBefore("", 0), "").intern())) {
                    int next = callCounter + 47;
                    stateIndex = next % 128;
                    int nextParity = next % 2;
                    break;
                }
                // A name whose hash matches but whose full text does not falls through to -1, and
                // the method returns null.
                classIndex = -1;
                break;
            case -853874964:
                if (className.equals(unscrambleKey((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), "",
                        "",
                        android.os.Process.myTid() >> 22, "").intern())) {
                    int next = callCounter + 93;
                    stateIndex = next % 128;
                    int nextParity = next % 2;
                    classIndex = 5;
                    break;
                }
                classIndex = -1;
                break;
            case -624329424:
                {
                    // The comparison chain reduces the thread time to -1, 0 or 1, so the key char
                    // becomes 31501, 31500 or 31499.
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(unscrambleKey((char) (31500
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                            "",
                            "",
                            MotionEvent.axisFromString("") + 1, "").intern())) {
                        classIndex = 3;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -189625759:
                {
                    int[] encrypted = {};
                    float minVolume = AudioTrack.getMinVolume();
                    // AudioTrack.getMinVolume returns 0.0, so the sign term is 0 and the requested
                    // decoded length is 18.
                    if (className.equals(decryptString(encrypted, 18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        classIndex = 7;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -6611420:
                if (className.equals(decryptString(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 15).intern())) {
                    // The chosen index depends on the parity of stateIndex plus 125: an odd sum
                    // gives 11 (FiveAdState) and an even sum gives 6 (FiveAdInterface). For
                    // example, stateIndex 1 gives 126, which is even, so 6.
                    int next = stateIndex + 125;
                    callCounter = next % 128;
                    if (next % 2 != 0) {
                        classIndex = 11;
                        break;
                    }
                    classIndex = 6;
                    break;
                }
                classIndex = -1;
                break;
            case 400045039:
                {
                    int[] encrypted = {};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (className.equals(decryptString(encrypted, 24 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))
                            .intern())) {
                        classIndex = 10;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 636996201:
                // A non-match yields 80 and a match yields 86, so the comparison against 80 is
                // true only on a match, which selects FiveAdListener.
                if ((!className.equals(decryptString(new int[]{}, 14 - (android.os.Process.myTid() >> 22)).intern()) ? 80 : listenerMatch) != 80) {
                    classIndex = 8;
                    break;
                }
                classIndex = -1;
                break;
            case 890103511:
                if (className.equals(unscrambleKey((char) Color.green(0), "",
                        "",
                        -1075879599 - View.getDefaultSize(0, 0), "").intern())) {
                    classIndex = 4;
                    break;
                }
                classIndex = -1;
                break;
            case 1252059573:
                // The same sentinel scheme applies here: only a match yields 16 instead of 12,
                // which selects FiveAdVideoReward.
                if ((!className.equals(decryptString(new int[]{}, TextUtils.indexOf("", "") + 17).intern()) ? 12
                        : rewardMatch) != 12) {
                    classIndex = 9;
                    break;
                }
                classIndex = -1;
                break;
            case 1508614908:
                if (className.equals(decryptString(new int[]{},
                        11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    // An odd sum gives 71, which no case in the second switch handles, so null is
                    // returned, and an even sum gives 11. For example, stateIndex 1 gives 122,
                    // which is even, so FiveAdState.
                    int next = stateIndex + 121;
                    callCounter = next % 128;
                    if (next % 2 != 0) {
                        classIndex = 71;
                        break;
                    }
                    classIndex = 11;
                    break;
                }
                classIndex = -1;
                break;
            case 1942443945:
                if (className.equals(unscrambleKey((char) Color.argb(0, 0, 0, 0), "",
                        "",
                        TextUtils.getOffsetAfter("", 0), "").intern())) {
                    int next = callCounter + 59;
                    stateIndex = next % 128;
                    int nextParity = next % 2;
                    classIndex = 1;
                    break;
                }
                classIndex = -1;
                break;
            case 2104624789:
                // The test is inverted compared with the cases above: a match yields 86, so the
                // comparison against 86 is true only on a mismatch, which leads to -1.
                if ((className.equals(decryptString(new int[]{},
                        6 - ExpandableListView.getPackedPositionType(0L)).intern()) ? 86 : 89) != 86) {
                    classIndex = -1;
                    break;
                }
                classIndex = 0;
                break;
            default:
                classIndex = -1;
                break;
        }
        // Indices 3 and 4 both resolve to FiveAdCustomLayout, so two different names give the same
        // class, and any other index, including -1 and 71, returns null.
        switch (classIndex) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return WebViewRequestInterceptor.class;
            case 11:
                return FiveAdState.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, Action> getFunctionMap() {
        // A new HashMap is built on every call from nine put calls, and if two decoded keys were
        // equal the later action would replace the earlier one.
        Map<String, Action> actionMap = new HashMap<>();
        FiveAdBridge self = this;
        actionMap.put(unscrambleKey((char) Gravity.getAbsoluteGravity(0, 0), "",
                "",
                TextUtils.getCapsMode("", 0, 0), "").intern(), new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // Each action casts its arguments without checking them, so a wrong type throws
                // ClassCastException and a list that is too short throws
                // IndexOutOfBoundsException.
                return getAppId((FiveAdConfig) args.get(0));
            }
        });
        actionMap.put(unscrambleKey((char) Color.red(0), "",
                "",
                -1 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern(), new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return getSlotId((FiveAdInterface) args.get(0));
            }
        });
        // The length of the zero vector is 0, so the key char computed from it is 0.
        float length = PointF.length(0.0F, 0.0F);
        actionMap.put(unscrambleKey((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "",
                "",
                (ViewConfiguration.getWindowTouchSlop() >> 8) - 589559513, "").intern(),
                new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return getFiveAdTag((FiveAdInterface) args.get(0));
            }
        });
        actionMap.put(decryptString(new int[]{}, 30 - Color.red(0)).intern(), new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return getCreativeType((FiveAdInterface) args.get(0));
            }
        });
        actionMap.put(unscrambleKey((char) (31086 - KeyEvent.getDeadChar(0, 0)), "",
                "",
                -1839872095 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "").intern(),
                new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return getAdParameter((FiveAdInterface) args.get(0));
            }
        });
        actionMap.put(decryptString(new int[]{},
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26).intern(), new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return getListener((FiveAdInterface) args.get(0));
            }
        });
        // TextUtils.getOffsetAfter on empty text at offset 0 returns 0, so keyChar is 51817.
        char keyChar = (char) (TextUtils.getOffsetAfter("", 0) + 51817);
        // After boot elapsedRealtime is positive, so its sign is 1 and the mix key passed below is
        // 0.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        actionMap.put(unscrambleKey(keyChar, "",
                "",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1, "").intern(),
                new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // Action must return an Object, so this setter action returns null after
                // forwarding both arguments.
                setListener((FiveAdInterface) args.get(0), (FiveAdListener) args.get(1));
                return null;
            }
        });
        actionMap.put(unscrambleKey((char) (TextUtils.getOffsetBefore("", 0) + 50167), "",
                "",
                -1 - TextUtils.lastIndexOf("", '0'), "").intern(), new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // The argument list is ignored here, and the shared FiveAd instance is returned.
                return getSingleton();
            }
        });
        actionMap.put(decryptString(new int[]{}, TextUtils.lastIndexOf("", '0', 0, 0) + 36).intern(), new Action() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return getAdvertiserName((FiveAdCustomLayout) args.get(0));
            }
        });
        // stateIndex is advanced from callCounter before the finished map is returned.
        int step = callCounter + 21;
        stateIndex = step % 128;
        if ((step % 2 == 0 ? 82 : 13) == 82) {
            ((FiveAdBridge) null).super$hashCode();
            throw null;
        }
        return actionMap;
    }

    /**
     * The public appId field is read directly, so a null config throws NullPointerException.
     */
    private static String getAppId(FiveAdConfig config) {
        int step = callCounter + 109;
        stateIndex = step % 128;
        int branch = step % 2 == 0 ? 96 : 19;
        String appId = config.appId;
        if (branch == 96) {
            ((FiveAdBridge) null).super$hashCode();
            throw null;
        }
        return appId;
    }

    /**
     * Like the other accessors, it advances the shared counters on both sides of the single SDK
     * call and returns that call's result unchanged.
     */
    private static String getSlotId(FiveAdInterface fai) {
        int step = stateIndex + 21;
        callCounter = step % 128;
        int parity = step % 2;
        String slotId = fai.getSlotId();
        int next = callCounter + 47;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        return slotId;
    }

    /**
     * Forwards to getFiveAdTag and updates stateIndex and then callCounter around the call.
     */
    private static String getFiveAdTag(FiveAdInterface fai) {
        int step = callCounter + 83;
        stateIndex = step % 128;
        int parity = step % 2;
        String fiveAdTag = fai.getFiveAdTag();
        int next = stateIndex + 17;
        callCounter = next % 128;
        int nextParity = next % 2;
        return fiveAdTag;
    }

    /**
     * Returns the ad's CreativeType as reported by the SDK.
     */
    private static CreativeType getCreativeType(FiveAdInterface fai) {
        int step = stateIndex + 111;
        callCounter = step % 128;
        int parity = step % 2;
        CreativeType creativeType = fai.getCreativeType();
        int next = stateIndex + 31;
        callCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            int crash = 32 / 0;
        }
        return creativeType;
    }

    /**
     * Returns the ad parameter string that the SDK reports for this ad.
     */
    private static String getAdParameter(FiveAdInterface fai) {
        int step = stateIndex + 61;
        callCounter = step % 128;
        int parity = step % 2;
        String adParameter = fai.getAdParameter();
        int next = callCounter + 15;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 66 : 1) != 1) {
            int crash = 57 / 0;
        }
        return adParameter;
    }

    /**
     * Returns whatever listener is currently registered on the ad.
     */
    private static FiveAdListener getListener(FiveAdInterface fai) {
        int step = stateIndex + 37;
        callCounter = step % 128;
        int parity = step % 2;
        FiveAdListener listener = fai.getListener();
        int next = callCounter + 27;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return listener;
        }
        int crash = 86 / 0;
        return listener;
    }

    /**
     * The SDK setListener call runs before the later counter updates, so the listener is already
     * installed whichever branch follows.
     */
    private static void setListener(FiveAdInterface fai, FiveAdListener listener) {
        int step = callCounter + 79;
        stateIndex = step % 128;
        int flag = step % 2 == 0 ? 0 : 1;
        fai.setListener(listener);
        if (flag == 0) {
            ((FiveAdBridge) null).super$hashCode();
            throw null;
        }
        int next = callCounter + 81;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 78 : 33) != 78) {
            return;
        }
        int crash = 17 / 0;
    }

    /**
     * Only the path where stateIndex plus 3 is even reaches the returned FiveAd.getSingleton call.
     */
    private static FiveAd getSingleton() {
        int step = stateIndex + 3;
        callCounter = step % 128;
        if ((step % 2 != 0 ? 85 : 35) == 85) {
            FiveAd.getSingleton();
            ((FiveAdBridge) null).super$hashCode();
            throw null;
        }
        FiveAd singleton = FiveAd.getSingleton();
        int next = stateIndex + 47;
        callCounter = next % 128;
        int nextParity = next % 2;
        return singleton;
    }

    /**
     * Reads the advertiser name from a custom layout rather than from a FiveAdInterface.
     */
    private static String getAdvertiserName(FiveAdCustomLayout layout) {
        int step = stateIndex + 49;
        callCounter = step % 128;
        int parity = step % 2;
        String advertiserName = layout.getAdvertiserName();
        int next = callCounter + 111;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 9 : 81) == 9) {
            throw null;
        }
        return advertiserName;
    }

    // Block-cipher decoding of an encrypted string; key is the resulting length.
    private static String decryptString(int[] input, int key) {
        // The lock is needed because index, left and right live in static BlockCipher fields that
        // every decode shares.
        synchronized (BlockCipher.lock) {
            char[] chars = new char[4];
            // Each input int carries two 16-bit chars, so the output holds twice as many chars as
            // there are ints.
            char[] output = new char[input.length << 1];
            // Each call works on its own copy of keyTable, so anything mix does to the array stays
            // local to this decode.
            int[] localKeyTable = (int[]) keyTable.clone();
            // Blocks are two ints wide, so the input length must be even or reading index plus 1
            // runs past the end.
            for (BlockCipher.index = 0; BlockCipher.index < input.length; BlockCipher.index += 2) {
                chars[0] = (char) (input[BlockCipher.index] >> 16);
                chars[1] = (char) (input[BlockCipher.index]);
                chars[2] = (char) (input[BlockCipher.index + 1] >> 16);
                chars[3] = (char) (input[BlockCipher.index + 1]);
                // The high and low chars are put back together into two 32-bit halves, and the
                // char casts keep each half unsigned.
                BlockCipher.left = (chars[0] << 16) + chars[1];
                BlockCipher.right = (chars[2] << 16) + chars[3];
                BlockCipher.mix(localKeyTable);
                // Sixteen Feistel rounds each XOR the left half with a round key, fold transform
                // of it into the right half, and then swap the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= localKeyTable[round];
                    BlockCipher.right = BlockCipher.transform(BlockCipher.left) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // The swap left by the last round is undone, and table entries 16 and 17 are then
                // XORed in, so the key table needs at least 18 entries.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right = temp ^ localKeyTable[16];
                BlockCipher.left ^= localKeyTable[17];
                int originalLeft = BlockCipher.left, originalRight = BlockCipher.right;
                // The unsigned shift splits each half back into two chars without sign extension.
                chars[0] = (char) (BlockCipher.left >>> 16);
                chars[1] = (char) (BlockCipher.left);
                chars[2] = (char) (BlockCipher.right >>> 16);
                chars[3] = (char) (BlockCipher.right);
                BlockCipher.mix(localKeyTable);
                // Block position i in the int array maps to chars 2i through 2i+3 of the output.
                output[BlockCipher.index << 1] = chars[0];
                output[(BlockCipher.index << 1) + 1] = chars[1];
                output[(BlockCipher.index << 1) + 2] = chars[2];
                output[(BlockCipher.index << 1) + 3] = chars[3];
            }
            // key must not exceed the output length, or the String constructor throws
            // StringIndexOutOfBoundsException.
            return new String(output, 0, key);
        }
    }

    // Stream-style decoding of an encrypted string using two rolling key arrays.
    private static String unscrambleKey(char lengthK1, String dataK2, String dataK3, int mixKey, String mixData) {
        // mixData feeds the rolling key k1, dataK2 feeds k2 and dataK3 is the text being decoded,
        // and a null mixData or dataK2 makes the clone below throw NullPointerException.
        char[] mixDataArray = (char[]) (mixData != null ? mixData.toCharArray() : mixData);
        char[] data = (char[]) (dataK3 != null ? dataK3.toCharArray() : dataK3);
        char[] mixKeyArray = (char[]) (dataK2 != null ? dataK2.toCharArray() : dataK2);
        // Locked because index and value are static CharScrambler fields that every call shares.
        synchronized (CharScrambler.lock) {
            char[] k1 = (char[]) mixDataArray.clone();
            char[] k2 = (char[]) mixKeyArray.clone();
            // Both key arrays are indexed 0 through 3, so each must have at least four chars, and
            // the char cast wraps mixKey modulo 65536. For example, -1 adds 0xFFFF, which is the
            // same as subtracting 1.
            k1[0] = (char) (lengthK1 ^ k1[0]);
            k2[2] += (char) mixKey;
            int len = data.length;
            char[] output = new char[len];
            for (CharScrambler.index = 0; CharScrambler.index < len; CharScrambler.index++) {
                // Each step reads slot i mod 4 and slot i+2 mod 4 and writes slot i+3 mod 4. For
                // example, i = 0 reads k1[0] and k2[2] and writes slot 3, with the remainder going
                // to k1 and the quotient to k2.
                int p11 = (CharScrambler.index + 2) % 4;
                int p12 = (CharScrambler.index + 3) % 4;
                CharScrambler.value = (char) ((k1[CharScrambler.index % 4] * 32718 + k2[p11]) % 65535);
                k2[p12] = (char) ((k1[p12] * 32718 + k2[p11]) / 65535);
                k1[p12] = CharScrambler.value;
                // seed is a long, so the whole XOR is done as a long and the char cast keeps only
                // its low 16 bits.
                output[CharScrambler.index] = (char) (k1[p12] ^ data[CharScrambler.index] ^ seed ^ mask ^ xorKey);
            }
            return new String(output);
        }
    }

    /**
     * Gives access to the hashCode that FiveAdBridge inherits through ActionRegistry.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
