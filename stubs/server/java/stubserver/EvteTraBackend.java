// Stand-in server (stubs/server): stand-in for the phone verification SDK's backend (host.evtetra).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The phone verification SDK's backend (host.evtetra, called by com.evtetra.sdk's
 * CustomOkHttpClient): POST /v1.0/{init, country, send-otp, check-otp, send-call, check-call,
 * start, check, result, expired-otp}. Each request carries X-VFK-Client-Key (key.evtetra.client_key),
 * X-VFK-Req-Timestamp and X-VFK-Req-Signature = Base64(HMAC-SHA256(client secret, "TIMESTAMP-JSON")),
 * and the body {"data": Base64(AES/ECB/PKCS7(JSON))} whose AES key is the hex-decoded client secret
 * (key.evtetra.client_secret). Answers are {"meta": {...}, "result": {...}} encrypted the same way,
 * with X-VFK-Encrypted: 1; errors carry meta.errorCode as the SDK's ErrorHandler reads it.
 * Texts, providers and countries come from data/evtetra.json. send-otp and send-call issue a
 * reference (and for SMS a one-time code, which reaches the user as an SMS would: see code());
 * check-otp and check-call check them and answer a session id, which check, result and the app
 * backend's verify-kit accept.
 */
public final class EvteTraBackend extends Backend {

    /** One verification, by its reference. */
    public static final class Verification {
        public final String reference;
        public final String phoneNumber;
        public final String type;
        public final String code;
        public final long expiresAt;
        public volatile String sessionId;

        Verification(String reference, String phoneNumber, String type, String code, long expiresAt) {
            this.reference = reference;
            this.phoneNumber = phoneNumber;
            this.type = type;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject data = data("evtetra.json").getAsJsonObject();
    private final Map<String, Verification> byReference = new ConcurrentHashMap<>();
    private final Map<String, Verification> bySession = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** How long an issued code or call lives, in seconds (data file's timeoutSeconds). */
    public volatile int timeoutSeconds = data.get("timeoutSeconds").getAsInt();

    public EvteTraBackend(Settings settings) {
        super("evtetra", settings);
    }

    /** The code last issued to that phone number, as its SMS would bring it; null if none. */
    public String code(String phoneNumber) {
        Verification last = null;
        for (Verification v : byReference.values()) {
            if (v.code != null && v.phoneNumber.equals(phoneNumber) && (last == null || v.expiresAt >= last.expiresAt)) last = v;
        }
        return last == null ? null : last.code;
    }

    /** The verification that ended with that session id, or null. */
    public Verification session(String sessionId) {
        return sessionId == null ? null : bySession.get(sessionId);
    }

    @Route("POST /v1.0/init")
    Reply init(Call call) {
        JsonObject request = open(call);
        List<Map<String, Object>> texts = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("localization").entrySet()) {
            texts.add(fields("key", e.getKey(), "value", e.getValue().getAsString()));
        }
        return answer(fields("list", data.get("providers"), "alternativeList", data.get("alternativeProviders"),
                "localizationList", texts, "appPackageList", data.get("appPackages"),
                "countryCode", string(request, "countryCode"), "countryFlag", data.get("countryFlag")));
    }

    @Route("POST /v1.0/country")
    Reply country(Call call) {
        open(call);
        return answer(fields("list", data.get("countries")));
    }

    @Route("POST /v1.0/send-otp")
    Reply sendOtp(Call call) {
        Verification v = issue(open(call), "otp");
        return answer(fields("reference", v.reference, "timeout", timeoutSeconds, "phoneNumber", v.phoneNumber,
                "length", v.code.length()));
    }

    @Route("POST /v1.0/send-call")
    Reply sendCall(Call call) {
        Verification v = issue(open(call), "call");
        return answer(fields("reference", v.reference, "timeout", timeoutSeconds, "phoneNumber", v.phoneNumber));
    }

    /** {phoneNumber, reference, code, countryCode}: the code is good once, before it expires. */
    @Route("POST /v1.0/check-otp")
    Reply checkOtp(Call call) {
        JsonObject request = open(call);
        Verification v = waiting(request, "otp");
        if (!v.code.equals(string(request, "code"))) {
            throw failure(403, 403014, "Your code is incorrect, please try again.");
        }
        return answer(validated(v));
    }

    /** {phoneNumber, reference, countryCode}: the call itself was checked by the verification service. */
    @Route("POST /v1.0/check-call")
    Reply checkCall(Call call) {
        return answer(validated(waiting(open(call), "call")));
    }

    /** {countryCode, installedApps, app}: a reference for a messaging-app verification. */
    @Route("POST /v1.0/start")
    Reply start(Call call) {
        JsonObject request = open(call);
        String reference = UUID.randomUUID().toString();
        byReference.put(reference, new Verification(reference, "", string(request, "app"), null,
                System.currentTimeMillis() + timeoutSeconds * 1000L));
        return answer(fields("reference", reference, "deeplink", "https://api.sdk-backend.example/start/" + reference));
    }

    /** {reference}: the session id once that verification has succeeded. */
    @Route("POST /v1.0/check")
    Reply check(Call call) {
        Verification v = byReference.get(string(open(call), "reference"));
        if (v == null) throw failure(403, 403036, "No successful validation for this reference.");
        return answer(fields("sessionId", v.sessionId, "validationStatus", v.sessionId != null));
    }

    /** {session_id}: what was verified. */
    @Route("POST /v1.0/result")
    Reply result(Call call) {
        Verification v = session(string(open(call), "session_id"));
        if (v == null) throw failure(403, 403036, "No successful validation for this session.");
        return answer(fields("validationDate", String.valueOf(v.expiresAt), "phoneNumber", v.phoneNumber, "validationType", v.type));
    }

    @Route("POST /v1.0/expired-otp")
    Reply expiredOtp(Call call) {
        open(call);
        return answer(fields());
    }

    private Verification issue(JsonObject request, String type) {
        String phoneNumber = string(request, "phoneNumber");
        if (phoneNumber == null || !phoneNumber.matches("\\+?[0-9]{6,16}")) {
            throw failure(400, 400007, "The phone number cannot be parsed.");
        }
        StringBuilder code = new StringBuilder();
        int length = data.get("codeLength").getAsInt();
        while (code.length() < length) code.append(random.nextInt(10));
        String reference = UUID.randomUUID().toString();
        Verification v = new Verification(reference, phoneNumber, type,
                "otp".equals(type) ? code.toString() : null, System.currentTimeMillis() + timeoutSeconds * 1000L);
        byReference.put(reference, v);
        return v;
    }

    private Verification waiting(JsonObject request, String type) {
        Verification v = byReference.get(String.valueOf(string(request, "reference")));
        if (v == null || v.sessionId != null || !type.equals(v.type) || !v.phoneNumber.equals(string(request, "phoneNumber"))) {
            throw failure(403, 403013, "No validation is waiting for this number.");
        }
        if (System.currentTimeMillis() > v.expiresAt) throw failure(403, 403037, "The validation has expired.");
        return v;
    }

    private Map<String, Object> validated(Verification v) {
        v.sessionId = UUID.randomUUID().toString();
        bySession.put(v.sessionId, v);
        return fields("sessionId", v.sessionId, "validationStatus", true);
    }

    /** Checks the client key and the signature and decrypts the body. */
    private JsonObject open(Call call) {
        if (!settings.get("key.evtetra.client_key").equals(call.header("X-VFK-Client-Key"))) {
            throw failure(403, 403002, "Client key not found.");
        }
        String json;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey());
            json = new String(cipher.doFinal(Base64.getDecoder().decode(call.require("data"))), StandardCharsets.UTF_8);
        } catch (Reply.Failure e) {
            throw e;
        } catch (Exception e) {
            throw failure(403, 403026, "The request must be encrypted.");
        }
        String signature = Base64.getEncoder().encodeToString(hmac(call.header("X-VFK-Req-Timestamp") + "-" + json));
        String given = call.header("X-VFK-Req-Signature");
        if (given == null || !MessageDigest.isEqual(signature.getBytes(StandardCharsets.UTF_8), given.getBytes(StandardCharsets.UTF_8))) {
            throw failure(403, 403003, "Signature mismatch.");
        }
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private Reply answer(Object result) {
        return sealed(200, fields("meta", fields("requestId", UUID.randomUUID().toString(), "httpStatusCode", 200), "result", result));
    }

    private Reply.Failure failure(int status, int errorCode, String message) {
        Reply reply = sealed(status, fields("meta", fields("requestId", UUID.randomUUID().toString(),
                "httpStatusCode", status, "errorMessage", message, "errorCode", errorCode)));
        return new Reply.Failure(reply);
    }

    private Reply sealed(int status, Object body) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey());
            byte[] sealed = cipher.doFinal(Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            return Reply.json(status, fields("data", Base64.getEncoder().encodeToString(sealed))).header("X-VFK-Encrypted", "1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private SecretKeySpec aesKey() {
        String hex = settings.get("key.evtetra.client_secret");
        byte[] key = new byte[hex.length() / 2];
        for (int i = 0; i < key.length; i++) key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new SecretKeySpec(key, "AES");
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(settings.get("key.evtetra.client_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
