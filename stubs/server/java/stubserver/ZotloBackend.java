// Stand-in server (stubs/server): stand-in for Zotlo's web checkout (host.zotlo), which takes no payment.
package stubserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Zotlo's web checkout (host.zotlo, called by manager.zotlo's ZotloService with the header API-Key,
 * key.zotlo.api_key of the settings, or the Ploutos client key that Kairos initializes Zotlo with,
 * key.ploutos.api_key). A payment stand-in: create-form-url answers a form URL on
 * this same host, and the form page takes no payment; the user can only cancel it.
 */
public final class ZotloBackend extends Backend {

    private final List<String> formProducts = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextForm = new AtomicInteger(1);

    public ZotloBackend(Settings settings) {
        super("zotlo", settings);
    }

    /** The product codes forms were made for, in order. */
    public List<String> formProducts() {
        return formProducts;
    }

    /** JSON ZotloProductRequest (uuid, productCode, ...): {"success": true, "data": {"formUrl"}}. */
    @Route("POST /api/zotlo/create-form-url")
    Reply createFormUrl(Call call) {
        String key = call.header("API-Key");
        if (!settings.get("key.zotlo.api_key").equals(key) && !settings.get("key.ploutos.api_key").equals(key)) {
            throw Reply.fail(401, "INVALID_API_KEY", "API-Key is missing or wrong");
        }
        call.require("uuid");
        formProducts.add(call.require("productCode"));
        String base = call.scheme + "://" + call.host + (call.port == 80 || call.port == 443 ? "" : ":" + call.port);
        String formUrl = base + "/zotlo/checkout/" + nextForm.getAndIncrement();
        return Reply.json(fields("success", true, "errorCode", null, "errorMessage", null, "data", fields("formUrl", formUrl)));
    }

    /** The checkout form: no payment is taken here, so it can only be closed, which cancels it. */
    @Route("GET /zotlo/checkout/{id}")
    Reply form(Call call) {
        return Reply.text(200, "Checkout " + call.pathParam("id") + " (stand-in): no payment can be made here; close the form to cancel.\n");
    }
}
