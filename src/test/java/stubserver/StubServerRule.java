package stubserver;

import java.util.HashMap;
import java.util.Map;
import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server in this JVM, on a free 127.0.0.1 port, and points the JVM's proxy
 * properties at it; afterwards stops it and puts the properties back. Use it as a {@code @Rule}
 * (a fresh, empty server per test) or a {@code @ClassRule}. The trust store comes from Surefire
 * (the settings file), since TLS reads it once per JVM; the rule sets it only when it is unset.
 */
public final class StubServerRule extends ExternalResource {

    private StubServer server;
    private final Map<String, String> saved = new HashMap<>();

    public StubServer server() {
        return server;
    }

    /** The running backend of that class, to look at its state. */
    public <T extends Backend> T backend(Class<T> type) {
        return server.backend(type);
    }

    @Override
    protected void before() {
        // Port 0 lets the system pick a free port; jvmProperties is given the one bound.
        server = StubServer.start(Settings.load(), 0);
        server.settings().jvmProperties(server.port()).forEach((key, value) -> {
            String old = System.getProperty(key);
            // A skipped key is not saved, so after() leaves it alone.
            if (key.startsWith("javax.net.ssl.") && old != null) return;
            // A null here means the key was unset, and after() clears it again.
            saved.put(key, old);
            System.setProperty(key, value);
        });
    }

    @Override
    protected void after() {
        saved.forEach((key, old) -> {
            if (old == null) System.clearProperty(key);
            else System.setProperty(key, old);
        });
        // Emptied so the same rule instance can run again without old values.
        saved.clear();
        // Closed only after the properties stop pointing at it.
        server.close();
    }
}
