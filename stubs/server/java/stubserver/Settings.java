// Stand-in server (stubs/server): its settings file, stubs/server/stub-server.properties.
package stubserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/** The stand-in's settings file (stubs/server/stub-server.properties), read once. */
public final class Settings {

    /** Where the file is unless the system property stub.settings names another. */
    public static final String DEFAULT_FILE = "stubs/server/stub-server.properties";

    /** The JVM system properties that make up the setting (section 1 of the file). */
    static final List<String> JVM_KEYS = List.of(
            "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "http.nonProxyHosts", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType");

    private final Properties props = new Properties();

    private Settings(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            props.load(in);
        }
    }

    public static Settings load() {
        return load(Paths.get(System.getProperty("stub.settings", DEFAULT_FILE)));
    }

    public static Settings load(Path file) {
        try {
            return new Settings(file);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in settings " + file.toAbsolutePath()
                    + " (run from the project root, or pass -Dstub.settings=FILE)", e);
        }
    }

    /** A required value. */
    public String get(String key) {
        String value = props.getProperty(key);
        if (value == null || value.isBlank()) {
            throw new IllegalStateException("the stand-in settings have no " + key);
        }
        return value.trim();
    }

    public String get(String key, String fallback) {
        String value = props.getProperty(key);
        return value == null || value.isBlank() ? fallback : value.trim();
    }

    /** A path value, absolute, resolved from the working directory (the project root). */
    public Path path(String key) {
        return Paths.get(get(key)).toAbsolutePath().normalize();
    }

    /** The configured port: http.proxyPort. */
    public int port() {
        return Integer.parseInt(get("http.proxyPort"));
    }

    /** The host names of one backend (host.NAME), lower case. */
    public List<String> hosts(String backend) {
        List<String> hosts = new ArrayList<>();
        for (String host : get("host." + backend, "").split(",")) {
            if (!host.isBlank()) hosts.add(host.trim().toLowerCase(Locale.ROOT));
        }
        return hosts;
    }

    /** Every host name in the file, with the backend name (the part after "host.") it belongs to. */
    public Map<String, String> allHosts() {
        Map<String, String> byHost = new LinkedHashMap<>();
        for (String key : new TreeSet<>(props.stringPropertyNames())) {
            if (!key.startsWith("host.")) continue;
            for (String host : hosts(key.substring(5))) byHost.put(host, key.substring(5));
        }
        return byHost;
    }

    /**
     * The setting as system properties, for a stand-in listening on {@code port}: the proxy lines
     * of the file with that port and the trust store as an absolute path.
     */
    public Map<String, String> jvmProperties(int port) {
        Map<String, String> jvm = new LinkedHashMap<>();
        for (String key : JVM_KEYS) jvm.put(key, get(key));
        jvm.put("http.proxyPort", String.valueOf(port));
        jvm.put("https.proxyPort", String.valueOf(port));
        jvm.put("javax.net.ssl.trustStore", path("javax.net.ssl.trustStore").toString());
        return jvm;
    }
}
