// Stand-in server (stubs/server): stand-in for the Ploutos subscription backend (host.ploutos), which answers unpaid.
package stubserver;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Ploutos subscription backend (host.ploutos, called by com.teldetro.ploutos's SslService with
 * the header API-Key, key.ploutos.api_key of the settings). A store stand-in: it registers devices
 * and answers every receipt check unpaid.
 */
public final class PloutosBackend extends Backend {

    private final Map<String, JsonObject> registered = new ConcurrentHashMap<>();

    public PloutosBackend(Settings settings) {
        super("ploutos", settings);
    }

    private void checkKey(Call call) {
        if (!settings.get("key.ploutos.api_key").equals(call.header("API-Key"))) {
            throw Reply.fail(401, "INVALID_API_KEY", "API-Key is missing or wrong");
        }
    }

    /** JSON RegisterItem: {"success": true}. */
    @Route("POST /subscription/register")
    Reply register(Call call) {
        checkKey(call);
        registered.put(call.require("uuid"), call.json());
        return Reply.json(fields("success", true));
    }

    /** JSON PurchaseItem: 402 {"success": false, "errorCode", "errorMessage"}, no purchase being active here. */
    @Route("POST /subscription/purchase")
    Reply purchase(Call call) {
        checkKey(call);
        if (!registered.containsKey(call.require("uuid"))) {
            return Reply.json(404, fields("success", false, "errorCode", 11600, "errorMessage", "device is not registered"));
        }
        return Reply.json(402, fields("success", false, "errorCode", 11701, "errorMessage", "no active purchase"));
    }
}
