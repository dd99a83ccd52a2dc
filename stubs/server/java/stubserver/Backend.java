// Stand-in server (stubs/server): the base class of each backend it stands in for.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One of the maker's backends. A subclass names its hosts by its settings name (host.NAME in the
 * settings file) and answers each path with one {@link Route} method; it keeps its state in its
 * own fields, so every server (and so every test that starts one) starts empty. Register a new
 * subclass in {@link StubServer#backends}.
 */
public abstract class Backend {

    protected final Settings settings;
    private final String name;

    protected Backend(String name, Settings settings) {
        this.name = name;
        this.settings = settings;
        if (settings.hosts(name).isEmpty()) {
            throw new IllegalStateException("the stand-in settings have no host." + name);
        }
    }

    public final String name() {
        return name;
    }

    /** A JSON object's fields in order: {@code fields("id", 1, "name", "x")}. */
    protected static Map<String, Object> fields(Object... namesAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return fields;
    }

    /** A JSON file from the server's data folder (stub.data). */
    protected final JsonElement data(String file) {
        Path path = settings.path("stub.data").resolve(file);
        try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stand-in data " + path, e);
        }
    }
}
