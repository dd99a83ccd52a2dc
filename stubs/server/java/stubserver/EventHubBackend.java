// Stand-in server (stubs/server): stand-in for the event hub (host.eventhub).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The event hub (host.eventhub, called by com.android.eventhubcore's EventHubApiService).
 * POST /event with headers producer-id, producer-secret, crypto "type_1" and the body
 * {"b64Data": Base64(JSON {"value": Base64(AES/CBC/PKCS7(s:LEN:"EVENT_JSON";)), "iv": Base64(iv)})},
 * the AES key being the producer's secret (key.eventhub.producer_secret for key.eventhub.producer_id, or
 * Kairos's key.kairos.producer_secret for key.kairos.producer_id).
 * Keeps each decrypted event (the EventHubRoot JSON) in memory.
 */
public final class EventHubBackend extends Backend {

    private final List<JsonObject> events = new CopyOnWriteArrayList<>();

    public EventHubBackend(Settings settings) {
        super("eventhub", settings);
    }

    /** The events decrypted so far, in the order they came. */
    public List<JsonObject> events() {
        return events;
    }

    @Route("POST /event")
    Reply event(Call call) {
        String producerId = call.header("producer-id");
        String secret = call.header("producer-secret");
        boolean app = settings.get("key.eventhub.producer_id").equals(producerId) && settings.get("key.eventhub.producer_secret").equals(secret);
        boolean kairos = settings.get("key.kairos.producer_id").equals(producerId) && settings.get("key.kairos.producer_secret").equals(secret);
        if (!app && !kairos) {
            throw Reply.fail(401, "UNKNOWN_PRODUCER", "unknown producer-id or producer-secret");
        }
        if (!"type_1".equals(call.header("crypto"))) {
            throw Reply.fail(400, "UNKNOWN_CRYPTO", "crypto must be type_1");
        }
        JsonObject event;
        try {
            String envelope = new String(Base64.getDecoder().decode(call.require("b64Data")), StandardCharsets.UTF_8);
            JsonObject body = JsonParser.parseString(envelope).getAsJsonObject();
            byte[] iv = Base64.getDecoder().decode(body.get("iv").getAsString());
            byte[] cipherText = Base64.getMimeDecoder().decode(body.get("value").getAsString());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            String wrapped = new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
            // s:LENGTH:"DATA";
            int colon = wrapped.indexOf(':', 2);
            if (!wrapped.startsWith("s:") || colon < 0 || !wrapped.endsWith("\";")) throw new IllegalArgumentException(wrapped);
            String data = wrapped.substring(colon + 2, wrapped.length() - 2);
            if (data.length() != Integer.parseInt(wrapped.substring(2, colon))) throw new IllegalArgumentException(wrapped);
            event = JsonParser.parseString(data).getAsJsonObject();
        } catch (Reply.Failure e) {
            throw e;
        } catch (Exception e) {
            throw Reply.fail(400, "UNDECRYPTABLE", "cannot decrypt the event: " + e);
        }
        events.add(event);
        return Reply.json(fields("success", true, "errorCode", null, "errorMessage", null, "data", null));
    }
}
