package stubserver;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Ploutos subscription backend (host.ploutos, called by com.teldetro.ploutos's SslService with
 * the header API-Key, key.ploutos.api_key of the settings). A store stand-in: it registers devices
 * and answers every receipt check unpaid, unless the test itself has recorded a purchase for that
 * device with {@link #recordPurchase}.
 */
public final class PloutosBackend extends Backend {

    private final Map<String, JsonObject> registered = new ConcurrentHashMap<>();
    private final Set<String> purchases = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> verifications = new CopyOnWriteArrayList<>();

    public PloutosBackend(Settings settings) {
        super("ploutos", settings);
    }

    /** The registered devices by uuid (RegisterItem JSON). */
    public Map<String, JsonObject> registered() {
        return registered;
    }

    /** The receipt checks received so far (PurchaseItem JSON), in order. */
    public List<JsonObject> verifications() {
        return verifications;
    }

    /** Only a test calls this: the device's next receipt checks find an active subscription. */
    public void recordPurchase(String uuid) {
        purchases.add(uuid);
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

    /**
     * JSON PurchaseItem: {"success": true, "data": {"subscriptions": [{"inPremiumPeriod": 1, ...}]}}
     * for a recorded purchase; else 402 {"success": false, "errorCode", "errorMessage"}.
     */
    @Route("POST /subscription/purchase")
    Reply purchase(Call call) {
        checkKey(call);
        String uuid = call.require("uuid");
        verifications.add(call.json());
        if (!registered.containsKey(uuid)) {
            return Reply.json(404, fields("success", false, "errorCode", 11600, "errorMessage", "device is not registered"));
        }
        if (!purchases.contains(uuid)) {
            return Reply.json(402, fields("success", false, "errorCode", 11701, "errorMessage", "no active purchase"));
        }
        Map<String, Object> subscription = fields("inPremiumPeriod", 1, "expiresDateTime", "2099-01-01 00:00:00");
        return Reply.json(fields("success", true, "data", fields("subscriptions", List.of(subscription), "products", List.of())));
    }
}
