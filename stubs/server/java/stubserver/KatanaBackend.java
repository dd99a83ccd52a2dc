// Stand-in server (stubs/server): stand-in for the Katana contact service (host.katana).
package stubserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Katana contact service: JSON bodies that carry the user's token, each token's
 * tickets and messages in memory, answers as {"success": ..., "data": ...}.
 */
public final class KatanaBackend extends Backend {

    public static final class Ticket {
        public final int id;
        public final List<Map<String, Object>> messages = new ArrayList<>();
        final String createdAt = Instant.now().toString();

        Ticket(int id) {
            this.id = id;
        }
    }

    private final Map<String, Map<Integer, Ticket>> users = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    public KatanaBackend(Settings settings) {
        super("katana", settings);
    }

    /** A token's tickets by id. */
    public Map<Integer, Ticket> tickets(String token) {
        return users.computeIfAbsent(token, t -> new ConcurrentHashMap<>());
    }

    /** {token, name, email, message} */
    @Route("POST /api/tickets/create")
    Reply create(Call call) {
        Map<Integer, Ticket> tickets = tickets(call.require("token"));
        call.require("name");
        call.require("email");
        Ticket ticket = new Ticket(ids.incrementAndGet());
        ticket.messages.add(message(ticket, call.require("message")));
        tickets.put(ticket.id, ticket);
        return Reply.json(fields("success", true, "data", fields("id", ticket.id)));
    }

    /** {token} */
    @Route("POST /api/tickets/list")
    Reply list(Call call) {
        List<Object> list = new ArrayList<>();
        for (Ticket ticket : tickets(call.require("token")).values()) {
            list.add(fields("id", ticket.id, "message", ticket.messages.get(0).get("message"),
                    "createdAt", ticket.createdAt, "isExpired", false));
        }
        return Reply.json(fields("success", true, "data", list));
    }

    /** {token, ticketId} */
    @Route("POST /api/tickets/detail")
    Reply detail(Call call) {
        return Reply.json(fields("success", true, "data", detail(ticket(call))));
    }

    /** {token, ticketId, message} */
    @Route("POST /api/tickets/message")
    Reply message(Call call) {
        Ticket ticket = ticket(call);
        String text = call.require("message");
        ticket.messages.add(message(ticket, text));
        return Reply.json(fields("success", true, "data", detail(ticket)));
    }

    private Ticket ticket(Call call) {
        Ticket ticket = null;
        try {
            ticket = tickets(call.require("token")).get(Integer.parseInt(call.require("ticketId")));
        } catch (NumberFormatException e) {
        }
        if (ticket == null) throw Reply.fail(404, "NOT_FOUND", "no such ticket");
        return ticket;
    }

    private static Map<String, Object> detail(Ticket ticket) {
        return fields("id", ticket.id, "isExpired", false, "ticketMessages", new ArrayList<>(ticket.messages));
    }

    /** A message from the user (support's answers are written outside this service). */
    private static Map<String, Object> message(Ticket ticket, String text) {
        return fields("id", ticket.messages.size() + 1, "message", text, "isUserMessage", true,
                "createdAt", Instant.now().toString());
    }
}
