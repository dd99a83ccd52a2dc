// Stand-in server (stubs/server): stand-in for the Kairos paywall backend (host.kairos).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Kairos paywall backend (host.kairos, called by kairos.core.networking.KairosApiHelper with
 * the headers api-key, key.kairos.api_key of the settings, and environment). Answers in the
 * envelope {"success", "errorCode", "errorMessage", "data"}: the app's settings from
 * data/kairos-settings.json, with the Ploutos and Sams keys of the settings (key.ploutos.api_key,
 * key.sams.api_key), and the page of the requested action from data/kairos-pages.json; an action
 * it lacks is not to be shown.
 */
public final class KairosBackend extends Backend {

    private final List<JsonObject> pageRequests = new CopyOnWriteArrayList<>();
    private final JsonObject appSettings = data("kairos-settings.json").getAsJsonObject();
    private final JsonObject pages = data("kairos-pages.json").getAsJsonObject();

    public KairosBackend(Settings settings) {
        super("kairos", settings);
        appSettings.addProperty("ploutosClientApiSecretKey", settings.get("key.ploutos.api_key"));
        appSettings.addProperty("samsApiSecretKey", settings.get("key.sams.api_key"));
    }

    /** The page requests (PageRequest JSON) received so far, in order. */
    public List<JsonObject> pageRequests() {
        return pageRequests;
    }

    private void checkKey(Call call) {
        if (!settings.get("key.kairos.api_key").equals(call.header("api-key"))) {
            throw Reply.fail(401, "INVALID_API_KEY", "api-key is missing or wrong");
        }
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(fields("success", true, "errorCode", "", "errorMessage", "", "data", data));
    }

    @Route("GET /api/settings")
    Reply settings(Call call) {
        checkKey(call);
        return ok(appSettings);
    }

    /** JSON PageRequest (uuid, actionKey, ...). */
    @Route("POST /api/page")
    Reply page(Call call) {
        checkKey(call);
        JsonObject request = call.json();
        pageRequests.add(request);
        String action = call.require("actionKey");
        if (pages.has(action)) return ok(pages.get(action));
        JsonObject hidden = new JsonObject();
        hidden.addProperty("testPageId", 0);
        hidden.addProperty("showPage", false);
        hidden.add("products", new JsonArray());
        return ok(hidden);
    }
}
