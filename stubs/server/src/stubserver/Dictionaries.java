/*
 * Stand-in for the app's backend (local runs and tests): the read-only dictionaries of the
 * stand-in server, loaded from data/dictionaries.json (areas, service types, products, brands,
 * industries, certificate types, protocols, adverts, version info, home configuration, ...).
 * The data folder is the system property supai.server.data, else stubs/server/data (or data/)
 * found from the working directory upwards.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class Dictionaries {
    private final JsonObject root;

    Dictionaries(JsonObject root) {
        this.root = root;
    }

    /** The named entry, or null. */
    public JsonElement get(String name) {
        JsonElement e = root.get(name);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The named object, or an empty one. */
    public JsonObject object(String name) {
        JsonElement e = get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The named array, or an empty one. */
    public JsonArray list(String name) {
        JsonElement e = get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public String string(String name, String fallback) {
        JsonElement e = get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : fallback;
    }

    // ---- loading ----

    static Path dataDir() {
        String prop = System.getProperty("supai.server.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data");
            if (Files.isDirectory(p)) return p;
            if (dir.endsWith("server") && Files.isRegularFile(dir.resolve("data/dictionaries.json"))) return dir.resolve("data");
        }
        throw new IllegalStateException("stub server: data folder not found; set -Dsupai.server.data=<dir>");
    }

    static JsonObject readJson(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Dictionaries load(Path dataDir) {
        return new Dictionaries(readJson(dataDir.resolve("dictionaries.json")));
    }
}
