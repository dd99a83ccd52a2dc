// Stand-in server (stubs/server): stand-in for the Sams operator-attribution service (host.sams).
package stubserver;

import com.google.gson.JsonObject;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sams, the operator-attribution service (host.sams, called by com.teldetro.sams through Retrofit).
 * Devices live in memory, keyed by the dvId this backend gave them.
 */
public final class SamsBackend extends Backend {

    /** A device Sams knows. */
    public static final class Device {
        public final String id;

        Device(String id) {
            this.id = id;
        }
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final JsonObject mccByCountry = data("sams.json").getAsJsonObject().getAsJsonObject("mcc_by_country");

    public SamsBackend(Settings settings) {
        super("sams", settings);
    }

    /**
     * Header X-Api-Key (401 without the key of the settings, key.sams.api_key), JSON {language,
     * country, dvId?}. Finds the device by dvId, or registers a new one, and answers
     * {"data": {"cm": {"country", "language", "mcc"?}, "dv": {"id"}}}: the operator data for the
     * country and language it was sent (mcc from data/sams.json when the country is there).
     */
    @Route("POST /device")
    Reply register(Call call) {
        String apiKey = call.header("X-Api-Key");
        if (apiKey == null || apiKey.isBlank()) {
            throw Reply.fail(401, "MISSING_API_KEY", "the X-Api-Key header is required");
        }
        if (!apiKey.equals(settings.get("key.sams.api_key"))) {
            throw Reply.fail(401, "INVALID_API_KEY", "the X-Api-Key is not a known key");
        }
        String language = call.require("language").toLowerCase(Locale.ROOT);
        String country = call.require("country").toUpperCase(Locale.ROOT);
        String dvId = call.param("dvId");
        Device device = dvId == null ? null : devices.get(dvId);
        if (device == null) {
            device = new Device(UUID.randomUUID().toString());
            devices.put(device.id, device);
        }
        Map<String, Object> cm = fields("country", country, "language", language);
        if (mccByCountry.has(country)) cm.put("mcc", mccByCountry.get(country).getAsString());
        return Reply.json(fields("data", fields("cm", cm, "dv", fields("id", device.id))));
    }
}
