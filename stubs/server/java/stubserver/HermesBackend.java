// Stand-in server (stubs/server): stand-in for the Hermes push registration service (host.hermes).
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hermes, the push registration service (host.hermes, paths under /api/, called by
 * com.teldetro.hermes.core.connections.RestApi). It keeps the last token each device sent and
 * counts the notification clicks of each task, in memory.
 */
public final class HermesBackend extends Backend {

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> clicks = new ConcurrentHashMap<>();

    public HermesBackend(Settings settings) {
        super("hermes", settings);
    }

    /** The token the device with that uuid sent last, or null. */
    public String token(String uuid) {
        return tokens.get(uuid);
    }

    /** How many clicks the task has had. */
    public int clicks(int taskId) {
        return clicks.getOrDefault(taskId, 0);
    }

    /**
     * JSON {bundleId, platform, uuid, languageCode, country_code, token, app_version, os_version,
     * time_zone, advertise_attribution?, applicationId?}: stores the token for the uuid and answers
     * {"success": true, "errorCode": "", "errorMessage": "", "data": {"uuid"}}.
     */
    @Route("PUT /api/devices/token")
    Reply registerToken(Call call) {
        for (String field : new String[] {"bundleId", "platform", "languageCode", "country_code", "app_version", "os_version", "time_zone"}) {
            call.require(field);
        }
        String uuid = call.require("uuid");
        tokens.put(uuid, call.require("token"));
        return Reply.json(fields("success", true, "errorCode", "", "errorMessage", "", "data", fields("uuid", uuid)));
    }

    /** Form taskId, uuid: counts one click of the task and answers as registerToken does. */
    @Route("PUT /api/tasks/click")
    Reply click(Call call) {
        call.require("uuid");
        int taskId = Integer.parseInt(call.require("taskId"));
        int count = clicks.merge(taskId, 1, Integer::sum);
        return Reply.json(fields("success", true, "errorCode", "", "errorMessage", "", "data", fields("taskId", taskId, "clicks", count)));
    }
}
