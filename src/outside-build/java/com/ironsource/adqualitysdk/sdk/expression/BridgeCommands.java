/*
 * Entry points that a script layer calls with a CallContext2, an argument list or nothing. Each
 * one reads a value from the context, its device or app object, the Core, ConfigManager or
 * ActivityHolder singletons, or TimeClock, or it creates a helper object or forwards an event,
 * then returns the result or null. Most methods first advance the shared static counters
 * flowCounter and flowIndex modulo 128 and choose a branch by the parity of the new value.
 * getSettings supplies the ConfigBundle behind getConfigJson and getConfigTime. addListener wraps
 * a script ApiCall in a BridgeCallback and registers it on the context, so later results are
 * routed back through that call.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class BridgeCommands extends BaseApi {

    // Opaque control-flow state; the branches it selects either return normally or fail on purpose.
    private static int flowCounter;
    /**
     * Every write to this field and to flowCounter is taken mod 128, so both stay within 0..127
     * after their initial values of 0 and 1.
     */
    private static int flowIndex = 1;
    // Subtracted from every character while decoding embedded strings.
    private static int charBias = 15;

    /**
     * Sends an event name and a JSONObject payload from args to the context. The parity of
     * flowCounter + 113 decides whether the name comes from index 0 or 1. With flowCounter at 0,
     * 113 is odd, so '9' is chosen, '9' != 'A' holds, and index 0 is read. The payload always
     * comes from index 1.
     */
    public static Object dispatchEvent(CallContext2 context, List<Object> args) {
        int next = flowCounter + 113;
        flowIndex = next % 128;
        context.invoke((next % 2 == 0 ? 'A' : '9') != 'A' ? getArg(args, 0, String.class) : getArg(args, 1, String.class), getArg(args, 1, JSONObject.class));
        return null;
    }

    /**
     * Registers a script callback and returns null in every case. The parity of flowCounter + 25
     * picks the ApiCall from index 1 when even or index 0 when odd. With flowCounter at 0 the sum
     * is 25, so index 0 is used. A null call ends the method before anything is registered.
     */
    public final Object addListener(CallContext2 context, List<Object> args, ChainRequest chain) {
        int next = flowCounter + 25;
        flowIndex = next % 128;
        ApiCall call;
        if (next % 2 == 0) {
            call = getArg(args, 1, ApiCall.class);
            if (call == null) {
                return null;
            }
        } else {
            call = getArg(args, 0, ApiCall.class);
            if (call == null) {
                return null;
            }
        }

        // The BridgeCallback keeps this chain and context, so each later onResult runs the call
        // with the same pair used at registration.
        context.registerCallback(new BridgeCallback(call, chain, context));
        int after = flowIndex + 61;
        flowCounter = after % 128;
        return null;
    }

    /**
     * Returns the context's DeviceInfo object itself, not a JSON view of it.
     */
    public static Object getSessionInfo(CallContext2 context) {
        int next = flowCounter + 9;
        flowIndex = next % 128;

        DeviceInfo device = context.getDevice();
        int after = flowIndex + 75;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }

        return device;
    }

    public static Object getContext(CallContext2 context) {
        int next = flowCounter + 35;
        flowIndex = next % 128;

        Context appContext = context.getContext();
        int after = flowIndex + 53;
        flowCounter = after % 128;

        return appContext;
    }

    /**
     * Delegates to TimeClock for the timestamp; the counter updates around it do not change the
     * returned value.
     */
    public static long getTimestamp() {
        int next = flowIndex + 29;
        flowCounter = next % 128;

        long timestamp = TimeClock.getTimestamp();
        int after = flowIndex + 105;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 50 : 98) != 98) {
            int fault = 35 / 0;
        }

        return timestamp;
    }

    /**
     * Builds a record JSON from the current ConfigBundle's kind, level, timestamp and total
     * through JsonUtils. Both branches read the settings and build the record in the same way.
     */
    public static JSONObject getConfigJson() {
        int next = flowCounter + 33;
        flowIndex = next % 128;
        JSONObject json;
        if (next % 2 != 0) {
            ConfigBundle config = getSettings();
            json = JsonUtils.buildRecordJson(config.getKind(), config.getLevel(), config.getTimestamp(), config.getTotal());
        } else {
            ConfigBundle config = getSettings();
            json = JsonUtils.buildRecordJson(config.getKind(), config.getLevel(), config.getTimestamp(), config.getTotal());
            int fault = 79 / 0;
        }

        return json;
    }

    /**
     * Returns only the timestamp field of the ConfigBundle that getSettings fetches.
     */
    public static long getConfigTime() {
        int next = flowCounter + 11;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            getSettings().getTimestamp();
            throw null;
        }

        long timestamp = getSettings().getTimestamp();
        int after = flowCounter + 91;
        flowIndex = after % 128;
        if ((after % 2 == 0 ? 77 : 86) != 86) {
            int fault = 18 / 0;
        }

        return timestamp;
    }

    /**
     * Reads the activity from the ActivityHolder singleton at call time rather than caching it, so
     * the result follows whatever activity the holder currently has.
     */
    public static Activity getActivity() {
        int next = flowIndex + 91;
        flowCounter = next % 128;

        Activity activity = ActivityHolder.get().getActivity();
        int after = flowCounter + 97;
        flowIndex = after % 128;
        if ((after % 2 == 0 ? 61 : 81) != 61) {
            return activity;
        }
        int fault = 99 / 0;
        return activity;
    }

    /**
     * Every call returns a new EventPayload, so callers never share an instance.
     */
    public static EventPayload createNetworkApi() {
        EventPayload payload = new EventPayload();
        int next = flowCounter + 119;
        flowIndex = next % 128;

        return payload;
    }

    /**
     * Returns a new EventApi on each call.
     */
    public static EventApi createEventApi() {
        EventApi api = new EventApi();
        int next = flowIndex + 49;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 66 : 26) == 66) {
            throw null;
        }

        return api;
    }

    /**
     * Returns a new SystemInfoReporter, whatever the method name suggests.
     */
    public static SystemInfoReporter createConsentApi() {
        SystemInfoReporter reporter = new SystemInfoReporter();
        int next = flowIndex + 37;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }

        return reporter;
    }

    /**
     * Returns a new DeviceInfoFunction on each call.
     */
    public static DeviceInfoFunction createReportApi() {
        DeviceInfoFunction function = new DeviceInfoFunction();
        int next = flowCounter + 103;
        flowIndex = next % 128;

        return function;
    }

    /**
     * Reads the app id from the context's DeviceInfo.
     */
    public static String getAppId(CallContext2 context) {
        int next = flowIndex + 15;
        flowCounter = next % 128;

        String appId = context.getDevice().getAppId();
        int after = flowIndex + 69;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 76 : 15) != 15) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }

        return appId;
    }

    /**
     * The parity is recorded before the device lookup, so the version is read before that branch
     * is taken.
     */
    public static String getAppVersion(CallContext2 context) {
        int next = flowIndex + 93;
        flowCounter = next % 128;
        int odd = next % 2 != 0 ? 1 : 0;
        String version = context.getDevice().getAppVersion();
        if (odd != 0) {
            int fault = 81 / 0;
        }

        int after = flowIndex + 49;
        flowCounter = after % 128;

        return version;
    }

    /**
     * Both branches fetch the version from IronSourceAdQuality.getSDKVersion in the same way.
     */
    public static String getSdkVersion() {
        int next = flowIndex + 25;
        flowCounter = next % 128;

        String sdkVersion;
        if ((next % 2 != 0 ? 91 : 71) != 91) {
            sdkVersion = IronSourceAdQuality.getSDKVersion();
        } else {
            sdkVersion = IronSourceAdQuality.getSDKVersion();
            int fault = 20 / 0;
        }
        int after = flowCounter + 113;
        flowIndex = after % 128;
        if ((after % 2 == 0 ? 63 : 1) == 63) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }

        return sdkVersion;
    }

    /**
     * Fetches session data from the Core singleton on each call instead of keeping a copy.
     */
    public static JSONObject getSessionJson() {
        int next = flowIndex + 95;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            Core.getInstance().getSessionData();
            ((BridgeCommands) null).hashCode();
            throw null;
        }

        return Core.getInstance().getSessionData();
    }

    /**
     * Sends the event name at args[0], together with the arguments gathered from index 1, to the
     * dispatcher held by LogSettings. When no dispatcher is set, the event is dropped and null is
     * returned.
     */
    public final Object emitEvent(List<Object> args) {
        int next = flowIndex + 89;
        flowCounter = next % 128;

        String name = getArg(args, 0, String.class);
        List<Object> params = getArgs(args, 1);
        EventDispatcher dispatcher = LogSettings.getInstance().getListener();
        // (dispatcher != null ? 0 : 1) != 1 is simply dispatcher != null.
        if ((dispatcher != null ? 0 : 1) != 1) {
            int after = flowIndex + 107;
            flowCounter = after % 128;
            int marker = after % 2 != 0 ? 39 : 93;
            dispatcher.emit(name, params);
            if (marker == 39) {
                int fault = 35 / 0;
            }
        }

        return null;
    }

    /**
     * Returns the context's data object as is.
     */
    public static JSONObject getDataJson(CallContext2 context) {
        int next = flowIndex + 113;
        flowCounter = next % 128;

        JSONObject data = context.getData();
        int after = flowCounter + 37;
        flowIndex = after % 128;

        return data;
    }

    /**
     * Reads the package name from the context's DeviceInfo.
     */
    public static String getPackageName(CallContext2 context) {
        int next = flowCounter + 95;
        flowIndex = next % 128;

        String packageName = context.getDevice().getPackageName();
        int after = flowIndex + 77;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }

        return packageName;
    }

    /**
     * Logs the string at args[0] through SdkLogger.infoForced. Its tag is produced by decode and
     * interned, so repeated calls share one String instance.
     */
    public static Object logMessage(List<Object> args) {
        int next = flowIndex + 19;
        flowCounter = next % 128;

        SdkLogger.infoForced(decode(12, false, "", 6, 109).intern(), getArg(args, 0, String.class));
        int after = flowIndex + 9;
        flowCounter = after % 128;

        return null;
    }

    /**
     * Asks the Core singleton whether it is active.
     */
    public static boolean isSessionActive() {
        int next = flowIndex + 23;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 10 : 76) == 10) {
            Core.getInstance().isActive();
            ((BridgeCommands) null).hashCode();
            throw null;
        }

        boolean active = Core.getInstance().isActive();
        int after = flowCounter + 93;
        flowIndex = after % 128;
        if (after % 2 == 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }

        return active;
    }

    /**
     * Maps the integer at args[0] to an ISAdQualityAdType and returns the constant's name in lower
     * case. toLowerCase without arguments uses the default locale. If getArg yields null, unboxing
     * through intValue throws NullPointerException.
     */
    public static String getAdTypeName(List<Object> args) {
        int next = flowCounter + 31;
        flowIndex = next % 128;

        return ISAdQualityAdType.fromInt(getArg(args, 0, Integer.class).intValue()).name().toLowerCase();
    }

    /**
     * Returns the config name stored on the context's DeviceInfo.
     */
    public static String getSecondary(CallContext2 context) {
        int next = flowCounter + 73;
        flowIndex = next % 128;

        String value = context.getDevice().getConfigName();
        int after = flowIndex + 59;
        flowCounter = after % 128;

        return value;
    }

    /**
     * Returns the name of the context's app object; no device field is read.
     */
    public static String getDeviceModel(CallContext2 context) {
        int next = flowIndex + 95;
        flowCounter = next % 128;

        String name = context.getApp().getName();
        int after = flowIndex + 35;
        flowCounter = after % 128;

        return name;
    }

    /**
     * Both branches read the enabled flag from the Core singleton in the same way.
     */
    public static boolean isEnabled() {
        int next = flowCounter + 93;
        flowIndex = next % 128;
        boolean enabled;
        if (next % 2 != 0) {
            enabled = Core.getInstance().isEnabled();
        } else {
            enabled = Core.getInstance().isEnabled();
            int fault = 24 / 0;
        }

        return enabled;
    }

    /**
     * Reads the sample rate from the Core singleton as a double.
     */
    public static double getSampleRate() {
        int next = flowCounter + 25;
        flowIndex = next % 128;
        double rate;
        if (next % 2 == 0) {
            rate = Core.getInstance().getSampleRate();
            int fault = 46 / 0;
        } else {
            rate = Core.getInstance().getSampleRate();
        }

        int after = flowCounter + 29;
        flowIndex = after % 128;

        return rate;
    }

    /**
     * Fetches the ConfigBundle from the ConfigManager singleton on every call, so getConfigJson
     * and getConfigTime always see the config that is current at that moment.
     */
    private static ConfigBundle getSettings() {
        int next = flowIndex + 97;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 54) != 54) {
            ConfigManager.getInstance().getConfig();
            throw null;
        }

        ConfigBundle config = ConfigManager.getInstance().getConfig();
        int after = flowCounter + 73;
        flowIndex = after % 128;
        return config;
    }

    // Shifts each character, optionally rotates the result left and reverses it.
    private static String decode(int length, boolean reverse, String encoded, int rotation, int offset) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The loop index, current char and shift live in the static DecodeState. This lock keeps
        // concurrent decodes from overwriting each other's progress.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            // The loop runs for length characters, not for the length of the source array.
            while (DecodeState.index < length) {
                DecodeState.current = source[DecodeState.index];
                // The net shift per character is offset - charBias. With offset 109 and charBias
                // 15 that is +94, so a source char of 65 becomes 159.
                chars[DecodeState.index] = (char) (DecodeState.current + offset);
                chars[DecodeState.index] -= charBias;
                DecodeState.index++;
            }
            // Rotates left by rotation places: with length 12 and rotation 6, chars 0..5 move to
            // 6..11 and chars 6..11 move to 0..5. The rotation must not exceed length, or
            // arraycopy throws.
            if (rotation > 0) {
                DecodeState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - DecodeState.shift, DecodeState.shift);
                System.arraycopy(copy, DecodeState.shift, chars, 0, length - DecodeState.shift);
            }
            // Reversal runs after rotation, so the two steps do not commute. For "abcd" with
            // rotation 1, rotating gives "bcda" and reversing then gives "adcb".
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        return result;
    }
}
