// Stand-in server (stubs/server): stand-in for the Hera ad config service (host.hera).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hera, the ad config service (host.hera, called by hera.data.remote.HeraService through
 * Retrofit). Answers every device with the config in data/hera.json; a premium device gets the
 * provider NONE. The last request of each device is kept in memory, keyed by its device_id.
 */
public final class HeraBackend extends Backend {

    /** A device as it last asked for its config. */
    public static final class Device {
        public final String id;
        public volatile String country;
        public volatile String deviceType;
        public volatile String platform;
        public volatile JsonObject advertiseAttributions;
        public volatile JsonObject extraData;
        public volatile String provider;

        Device(String id) {
            this.id = id;
        }
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final JsonObject config = data("hera.json").getAsJsonObject();

    public HeraBackend(Settings settings) {
        super("hera", settings);
    }

    /** The device with that device_id, or null. */
    public Device device(String deviceId) {
        return devices.get(deviceId);
    }

    /**
     * Header appkey (401 without the key of the settings, key.hera.app_key), JSON {device_id,
     * country, language, advertise_attributions?, extra_data?, device_type, platform}. Answers
     * data/hera.json: {provider, provider_token, ad_interval, first_ad_time, actions {name ->
     * {type, unit_id, ignore_timer, keywords}}, global_actions}, with provider "NONE" when
     * extra_data.is_premium is 1 or true.
     */
    @Route("POST /api/configs/fetch")
    Reply fetch(Call call) {
        String appKey = call.header("appkey");
        if (appKey == null || appKey.isBlank()) {
            throw Reply.fail(401, "MISSING_APP_KEY", "the appkey header is required");
        }
        if (!appKey.equals(settings.get("key.hera.app_key"))) {
            throw Reply.fail(401, "INVALID_APP_KEY", "the appkey is not a known key");
        }
        JsonObject body = call.json();
        String deviceId = call.require("device_id");
        Device device = devices.computeIfAbsent(deviceId, Device::new);
        device.country = call.require("country");
        call.require("language");
        device.deviceType = call.param("device_type");
        device.platform = call.param("platform");
        device.advertiseAttributions = object(body.get("advertise_attributions"));
        device.extraData = object(body.get("extra_data"));

        JsonObject answer = config.deepCopy();
        if (isPremium(device.extraData)) answer.addProperty("provider", "NONE");
        device.provider = answer.get("provider").getAsString();
        return Reply.json(answer);
    }

    private static JsonObject object(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** extra_data.is_premium as 1 (any number form), true, "1" or "true". */
    private static boolean isPremium(JsonObject extraData) {
        if (extraData == null || !extraData.has("is_premium")) return false;
        JsonElement value = extraData.get("is_premium");
        if (!value.isJsonPrimitive()) return false;
        String text = value.getAsString().trim();
        if (text.equalsIgnoreCase("true")) return true;
        try {
            return Double.parseDouble(text) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
