// Stand-in server (stubs/server): the server and proxy on 127.0.0.1 that answers for the maker's backends.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The stand-in for the maker's backends: one port on 127.0.0.1 that is both an HTTP server and an
 * HTTP proxy. Plain requests (to a host in the settings, through the proxy or with a Host header)
 * are answered directly; a CONNECT to such a host:port is answered by ending TLS here with the
 * certificate scripts/stub-server-cert.sh made, and the requests inside are answered the same way.
 * Nothing is ever forwarded, so no request leaves the machine. Each request goes to the
 * {@link Backend} of its host and there to the {@link Route} method of its method and path; any
 * other request gets a 404 with a JSON error and a log line.
 */
public final class StubServer implements AutoCloseable {

    /** The backends answered here. A new backend is a {@link Backend} subclass and one line here. */
    static List<Backend> backends(Settings settings) {
        EvteTraBackend evtetra = new EvteTraBackend(settings);
        return List.of(
                new AppBackend(settings).verifiesSessionsOf(evtetra),
                new SamsBackend(settings),
                new HeraBackend(settings),
                new EventHubBackend(settings),
                new HermesBackend(settings),
                new KairosBackend(settings), new PloutosBackend(settings), new ZotloBackend(settings),
                new Desk360Backend(settings),
                new KatanaBackend(settings),
                evtetra);
    }

    private final Settings settings;
    private final Map<String, String> backendNameByHost;
    private final Map<String, Backend> backendByName = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final SSLSocketFactory tls;
    private final ServerSocket serverSocket;
    private final Set<Socket> openSockets = ConcurrentHashMap.newKeySet();
    private final ExecutorService threads;
    private volatile boolean closed;

    private StubServer(Settings settings, int port) throws IOException {
        this.settings = settings;
        this.backendNameByHost = settings.allHosts();
        for (Backend backend : backends(settings)) {
            backendByName.put(backend.name(), backend);
            for (Method method : backend.getClass().getDeclaredMethods()) {
                Route route = method.getAnnotation(Route.class);
                if (route != null) handlers.add(new Handler(backend, route.value(), method));
            }
        }
        // A route with a {segment} comes after the literal ones, so GET /api/devices/makepremium is never taken for a token.
        handlers.sort(Comparator.comparing(handler -> String.join("/", handler.segments).contains("{")));
        this.tls = tlsContext(settings).getSocketFactory();
        AtomicInteger count = new AtomicInteger();
        this.threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        threads.execute(this::acceptLoop);
    }

    /** Starts a stand-in on 127.0.0.1:{@code port} (0: any free port). */
    public static StubServer start(Settings settings, int port) {
        try {
            return new StubServer(settings, port);
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in server cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public Settings settings() {
        return settings;
    }

    /** The running backend of that class, to look at its state from a test. */
    public <T extends Backend> T backend(Class<T> type) {
        for (Backend backend : backendByName.values()) {
            if (type.isInstance(backend)) return type.cast(backend);
        }
        throw new IllegalArgumentException("no backend " + type.getName());
    }

    @Override
    public void close() {
        closed = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket socket : openSockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        threads.shutdownNow();
    }

    /** Runs the stand-in as its own process: {@code StubServer [settings file]}. */
    public static void main(String[] args) throws InterruptedException {
        Settings settings = args.length > 0 ? Settings.load(Paths.get(args[0])) : Settings.load();
        StubServer server = start(settings, settings.port());
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        log("listening on 127.0.0.1:" + server.port() + " for " + String.join(", ", settings.allHosts().keySet()));
        StringBuilder flags = new StringBuilder();
        settings.jvmProperties(server.port()).forEach((k, v) -> flags.append(" '-D").append(k).append('=').append(v).append('\''));
        log("a JVM is pointed at it by these system properties (Maven's tests get them from the settings file):" + flags);
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.err.println("[stub-server] " + line);
    }

    private static SSLContext tlsContext(Settings settings) {
        Path keystore = settings.path("stub.keystore");
        if (!Files.isRegularFile(keystore)) {
            throw new IllegalStateException("no stand-in certificate at " + keystore
                    + ": run scripts/stub-server-cert.sh (Maven runs it in generate-sources)");
        }
        char[] password = settings.get("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            // The first TLS provider: the JDK's own, or Conscrypt where Robolectric put it first
            // (the JDK's own TLS then fails to start, so it must not be asked for by name).
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the stand-in certificate " + keystore, e);
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                openSockets.add(socket);
                threads.execute(() -> serve(socket));
            } catch (IOException e) {
                if (!closed) log("accept failed: " + e);
            } catch (RuntimeException e) {
                // the pool was shut down between accept and execute
            }
        }
    }

    /** Answers the requests of one connection, switching to TLS after a CONNECT. */
    private void serve(Socket socket) {
        String remote = socket.getInetAddress().getHostAddress();
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String tunnelHost = null;
            int tunnelPort = 443;
            while (!closed) {
                Head head = Head.read(in);
                if (head == null) return;
                if (head.method.equals("CONNECT")) {
                    String host = hostOf(head.target);
                    // A CONNECT to a host outside the settings, or a second CONNECT inside a
                    // tunnel, gets a 403 and the connection ends. A real HTTP proxy would tunnel
                    // to that host instead.
                    if (tunnelHost != null || !backendNameByHost.containsKey(host)) {
                        log("CONNECT " + head.target + " -> 403: not a host in the stand-in settings");
                        write(out, Reply.text(403, "no stand-in for " + head.target + "\n"), false);
                        return;
                    }
                    // Checked before answering: once the answer is out, the client's TLS hello may
                    // already be waiting on the socket, which is right.
                    if (in.available() > 0) throw new IOException("data sent before the CONNECT answer");
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket secure = (SSLSocket) tls.createSocket(socket, host, socket.getPort(), true);
                    secure.setUseClientMode(false);
                    try {
                        secure.startHandshake();
                    } catch (SSLException e) {
                        log("CONNECT " + head.target + ": TLS handshake failed (does the client trust "
                                + settings.get("javax.net.ssl.trustStore") + "?): " + e.getMessage());
                        return;
                    }
                    in = new BufferedInputStream(secure.getInputStream());
                    out = secure.getOutputStream();
                    tunnelHost = host;
                    tunnelPort = portOf(head.target, 443);
                    continue;
                }
                Call call = head.toCall(tunnelHost, tunnelPort, readBody(in, head), remote);
                Reply reply = dispatch(call);
                boolean keepAlive = !"close".equalsIgnoreCase(head.header("connection")) && head.version.equals("HTTP/1.1");
                write(out, reply, keepAlive);
                if (!keepAlive) return;
            }
        } catch (SSLException | SocketException | EOFException e) {
            // the client went away or gave up on the handshake
        } catch (IOException | RuntimeException e) {
            if (!closed) log("connection from " + remote + " failed: " + e);
        } finally {
            openSockets.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private Reply dispatch(Call call) {
        String backendName = backendNameByHost.get(call.host);
        Reply reply = null;
        String note = "";
        if (backendName == null) {
            reply = Reply.error(404, "NOT_FOUND", "no stand-in for host " + call.host);
            note = " (not a host in the stand-in settings)";
        } else {
            for (Handler handler : handlers) {
                if (handler.backend.name().equals(backendName) && handler.matches(call)) {
                    reply = handler.invoke(call);
                    break;
                }
            }
            if (reply == null) {
                reply = Reply.error(404, "NOT_FOUND", "the stand-in has no " + call.method + " " + call.path + " on " + call.host);
                note = backendByName.containsKey(backendName) ? " (no route)" : " (no backend for host." + backendName + " yet)";
            }
        }
        log(call.method + " " + call.url() + " -> " + reply.status + note);
        return reply;
    }

    private static byte[] readBody(InputStream in, Head head) throws IOException {
        String encoding = head.header("transfer-encoding");
        if (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = Head.readLine(in);
                int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
                if (size == 0) {
                    while (!Head.readLine(in).isEmpty()) {
                        // trailers
                    }
                    return body.toByteArray();
                }
                body.write(readExactly(in, size));
                Head.readLine(in);
            }
        }
        String length = head.header("content-length");
        return length == null ? new byte[0] : readExactly(in, Integer.parseInt(length.trim()));
    }

    private static byte[] readExactly(InputStream in, int size) throws IOException {
        byte[] bytes = in.readNBytes(size);
        if (bytes.length < size) throw new EOFException();
        return bytes;
    }

    private static void write(OutputStream out, Reply reply, boolean keepAlive) throws IOException {
        byte[] body = reply.status == 204 ? new byte[0] : reply.body;
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ').append(reason(reply.status)).append("\r\n");
        if (reply.status != 204) head.append("Content-Type: ").append(reply.contentType).append("\r\n");
        head.append("Content-Length: ").append(body.length).append("\r\n");
        head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n");
        reply.headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 409: return "Conflict";
            case 422: return "Unprocessable Entity";
            case 500: return "Internal Server Error";
            // Codes not listed here get "Status N" as the reason phrase, not the standard one. For
            // example, PloutosBackend's 402 goes out as "Status 402" rather than "Payment
            // Required".
            default: return "Status " + status;
        }
    }

    /** "host", "host:port" or "[v6]:port" to the lower-case host alone. */
    static String hostOf(String authority) {
        if (authority == null) return "";
        String host = authority.trim().toLowerCase(Locale.ROOT);
        if (host.startsWith("[")) return host.substring(0, host.indexOf(']') + 1);
        int colon = host.indexOf(':');
        return colon >= 0 && colon == host.lastIndexOf(':') ? host.substring(0, colon) : host;
    }

    /** The port of "host:port" or "[v6]:port", or {@code fallback}. */
    static int portOf(String authority, int fallback) {
        if (authority == null) return fallback;
        int colon = authority.lastIndexOf(':');
        if (colon < 0 || authority.indexOf(']', colon) >= 0 || (!authority.startsWith("[") && colon != authority.indexOf(':'))) return fallback;
        try {
            return Integer.parseInt(authority.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One @Route method. */
    private static final class Handler {
        final Backend backend;
        final String method;
        final String[] segments;
        final Method target;

        Handler(Backend backend, String route, Method target) {
            String[] parts = route.trim().split("\\s+", 2);
            if (parts.length != 2 || target.getParameterCount() != 1 || target.getParameterTypes()[0] != Call.class
                    || target.getReturnType() != Reply.class) {
                throw new IllegalStateException("@Route(\"METHOD /path\") goes on Reply name(Call): " + target);
            }
            this.backend = backend;
            this.method = parts[0].toUpperCase(Locale.ROOT);
            this.segments = parts[1].split("/", -1);
            this.target = target;
            target.setAccessible(true);
        }

        boolean matches(Call call) {
            String[] path = call.path.split("/", -1);
            if (!call.method.equals(method) || path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                boolean param = segments[i].startsWith("{") && segments[i].endsWith("}");
                if (param ? path[i].isEmpty() : !segments[i].equals(path[i])) return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) call.pathParams.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
            }
            return true;
        }

        Reply invoke(Call call) {
            try {
                return (Reply) target.invoke(backend, call);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Reply.Failure) return ((Reply.Failure) e.getCause()).reply;
                log(call.method + " " + call.url() + " failed in " + target.getName() + ": " + e.getCause());
                e.getCause().printStackTrace();
                return Reply.error(500, "STUB_ERROR", String.valueOf(e.getCause()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The request line and headers of one request. */
    private static final class Head {
        String method;
        String target;
        String version;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        /** The next request's head, or null at the end of the stream. */
        static Head read(InputStream in) throws IOException {
            String line;
            do {
                line = readLine(in);
                if (line == null) return null;
            } while (line.isEmpty());
            String[] parts = line.split(" ");
            if (parts.length != 3) throw new IOException("not an HTTP request: " + line);
            Head head = new Head();
            head.method = parts[0].toUpperCase(Locale.ROOT);
            head.target = parts[1];
            head.version = parts[2];
            while (!(line = readLine(in)).isEmpty()) {
                int colon = line.indexOf(':');
                if (colon <= 0) continue;
                head.headers.computeIfAbsent(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                        .add(line.substring(colon + 1).trim());
            }
            return head;
        }

        /** One CRLF-ended line (ISO-8859-1), or null at the end of the stream. */
        static String readLine(InputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != '\n') {
                if (c < 0) {
                    if (line.length() == 0) return null;
                    throw new EOFException();
                }
                if (line.length() > 65536) throw new IOException("line too long");
                line.append((char) c);
            }
            int end = line.length();
            if (end > 0 && line.charAt(end - 1) == '\r') line.setLength(end - 1);
            return line.toString();
        }

        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        Call toCall(String tunnelHost, int tunnelPort, byte[] body, String remote) {
            String scheme = tunnelHost != null ? "https" : "http";
            String host = tunnelHost != null ? tunnelHost : hostOf(header("host"));
            int port = tunnelHost != null ? tunnelPort : portOf(header("host"), 80);
            String rawPath = target;
            String query = "";
            if (!target.startsWith("/")) {
                // absolute form, as sent to a proxy: http://203.0.113.10:10080/path?query
                URI uri = URI.create(target);
                scheme = uri.getScheme().toLowerCase(Locale.ROOT);
                host = uri.getHost() == null ? host : uri.getHost().toLowerCase(Locale.ROOT);
                port = uri.getPort() >= 0 ? uri.getPort() : scheme.equals("https") ? 443 : 80;
                rawPath = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            } else {
                int mark = target.indexOf('?');
                if (mark >= 0) {
                    rawPath = target.substring(0, mark);
                    query = target.substring(mark + 1);
                }
            }
            return new Call(method, scheme, host, port, rawPath, query, headers, body, remote);
        }
    }
}
