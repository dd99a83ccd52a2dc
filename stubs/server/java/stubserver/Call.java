// Stand-in server (stubs/server): one request as a backend's handler sees it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One request as a handler sees it. */
public final class Call {

    public final String method;
    /** "https" for calls that came through a CONNECT tunnel, else "http". */
    public final String scheme;
    /** The host the client asked for, lower case, without the port. */
    public final String host;
    /** The port the client asked for (443 or 80 when it named none). */
    public final int port;
    public final String path;
    /** The raw query string, or "" when there is none. */
    public final String query;
    public final byte[] body;
    /** The client's address (the caller's, as the real backend would see it). */
    public final String remoteAddress;
    private final Map<String, List<String>> headers;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    private Map<String, String> params;

    Call(String method, String scheme, String host, int port, String path, String query,
         Map<String, List<String>> headers, byte[] body, String remoteAddress) {
        this.method = method;
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.remoteAddress = remoteAddress;
    }

    /** The first value of a header, or null. */
    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The token of an "Authorization: Bearer TOKEN" header, or null. */
    public String bearerToken() {
        String auth = header("Authorization");
        return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
    }

    /** A {name} segment of the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object; a 400 for any other body. */
    public JsonObject json() {
        try {
            JsonElement element = JsonParser.parseString(bodyText());
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (RuntimeException e) {
            // answered below
        }
        throw Reply.fail(400, "INVALID_BODY", "the body is not a JSON object");
    }

    /**
     * The query parameters and the body's fields, as strings: a JSON object body's top-level
     * fields (objects and arrays as their JSON text) or a form body's fields. The code sends some
     * calls as forms and some as JSON while both say "Content-type: application/json", so the body
     * itself decides.
     */
    public Map<String, String> params() {
        if (params != null) return params;
        params = decodeForm(query);
        String text = bodyText().trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : json().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            params.putAll(decodeForm(text));
        }
        return params;
    }

    /** One parameter (see {@link #params}), or null. */
    public String param(String name) {
        return params().get(name);
    }

    /** One parameter that must be there and not blank; a 400 when it is not. */
    public String require(String name) {
        String value = param(name);
        if (value == null || value.isBlank()) {
            throw Reply.fail(400, "MISSING_FIELD", name + " is required");
        }
        return value;
    }

    public String url() {
        boolean defaultPort = port == (scheme.equals("https") ? 443 : 80);
        return scheme + "://" + host + (defaultPort ? "" : ":" + port) + path + (query.isEmpty() ? "" : "?" + query);
    }

    static Map<String, String> decodeForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
