// Stand-in server (stubs/server): stand-in for the Desk360 ticket service (host.desk360).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Stand-in for the Desk360 ticket service: its configuration (data/desk360.json, without the
 * "required" list it checks forms against) and each device's tickets and messages in memory. Every
 * call names the app (X-App-Key, key.desk360.app_key) and the device (X-Device-Token). Tickets come
 * as multipart forms of text parts with an optional "attachment" file part.
 */
public final class Desk360Backend extends Backend {

    public static final class Ticket {
        public final int id;
        public final Map<String, String> fields;
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public volatile String status = "open";
        final String created = Instant.now().toString();

        Ticket(int id, Map<String, String> fields) {
            this.id = id;
            this.fields = fields;
        }
    }

    private final JsonObject config = data("desk360.json").getAsJsonObject();
    private final Map<String, Map<Integer, Ticket>> devices = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    public Desk360Backend(Settings settings) {
        super("desk360", settings);
    }

    /** A device's tickets by id. */
    public Map<Integer, Ticket> tickets(String deviceToken) {
        return devices.computeIfAbsent(deviceToken, d -> new ConcurrentHashMap<>());
    }

    /** Marks a ticket expired (closed by the support team): it takes no more replies. */
    public void expire(int id) {
        for (Map<Integer, Ticket> tickets : devices.values()) {
            if (tickets.containsKey(id)) tickets.get(id).status = "expired";
        }
    }

    @Route("GET /api/v1/sdk/config")
    Reply config(Call call) {
        device(call);
        return Reply.json(fields("data", config.get("data")));
    }

    @Route("GET /api/v1/tickets")
    Reply tickets(Call call) {
        List<Object> list = new ArrayList<>();
        for (Ticket ticket : device(call).values()) list.add(json(ticket, false));
        return Reply.json(fields("data", list));
    }

    @Route("GET /api/v1/tickets/{id}")
    Reply getTicket(Call call) {
        return Reply.json(fields("data", json(ticket(call), true)));
    }

    /** Text parts name, email, type_id, message (required) and any custom field; an "attachment" file part. */
    @Route("POST /api/v1/tickets")
    Reply addTicket(Call call) {
        Map<Integer, Ticket> tickets = device(call);
        Map<String, String> fields = new LinkedHashMap<>();
        for (Part part : multipart(call)) {
            if (part.filename == null) fields.put(part.name, new String(part.body, StandardCharsets.UTF_8).trim());
        }
        for (Map.Entry<String, JsonElement> required : config.getAsJsonObject("required").entrySet()) {
            String value = fields.get(required.getKey());
            if (value == null || value.isEmpty()) {
                throw Reply.fail(422, "VALIDATION", "The " + required.getValue().getAsString() + " field is required.");
            }
        }
        Ticket ticket = new Ticket(ids.incrementAndGet(), fields);
        ticket.messages.add(message(ticket, fields.get("message")));
        tickets.put(ticket.id, ticket);
        return Reply.json(201, fields("data", json(ticket, true)));
    }

    /** Form field message; an expired ticket refuses it. */
    @Route("POST /api/v1/tickets/{id}/messages")
    Reply addMessage(Call call) {
        Ticket ticket = ticket(call);
        String text = call.require("message");
        if (ticket.status.equals("expired")) throw Reply.fail(422, "TICKET_EXPIRED", "This ticket is closed.");
        Map<String, Object> message = message(ticket, text);
        ticket.messages.add(message);
        return Reply.json(201, fields("data", message));
    }

    @Route("PUT /api/v1/tickets/{id}/expire")
    Reply expireTicket(Call call) {
        Ticket ticket = ticket(call);
        ticket.status = "expired";
        return Reply.json(fields("data", json(ticket, false)));
    }

    private Map<Integer, Ticket> device(Call call) {
        if (!settings.get("key.desk360.app_key").equals(call.header("X-App-Key"))) {
            throw Reply.fail(401, "INVALID_APP_KEY", "the X-App-Key is not a known key");
        }
        String device = call.header("X-Device-Token");
        if (device == null || device.isBlank()) throw Reply.fail(401, "MISSING_DEVICE", "X-Device-Token is required");
        return tickets(device);
    }

    private Ticket ticket(Call call) {
        Ticket ticket = null;
        try {
            ticket = device(call).get(Integer.parseInt(call.pathParam("id")));
        } catch (NumberFormatException e) {
        }
        if (ticket == null) throw Reply.fail(404, "NOT_FOUND", "no such ticket");
        return ticket;
    }

    /** A message from the user (is_answer false: the support team answers outside this service). */
    private static Map<String, Object> message(Ticket ticket, String text) {
        return fields("id", ticket.messages.size() + 1, "message", text, "is_answer", false, "created", Instant.now().toString());
    }

    private static Map<String, Object> json(Ticket ticket, boolean withMessages) {
        String type = ticket.fields.get("type_id");
        Map<String, Object> json = fields("id", ticket.id, "type_id", type == null ? null : Integer.valueOf(type),
                "name", ticket.fields.get("name"), "email", ticket.fields.get("email"),
                "message", ticket.fields.get("message"), "status", ticket.status, "created", ticket.created);
        if (withMessages) json.put("messages", ticket.messages);
        return json;
    }

    private static final class Part {
        String name;
        String filename;
        byte[] body;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> multipart(Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw Reply.fail(400, "INVALID_BODY", "a multipart/form-data body is required");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (String chunk : body.split(Pattern.quote(boundary))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0) continue;
            Part part = new Part();
            for (String header : chunk.substring(0, end).split("\r\n")) {
                if (!header.toLowerCase().startsWith("content-disposition:")) continue;
                part.name = attribute(header, "name");
                part.filename = attribute(header, "filename");
            }
            String content = chunk.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            part.body = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.name != null) parts.add(part);
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }
}
