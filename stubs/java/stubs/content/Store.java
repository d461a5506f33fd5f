package stubs.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Part of the content API stand-in (GSContentServer): the data it serves, held in memory. Read
 * from the seed file stubs/data/content-seed.json: named collections of records (destinations,
 * POIs, comments, travel notes, users, ...), plus "app" (start-up settings) and "files" (pocket
 * guide files). Writes change these records for the life of the server.
 */
final class Store {
    final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
    }

    static Store load(File seed) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(text).getAsJsonObject());
    }

    /** Finds the seed file: the system property gs.content.seed, else stubs/data/ here or above. */
    static File seedFile() {
        String prop = System.getProperty("gs.content.seed");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/data/content-seed.json");
            if (f.exists()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/data/content-seed.json");
    }

    synchronized List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonElement a = root.get(name);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    synchronized JsonObject app(String name) {
        JsonElement app = root.get("app");
        JsonElement v = app == null ? null : app.getAsJsonObject().get(name);
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    synchronized List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all(name)) {
            if (same(o.get(key), value)) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized JsonObject one(String name, String key, Object value) {
        List<JsonObject> found = where(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record, giving it the next free number under idKey when it has none. */
    synchronized JsonObject add(String name, String idKey, JsonObject rec) {
        JsonElement a = root.get(name);
        if (a == null) {
            a = new JsonArray();
            root.add(name, a);
        }
        if (idKey != null && num(rec, idKey) == 0) {
            long max = 0;
            for (JsonObject o : all(name)) {
                max = Math.max(max, num(o, idKey));
            }
            rec.addProperty(idKey, max + 1);
        }
        a.getAsJsonArray().add(rec);
        return rec;
    }

    synchronized boolean remove(String name, JsonObject rec) {
        JsonElement a = root.get(name);
        if (a == null) {
            return false;
        }
        JsonArray arr = a.getAsJsonArray();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) == rec) {
                arr.remove(i);
                return true;
            }
        }
        return false;
    }

    synchronized String file(String name) {
        JsonElement files = root.get("files");
        JsonElement v = files == null ? null : files.getAsJsonObject().get(name);
        if (v == null) {
            return null;
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    synchronized void putFile(String name, String text) {
        if (!root.has("files")) {
            root.add("files", new JsonObject());
        }
        root.getAsJsonObject("files").addProperty(name, text);
    }

    static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull() || value == null) {
            return false;
        }
        if (value instanceof Number) {
            try {
                return e.isJsonPrimitive() && Double.parseDouble(e.getAsString()) == ((Number) value).doubleValue();
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        if (value instanceof Boolean) {
            return e.isJsonPrimitive() && e.getAsBoolean() == (Boolean) value;
        }
        return e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase(value.toString());
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isBoolean() ? (p.getAsBoolean() ? 1 : 0) : (long) Double.parseDouble(p.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** A JSON object from key/value pairs; values are numbers, strings, booleans, JSON or lists. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.add(key, null);
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(key, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(key, (Boolean) v);
        } else if (v instanceof Collection) {
            o.add(key, arr((Collection<?>) v));
        } else {
            o.addProperty(key, v.toString());
        }
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            if (item instanceof JsonElement) {
                a.add((JsonElement) item);
            } else if (item instanceof Number) {
                a.add(new JsonPrimitive((Number) item));
            } else if (item != null) {
                a.add(new JsonPrimitive(item.toString()));
            }
        }
        return a;
    }

    /** A copy of rec keeping only the keys asked for, each as "Name" or "Name=SourceKey". */
    static JsonObject pick(JsonObject rec, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            String to = k;
            String from = k;
            int eq = k.indexOf('=');
            if (eq > 0) {
                to = k.substring(0, eq);
                from = k.substring(eq + 1);
            }
            JsonElement v = rec.get(from);
            if (v != null) {
                out.add(to, v.deepCopy());
            }
        }
        return out;
    }

    /** Copies every key of src into dst. */
    static JsonObject merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            dst.add(e.getKey(), e.getValue().deepCopy());
        }
        return dst;
    }
}
