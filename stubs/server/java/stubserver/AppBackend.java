// Stand-in server (stubs/server): stand-in for the app's own backend (host.app).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's own backend (host.app, paths under /api/, called by com.teldetro.ares.network
 * NetworkFactory and ApiInitHelper, and by the app's Retrofit NewApi). Devices live in memory.
 * Static settings come from data/init.json, UI strings from data/statickeys.json.
 */
public final class AppBackend extends Backend {

    /** A registered device, as this backend keeps it. */
    public static final class Device {
        public final int id;
        public final String deviceId;
        public volatile String secret;
        public volatile String token;
        public volatile String language;
        public volatile int isPremium;
        public volatile String pushToken;

        Device(int id, String deviceId) {
            this.id = id;
            this.deviceId = deviceId;
        }
    }

    private static final Pattern ADJUST_NETWORK = Pattern.compile("net:(.*?) cam:");
    /** A Google id token: the client id (...apps.googleusercontent.com), the account's e-mail, a random part. */
    private static final Pattern GOOGLE_TOKEN = Pattern.compile(".*\\.apps\\.googleusercontent\\.com\\.(.+@.+)\\.[^.]+");

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();
    private final JsonObject init = data("init.json").getAsJsonObject();
    private final JsonObject staticKeys = data("statickeys.json").getAsJsonObject();
    private final JsonElement landing = data("landing.json");

    public AppBackend(Settings settings) {
        super("app", settings);
    }

    /** The device with that device_id, or null. */
    public Device device(String deviceId) {
        return devices.get(deviceId);
    }

    /** Stores the device as premium (as a purchase leaves it), creating it if it has not registered yet. */
    public void setPremium(String deviceId) {
        devices.computeIfAbsent(deviceId, id -> new Device(nextId.getAndIncrement(), id)).isPremium = 1;
    }

    /** The device that holds that api token, or null. */
    public Device deviceByToken(String token) {
        if (token == null) return null;
        for (Device device : devices.values()) {
            if (token.equals(device.token)) return device;
        }
        return null;
    }

    /**
     * Form (or JSON) service_security_code, device_id, secret, country_code, language_code,
     * time_zone, app_platform, mobile_country_code?, mobile_network_code?. Creates the device, or
     * takes it over again with the new secret, and gives it a new token:
     * {"data": {"id", "is_premium", "is_premium_gift_active"}, "meta": {"api_token"}}.
     */
    @Route("POST /api/register")
    Reply register(Call call) {
        String code = call.param("service_security_code");
        if (!settings.get("key.app.service_security_code").equals(code)) {
            throw Reply.fail(401, "INVALID_SERVICE_SECURITY_CODE", "service_security_code is missing or wrong");
        }
        String deviceId = call.require("device_id");
        String secret = call.require("secret");
        Device device = devices.computeIfAbsent(deviceId, id -> new Device(nextId.getAndIncrement(), id));
        synchronized (device) {
            device.secret = secret;
            device.token = newToken();
            device.language = language(call.param("language_code"));
        }
        return Reply.json(fields("data", data(device), "meta", fields("api_token", device.token)));
    }

    /**
     * JSON device_id, secret, app_version, app_platform, lang_file_updated_date, time_zone. An
     * unknown device gets 404 with RETRY_REGISTER (the client registers again), a wrong secret
     * 401; a known one its state: {"data": {...}, "meta": InitAppResponseMeta}.
     */
    @Route("POST /api/init")
    Reply init(Call call) {
        String deviceId = call.require("device_id");
        Device device = devices.get(deviceId);
        if (device == null) {
            throw Reply.fail(404, "RETRY_REGISTER", "device " + deviceId + " is not registered");
        }
        if (!device.secret.equals(call.require("secret"))) {
            throw Reply.fail(401, "INVALID_SECRET", "the secret does not match the registered one");
        }
        String appVersion = call.param("app_version");

        JsonObject meta = init.getAsJsonObject("meta").deepCopy();
        boolean premium = device.isPremium != 0;
        meta.addProperty("api_token", device.token);
        meta.addProperty("force_update", forceUpdate || isBelow(appVersion, init.get("force_update_below").getAsString()));
        meta.addProperty("soft_update", softUpdate || isBelow(appVersion, init.get("soft_update_below").getAsString()));
        meta.addProperty("current_subscription_expiration_date", "");
        meta.addProperty("current_subscription_expiry_date", "");
        meta.addProperty("show_ads", meta.get("show_ads").getAsBoolean() && !premium);
        meta.addProperty("enable_ads", meta.get("enable_ads").getAsBoolean() && !premium);
        meta.addProperty("kairos_enabled", kairos || meta.get("kairos_enabled").getAsBoolean());
        meta.addProperty("client_ip", call.remoteAddress);
        meta.addProperty("timestamp", System.currentTimeMillis() / 1000);

        String updated = staticKeys.get("updated").getAsString();
        String clientUpdated = call.param("lang_file_updated_date");
        meta.add("languages", languages());
        meta.add("user_language", languageEntry(device.language));
        meta.addProperty("lang_file_updated_date", updated);
        // Keys changed since the client's copy, in the device's language (the dates compare as text).
        boolean stale = clientUpdated == null || clientUpdated.compareTo(updated) < 0;
        meta.add("updated_static_keys", stale ? keysOf(device.language).deepCopy() : new JsonObject());
        meta.addProperty("default_static_key", defaultLanguage());
        meta.addProperty("default_static_default_static_key", defaultLanguage());
        return Reply.json(fields("data", data(device), "meta", meta));
    }

    /**
     * Form (or JSON) code: that language's UI strings, {"key": "text", ...}; 404 for a language
     * the data file lacks. With a known Bearer token it also becomes the device's language.
     */
    @Route("PUT /api/statickeys")
    Reply staticKeys(Call call) {
        String code = call.require("code").toLowerCase(Locale.ROOT);
        if (!staticKeys.getAsJsonObject("languages").has(code)) {
            throw Reply.fail(404, "LANGUAGE_NOT_FOUND", "no static keys for language " + code);
        }
        Device device = deviceByToken(call.bearerToken());
        if (device != null) device.language = code;
        return Reply.json(keysOf(code));
    }

    /**
     * JSON {gpsAdId, attributions: {"adjust": "...net:NETWORK cam:...", "appsFlyer": "{...}",
     * "sams": "{...}"}}: {"channel", "showNativeRateUsOnLanding"}. The channel is the paid network
     * the attributions name, or DEFAULT for an organic install; organic installs are shown the
     * native rate-us on the landing page.
     */
    @Route("POST /api/referrals")
    Reply referrals(Call call) {
        JsonObject body = call.json();
        JsonObject attributions = body.has("attributions") && body.get("attributions").isJsonObject()
                ? body.getAsJsonObject("attributions") : new JsonObject();
        String channel = channel(attributions);
        return Reply.json(fields("channel", channel, "showNativeRateUsOnLanding", channel.equals("DEFAULT")));
    }

    private static String channel(JsonObject attributions) {
        String appsFlyer = text(attributions, "appsFlyer");
        if (appsFlyer != null) {
            try {
                JsonObject af = JsonParser.parseString(appsFlyer).getAsJsonObject();
                String status = text(af, "af_status");
                if (status != null && !status.equalsIgnoreCase("Organic")) {
                    String source = text(af, "media_source");
                    return source != null && !source.isBlank() ? source : status;
                }
            } catch (RuntimeException e) {
                // not JSON: no channel from it
            }
        }
        String adjust = text(attributions, "adjust");
        if (adjust != null) {
            Matcher network = ADJUST_NETWORK.matcher(adjust);
            if (network.find() && !network.group(1).isBlank() && !network.group(1).equalsIgnoreCase("Organic")
                    && !network.group(1).equals("null")) {
                return network.group(1);
            }
        }
        return "DEFAULT";
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static Map<String, Object> data(Device device) {
        return fields("id", device.id, "is_premium", device.isPremium, "is_premium_gift_active", 0);
    }

    private String defaultLanguage() {
        return staticKeys.get("default").getAsString();
    }

    /** The language if the data file has it, else the default one. */
    private String language(String code) {
        String lower = code == null ? "" : code.toLowerCase(Locale.ROOT);
        return staticKeys.getAsJsonObject("languages").has(lower) ? lower : defaultLanguage();
    }

    private JsonObject keysOf(String language) {
        return staticKeys.getAsJsonObject("languages").getAsJsonObject(language(language)).getAsJsonObject("keys");
    }

    private JsonElement languageEntry(String code) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", staticKeys.getAsJsonObject("languages").getAsJsonObject(language(code)).get("name").getAsString());
        entry.addProperty("code", language(code));
        return entry;
    }

    private JsonElement languages() {
        List<JsonElement> list = new ArrayList<>();
        for (String code : staticKeys.getAsJsonObject("languages").keySet()) list.add(languageEntry(code));
        return Reply.GSON.toJsonTree(list);
    }

    /** True when {@code version} is below {@code limit}, comparing dot-separated numbers; false when either is blank. */
    static boolean isBelow(String version, String limit) {
        if (version == null || version.isBlank() || limit == null || limit.isBlank()) return false;
        String[] a = version.split("\\D+");
        String[] b = limit.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    /**
     * Form (or JSON) screenWidth, screenHeight, action from a known device (Bearer token): the
     * landing of data/landing.json, {"show", "non_shown_reason", "landing": LandingConfig}.
     */
    @Route("POST /api/landing")
    Reply landing(Call call) {
        authorized(call);
        call.require("action");
        return Reply.json(landing);
    }

    /** What the rate-us screen sent: a feedback ("feedback", "star_rating") or a saved rating ("rate"), with the device_id. */
    public static final class Rating {
        public final String deviceId;
        public final Integer rate;
        public final Integer starRating;
        public final String feedback;

        Rating(String deviceId, Integer rate, Integer starRating, String feedback) {
            this.deviceId = deviceId;
            this.rate = rate;
            this.starRating = starRating;
            this.feedback = feedback;
        }
    }

    private final List<Rating> ratings = new CopyOnWriteArrayList<>();

    /** The feedbacks and saved ratings sent so far, in order. */
    public List<Rating> ratings() {
        return ratings;
    }

    /**
     * The debug screen's delete device: forgets the device that holds that api token, so its next
     * start registers anew: {"success": true}; 404 for an unknown token.
     */
    @Route("GET /api/devices/{token}")
    Reply forgetDevice(Call call) {
        Device device = deviceByToken(call.pathParam("token"));
        if (device == null) throw Reply.fail(404, "DEVICE_NOT_FOUND", "no device holds that token");
        devices.remove(device.deviceId, device);
        return Reply.json(fields("success", true));
    }

    private Device authorized(Call call) {
        Device device = deviceByToken(call.bearerToken());
        if (device == null) throw Reply.fail(401, "UNAUTHORIZED", "unknown or missing Bearer token");
        return device;
    }

    /** JSON {feedback, star_rating} from a known device (Bearer token): {"success": true}. */
    @Route("POST /api/devices/rate/feedback")
    Reply rateFeedback(Call call) {
        Device device = authorized(call);
        int stars = Integer.parseInt(call.require("star_rating"));
        ratings.add(new Rating(device.deviceId, null, stars, call.param("feedback")));
        return Reply.json(fields("success", true));
    }

    /**
     * JSON {deeplink} (the referral channel) from a known device (Bearer token): {"success"}, true
     * when the gift rate-us may show: a paid channel (not DEFAULT) and a device that is not premium.
     */
    @Route("POST /api/devices/declinegiftpayment")
    Reply declineGiftPayment(Call call) {
        Device device = authorized(call);
        return Reply.json(fields("success", !call.require("deeplink").equals("DEFAULT") && device.isPremium == 0));
    }

    /** JSON {rate} from a known device (Bearer token): {"success": true}. */
    @Route("PUT /api/devices/saverate")
    Reply saveRate(Call call) {
        Device device = authorized(call);
        ratings.add(new Rating(device.deviceId, Integer.parseInt(call.require("rate")), null, null));
        return Reply.json(fields("success", true));
    }


    /** A signed-in account, by the identity it signed in with ("facebook:TOKEN", "phone:+90..."). */
    private final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    private volatile EvteTraBackend evtetra;

    /** The verification backend whose session ids verify-kit accepts. */
    AppBackend verifiesSessionsOf(EvteTraBackend evtetra) {
        this.evtetra = evtetra;
        return this;
    }

    /** JSON {social_token}: the Facebook user's account, {"success", "response_code", "data": Account}. */
    @Route("POST /api/oauth/facebook")
    Reply oauthFacebook(Call call) {
        return signIn("facebook:" + call.require("social_token"), null);
    }

    /** JSON {social_token}: the account of the e-mail that the Google id token carries; 401 for a token without one. */
    @Route("POST /api/oauth/google")
    Reply oauthGoogle(Call call) {
        Matcher token = GOOGLE_TOKEN.matcher(call.require("social_token"));
        if (!token.matches()) throw Reply.fail(401, "INVALID_TOKEN", "social_token is not a Google id token");
        return signIn("google:" + token.group(1), null);
    }

    /** JSON {sessionId}: the account of the phone number that the verification backend verified. */
    @Route("POST /api/verify-kit")
    Reply verifyKit(Call call) {
        EvteTraBackend.Verification verified = evtetra == null ? null : evtetra.session(call.require("sessionId"));
        if (verified == null) {
            return Reply.json(403, fields("success", false, "response_code", 403, "data", null));
        }
        return signIn("phone:" + verified.phoneNumber, verified.phoneNumber);
    }

    private Reply signIn(String identity, String phone) {
        Map<String, Object> account = accounts.computeIfAbsent(identity, key -> fields("id", nextId.getAndIncrement(),
                "uid", UUID.randomUUID().toString(), "phone", phone, "password_updatable", false));
        return Reply.json(fields("success", true, "response_code", 200, "data", account));
    }

    /** Start states a run can ask for: the backend answers 503 (maintenance), or its init tells of an update or turns Kairos on. */
    public volatile boolean maintenance;
    public volatile boolean forceUpdate;
    public volatile boolean softUpdate;
    public volatile boolean kairos;

    private final JsonObject appSettings = data("settings.json").getAsJsonObject();
    private final Ocr ocr = new Ocr(appSettings);

    private void checkMaintenance() {
        if (maintenance) throw Reply.fail(503, "MAINTENANCE", "the service is under maintenance");
    }

    /** The app's settings ("translate.*" flags and limits, from data/settings.json). */
    @Route("POST /api/settings")
    Reply appSettings(Call call) {
        checkMaintenance();
        return Reply.json(appSettings);
    }

    /** JSON {target}: the languages that can be translated (see {@link Ocr#languages}), named in target. */
    @Route("POST /api/ocr/getlocalizedlanguages")
    Reply localizedLanguages(Call call) {
        checkMaintenance();
        return Reply.json(ocr.languages(call.param("target")));
    }

    /** See {@link Ocr#process}; the photo limit is kept by Bearer token. */
    @Route("POST /api/ocr/process")
    Reply ocrProcess(Call call) {
        Device device = deviceByToken(call.bearerToken());
        return Reply.json(ocr.process(call, call.bearerToken(), device != null && device.isPremium != 0));
    }

    /** JSON {push_token} from a known device (Bearer token): kept as the device's push token; {"success": true}. */
    @Route("PUT /api/devices/savepushtoken")
    Reply savePushToken(Call call) {
        authorized(call).pushToken = call.require("push_token");
        return Reply.json(fields("success", true));
    }

    // Accounts (the work is in AccountStore): the device's Bearer token is its session.
    private final AccountStore accountStore = new AccountStore();

    /** The user accounts and the mails sent. */
    public AccountStore accounts() {
        return accountStore;
    }

    /** JSON {email, username, password}: the new user, signed in: {"data": {username, email, is_email_verified}}. */
    @Route("POST /api/profile/create")
    Reply profileCreate(Call call) {
        return Reply.json(accountStore.register(call.bearerToken(), call.param("email"), call.param("username"), call.param("password")));
    }

    /** JSON {email, password}: the user, signed in; 401 for a wrong password. */
    @Route("POST /api/profile/login")
    Reply profileLogin(Call call) {
        return Reply.json(accountStore.login(call.bearerToken(), call.param("email"), call.param("password")));
    }

    /** JSON {email, username} from Google or Facebook: that user, made if new, signed in. */
    @Route("POST /api/social/login-register")
    Reply socialLoginRegister(Call call) {
        return Reply.json(accountStore.social(call.bearerToken(), call.param("email"), call.param("username")));
    }

    @Route("POST /api/get/profile")
    Reply getProfile(Call call) {
        return Reply.json(accountStore.profile(call.bearerToken()));
    }

    /** JSON {email, username}: the signed-in user changed. */
    @Route("POST /api/profile/update")
    Reply profileUpdate(Call call) {
        return Reply.json(accountStore.update(call.bearerToken(), call.param("email"), call.param("username")));
    }

    /** JSON {new_password, old_password}: 401 when the old one is wrong. */
    @Route("POST /api/profile/update/password")
    Reply profileUpdatePassword(Call call) {
        return Reply.json(accountStore.changePassword(call.bearerToken(), call.param("old_password"), call.param("new_password")));
    }

    /** JSON {email}: mails the verify link (see the outbox). */
    @Route("POST /api/profile/emailVerify")
    Reply profileEmailVerify(Call call) {
        return Reply.json(accountStore.sendVerifyLink(call.param("email"), baseUrl(call)));
    }

    /** JSON {email}: {"data": {"to", "subject"}} of the mail the user sends to verify. */
    @Route("POST /api/verify-kit-email")
    Reply verifyKitEmail(Call call) {
        return Reply.json(accountStore.verifyKit(call.param("email")));
    }

    /** The verify link: marks the e-mail verified; 404 for an unknown or used link. */
    @Route("GET /api/email/verify/{code}")
    Reply emailVerified(Call call) {
        if (!accountStore.verify(call.pathParam("code"))) throw Reply.fail(404, "LINK_NOT_FOUND", "unknown or used link");
        return Reply.text(200, "Your e-mail is verified.");
    }

    /** JSON {email}: mails a password reset link to a known user. */
    @Route("POST /api/forgot/password")
    Reply forgotPassword(Call call) {
        return Reply.json(accountStore.forgotPassword(call.param("email"), baseUrl(call)));
    }

    /**
     * The device's (Bearer token's) photos against the photo limit of the settings, as ocr/process
     * counts them (never reset here): {"limit_info": {leftLimit, leftLimitText, limit, nextResetDate,
     * nextResetDateText}}.
     */
    @Route("POST /api/limitInfo")
    Reply limitInfo(Call call) {
        int limit = appSettings.get("translate.take_photo_limit_android").getAsInt();
        int left = Math.max(0, limit - ocr.photos(call.bearerToken()));
        return Reply.json(fields("limit_info", fields("leftLimit", left, "leftLimitText", left + " / " + limit,
                "limit", limit, "nextResetDate", "", "nextResetDateText", "")));
    }

    private static String baseUrl(Call call) {
        return call.scheme + "://" + call.host + "/api/";
    }
}
