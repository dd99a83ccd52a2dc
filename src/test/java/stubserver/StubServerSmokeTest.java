package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The code's own URLs, called with a plain OkHttpClient, reach the in-process stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StubServerSmokeTest {
    @Rule public final StubServerRule stub = new StubServerRule();
    private final OkHttpClient client = new OkHttpClient();

    private JsonObject post(int status, String url, String apiKey, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (apiKey != null) request.header("X-Api-Key", apiKey);
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(status, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static RequestBody json(String text) {
        return RequestBody.create(text.replace('\'', '"'), MediaType.get("application/json; charset=utf-8"));
    }

    @Test
    public void appBackendSamsAndTheFixedAddressAnswerHere() throws IOException {
        FormBody register = new FormBody.Builder().add("service_security_code", "YOUR_SERVICE_SECURITY_CODE")
                .add("device_id", "dev-1").add("secret", "s3cr3t").add("language_code", "es").build();
        String token = post(200, "https://service.example/api/register", null, register).getAsJsonObject("meta").get("api_token").getAsString();
        JsonObject init = post(200, "https://service.example/api/init", null, json("{'device_id':'dev-1','secret':'s3cr3t','lang_file_updated_date':'2016-01-04 14:53:19'}"));
        assertEquals(token, init.getAsJsonObject("meta").get("api_token").getAsString());
        assertEquals("Ajustes", init.getAsJsonObject("meta").getAsJsonObject("updated_static_keys").get("txtSettings").getAsString());
        assertEquals("RETRY_REGISTER", post(404, "https://service.example/api/init", null, json("{'device_id':'dev-2','secret':'x'}")).get("error").getAsString());

        JsonObject sams = post(200, "https://api.sdk-service.example/device", "SAMS_API_KEY_PLACEHOLDER", json("{'language':'tr','country':'tr'}")).getAsJsonObject("data");
        assertEquals("286", sams.getAsJsonObject("cm").get("mcc").getAsString());
        assertEquals("TR", stub.backend(SamsBackend.class).device(sams.getAsJsonObject("dv").get("id").getAsString()).country);
        post(401, "https://api.sdk-service.example/device", null, json("{'language':'tr','country':'tr'}"));

        assertTrue(post(404, "http://203.0.113.10:10080/", null, json("{}")).get("message").getAsString().contains("203.0.113.10"));
    }
}
