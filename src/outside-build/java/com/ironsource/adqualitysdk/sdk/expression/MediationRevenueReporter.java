/*
 * Accepts custom mediation revenue records, checks them, and hands valid ones to a
 * RevenueReportTask on Core's thread pool. The constructor registers a ReporterActivityCallbacks
 * with ActivityHolder, which on each activity destroy queues a DestroyReportTask; that task reads
 * and clears revenueSent and sends through reporter, so both fields are shared with it. toJson and
 * networkName turn a record into the JSON payload. The private decoders produce every logged
 * message and network name, each holding a lock because they keep their loop state in static
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import org.json.JSONObject;

public final class MediationRevenueReporter {

    private static int lengthBias = 9;
    private static int indexBase = 299386799;
    private static int charBase = -1572127208;
    private static short[] lookupShorts;
    private static byte[] lookupBytes = {};
    private static int[] keySchedule = {};

    /**
     * Both counters are only ever assigned values reduced modulo 128, so they stay in 0..127.
     */
    static int flowCounter;
    static int branchCounter = 1;
    /**
     * Package-visible so DestroyReportTask can read and reset it.
     */
    boolean revenueSent;
    final EventDispatcher reporter;

    /**
     * Registration happens in the constructor, so every instance adds one more callback to
     * ActivityHolder.
     */
    public MediationRevenueReporter(EventDispatcher eventDispatcher) {
        this.reporter = eventDispatcher;
        ActivityCallbackBase callbacks = new ReporterActivityCallbacks(this);
        ActivityHolder.getInstance().addCallback(callbacks);
    }

    /**
     * Passes the record to validate, which logs any rejection itself; only an accepted record is
     * queued, and the caller is never told which outcome happened.
     */
    public final void report(ISAdQualityCustomMediationRevenue revenue) {
        branchCounter = (flowCounter + 1) % 128;
        boolean even = ((flowCounter + 1) % 2 == 0);
        if (!even) {
            if (!validate(revenue)) {
                branchCounter = (flowCounter + 3) % 128;
                return;
            }
        } else {
            boolean valid = validate(revenue);
            int unused = 8 / 0;
            if (!valid) {
                branchCounter = (flowCounter + 3) % 128;
                return;
            }
        }
        TaskRunner.execute(new RevenueReportTask(this, revenue), Core.getInstance().getThreadPool());
        branchCounter = (flowCounter + 3) % 128;
    }

    /**
     * Checks in order: null, negative revenue, missing network name, unsupported ad type. Each
     * rejection except null logs an error first. A NaN revenue passes the sign test, because every
     * comparison with NaN is false.
     */
    private boolean validate(ISAdQualityCustomMediationRevenue revenue) {
        branchCounter = (flowCounter + 35) % 128;
        if (revenue != null) {
            if (!(revenue.getRevenue() < 0.0)) {
                if (!hasNetworkName(revenue.getMediationNetwork())) {
                    // The message and detail strings are decoded at call time.
                    SdkLogger.error(decodeLookup((short) (76 - TextUtils.getOffsetBefore("", 0)), TextUtils.indexOf("", "") + 1572127281, (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 299386799, (byte) TextUtils.indexOf("", "", 0), -10 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), decryptBlocks(new int[]{}, TextUtils.lastIndexOf("", '0') + 63).intern());
                    return false;
                }
                if (!isSupportedAdType(revenue.getAdType())) {
                    branchCounter = (flowCounter + 79) % 128;
                    String message = decodeLookup((short) (76 - TextUtils.getCapsMode("", 0, 0)), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1572127281, -299386799 - Color.green(0), (byte) Gravity.getAbsoluteGravity(0, 0), android.os.Process.getGidForName("") - 9).intern();
                    float maxVolume = AudioTrack.getMaxVolume();
                    SdkLogger.error(message, decryptBlocks(new int[]{}, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 107).intern());
                    return false;
                }
                return true;
            }
            // Reached only when revenue is negative.
            flowCounter = (branchCounter + 51) % 128;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            short step = (short) (77 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            int charSeed = 1572127281 - Color.blue(0);
            int offset = -299386799 - ExpandableListView.getPackedPositionType(0L);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String message = decodeLookup(step, charSeed, offset, (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1), View.resolveSize(0, 0) - 10).intern();
            float length = PointF.length(0.0F, 0.0F);
            SdkLogger.error(message, decryptBlocks(new int[]{}, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 67).intern());
            int check = branchCounter + 71;
            flowCounter = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            return false;
        }
        // A null record is rejected without any log.
        return false;
    }

    /**
     * True only for a non-null network whose networkName result is non-empty; a network that
     * matches none of networkName's cases maps to "" and so fails.
     */
    private static boolean hasNetworkName(ISAdQualityMediationNetwork iSAdQualityMediationNetwork) {
        if ((iSAdQualityMediationNetwork != null ? 64 : 13) == 64) {
            flowCounter = (branchCounter + 3) % 128;
            if (!TextUtils.isEmpty(networkName(iSAdQualityMediationNetwork))) {
                return true;
            }
        }
        branchCounter = (flowCounter + 109) % 128;
        return false;
    }

    /**
     * Accepts INTERSTITIAL, VIDEO, REWARDED_VIDEO and REWARDED; null and every other type return
     * false.
     */
    private static boolean isSupportedAdType(ISAdQualityAdType iSAdQualityAdType) {
        if (iSAdQualityAdType != ISAdQualityAdType.INTERSTITIAL && iSAdQualityAdType != ISAdQualityAdType.VIDEO) {
            branchCounter = (flowCounter + 125) % 128;
            if (iSAdQualityAdType != ISAdQualityAdType.REWARDED_VIDEO) {
                int check = branchCounter + 15;
                flowCounter = check % 128;
                if (check % 2 != 0) {
                    ISAdQualityAdType rewarded = ISAdQualityAdType.REWARDED;
                    int unused = 5 / 0;
                    if (iSAdQualityAdType != rewarded) {
                        flowCounter = (branchCounter + 111) % 128;
                        return false;
                    }
                } else if (iSAdQualityAdType != ISAdQualityAdType.REWARDED) {
                    flowCounter = (branchCounter + 111) % 128;
                    return false;
                }
            }
        }
        flowCounter = (branchCounter + 55) % 128;
        return true;
    }

    /**
     * Maps a record onto a DeviceInfoFunction: revenue goes into the duration field as a boxed
     * Double, the network's name into name, and the placement into url. The record must be
     * non-null, since it is read without a check.
     */
    static JSONObject toJson(ISAdQualityCustomMediationRevenue iSAdQualityCustomMediationRevenue) {
        DeviceInfoFunction deviceInfoFunction = new DeviceInfoFunction();
        deviceInfoFunction.setEnabled(true);
        deviceInfoFunction.setDuration(Double.valueOf(iSAdQualityCustomMediationRevenue.getRevenue()));
        deviceInfoFunction.setName(networkName(iSAdQualityCustomMediationRevenue.getMediationNetwork()));
        deviceInfoFunction.setUrl(iSAdQualityCustomMediationRevenue.getPlacement());
        JSONObject json = deviceInfoFunction.toJson();
        int check = branchCounter + 53;
        flowCounter = check % 128;
        if (check % 2 != 0) {
            int unused = 95 / 0;
        }
        return json;
    }

    /**
     * Compares the network against each constant in turn and returns an interned decoded name.
     * LEVEL_PLAY is handled by the final block and MAX by the return just before it. Null or any
     * unlisted network yields "".
     */
    private static String networkName(ISAdQualityMediationNetwork iSAdQualityMediationNetwork) {
        int check = flowCounter + 19;
        branchCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        if (iSAdQualityMediationNetwork == ISAdQualityMediationNetwork.ADMOB) {
            flowCounter = (branchCounter + 63) % 128;
            return decryptBlocks(new int[]{}, 5 - View.combineMeasuredStates(0, 0)).intern();
        }
        if (iSAdQualityMediationNetwork == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            flowCounter = (branchCounter + 17) % 128;
            short s = (short) (TextUtils.indexOf("", "") + 40);
            int charSeed = 1572127309 - TextUtils.indexOf("", '0');
            int offset = -299386767 - TextUtils.getOffsetAfter("", 0);
            byte mask = (byte) View.combineMeasuredStates(0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            return decodeLookup(s, charSeed, offset, mask, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 11).intern();
        }
        if (iSAdQualityMediationNetwork == ISAdQualityMediationNetwork.HELIUM) {
            String name = decryptBlocks(new int[]{}, 6 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
            int heliumCheck = branchCounter + 93;
            flowCounter = heliumCheck % 128;
            if (heliumCheck % 2 != 0) {
                throw null;
            }
            return name;
        }
        // The negated checks here nest the remaining cases, so the code that handles LEVEL_PLAY
        // sits at the end of the method.
        if (iSAdQualityMediationNetwork != ISAdQualityMediationNetwork.LEVEL_PLAY) {
            if (iSAdQualityMediationNetwork != ISAdQualityMediationNetwork.MAX) {
                if (iSAdQualityMediationNetwork == ISAdQualityMediationNetwork.UNITY) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    return decryptBlocks(new int[]{}, 9 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
                }
                if (iSAdQualityMediationNetwork == ISAdQualityMediationNetwork.SELF_MEDIATED) {
                    short resolveSize = (short) (-30 - View.resolveSize(0, 0));
                    int charSeed = 1572127323 - (ViewConfiguration.getScrollBarSize() >> 8);
                    int offset = -299386742 - (ViewConfiguration.getEdgeSlop() >> 16);
                    byte blue = (byte) Color.blue(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    return decodeLookup(resolveSize, charSeed, offset, blue, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 11).intern();
                }
                if (iSAdQualityMediationNetwork == ISAdQualityMediationNetwork.OTHER) {
                    short doubleTapTimeout = (short) (2 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    return decodeLookup(doubleTapTimeout,
                            1572127320 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            -299386729 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (byte) Drawable.resolveOpacity(0, 0), -10 - TextUtils.getOffsetAfter("", 0)).intern();
                }
                return "";
            }
            return decodeLookup((short) (View.MeasureSpec.makeMeasureSpec(0, 0) + 15), 1572127305 - View.MeasureSpec.getSize(0), (KeyEvent.getMaxKeyCode() >> 16) - 299386750, (byte) (-1 - TextUtils.lastIndexOf("", '0')), TextUtils.lastIndexOf("", '0', 0) - 9).intern();
        }
        short s = (short) (-106 - View.resolveSize(0, 0));
        int charSeed = 1572127323 - Color.argb(0, 0, 0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        return decodeLookup(s, charSeed, -299386759 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                (byte) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                -10 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
    }

    /**
     * Builds a string of sum chars, where sum is lengthDelta plus lengthBias; for example,
     * lengthDelta -7 gives 2, which is one seed char plus one table char. When sum is -1, the
     * length is instead read from the table entry at indexBase+offset. A sum of 0 or less returns
     * an empty string.
     */
    private static String decodeLookup(short s, int charSeed, int offset, byte b, int lengthDelta) {
        String obj;
        synchronized (DecodeState3.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = MediationRevenueReporter.lengthBias;
            int sum = lengthDelta + bias;
            boolean fromTable = sum == -1;
            if (fromTable) {
                byte[] bytes = lookupBytes;
                // lookupBytes is used whenever it is non-null; lookupShorts is read only when it
                // is null.
                if (bytes != null) {
                    sum = (byte) (bytes[indexBase + offset] + bias);
                } else {
                    sum = (short) (lookupShorts[indexBase + offset] + bias);
                }
            }
            if (sum > 0) {
                // Table reading starts at this index and walks backwards, one entry per char after
                // the first.
                DecodeState3.index = offset + sum - 2 + indexBase + (fromTable ? 1 : 0);
                DecodeState3.mask = b;
                // The first char comes from the seed alone; each later char adds ((entry + s) ^
                // mask) to the char before it, so an error in one entry shifts every char after
                // it.
                DecodeState3.current = (char) (charSeed + charBase);
                sb.append(DecodeState3.current);
                DecodeState3.previous = DecodeState3.current;
                DecodeState3.counter = 1;
                while (DecodeState3.counter < sum) {
                    byte[] bytes = lookupBytes;
                    if (bytes != null) {
                        byte b2 = bytes[DecodeState3.index--];
                        DecodeState3.current = (char) (DecodeState3.previous + ((byte) (b2 + s) ^ DecodeState3.mask));
                    } else {
                        short s2 = lookupShorts[DecodeState3.index--];
                        DecodeState3.current = (char) (DecodeState3.previous + ((short) (s2 + s) ^ DecodeState3.mask));
                    }
                    sb.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                    DecodeState3.counter++;
                }
            }
            obj = sb.toString();
        }
        return obj;
    }

    /**
     * Runs a 16-round Feistel network over pairs of ints, each holding two 16-bit chars, and
     * yields four chars per pair. The pieces are concatenated and cut to length chars. blocks
     * needs an even size, and length may be at most twice that size.
     */
    private static String decryptBlocks(int[] blocks, int length) {
        String str;
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            char[] output = new char[blocks.length << 1];
            // Working on a copy means any change made through keys leaves the static keySchedule
            // unchanged between calls.
            int[] keys = (int[]) MediationRevenueReporter.keySchedule.clone();
            CipherState.index = 0;
            while (CipherState.index < blocks.length) {
                block[0] = (char) (blocks[CipherState.index] >> 16);
                block[1] = (char) blocks[CipherState.index];
                block[2] = (char) (blocks[CipherState.index + 1] >> 16);
                block[3] = (char) blocks[CipherState.index + 1];
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.reset(keys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs left with that round's key, mixes it into right, and then
                    // swaps the two halves.
                    CipherState.right = CipherState.mix(CipherState.left ^= keys[round]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // This swap undoes the swap at the end of round 16. After it, right becomes the
                // old left XOR keys[16] and left becomes the old right XOR keys[17].
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right = swap ^ keys[16];
                CipherState.left ^= keys[17];
                // Splits each 32-bit half back into high and low 16-bit chars, in the same order
                // as the packing at the top of the loop.
                block[0] = (char) (CipherState.left >>> 16);
                block[1] = (char) CipherState.left;
                block[2] = (char) (CipherState.right >>> 16);
                block[3] = (char) CipherState.right;
                CipherState.reset(keys);
                output[CipherState.index << 1] = block[0];
                output[(CipherState.index << 1) + 1] = block[1];
                output[(CipherState.index << 1) + 2] = block[2];
                output[(CipherState.index << 1) + 3] = block[3];
                // The index advances by two ints per block, while the output offset, index shifted
                // left by one, advances by four chars.
                CipherState.index += 2;
            }
            str = new String(output, 0, length);
        }
        return str;
    }
}
