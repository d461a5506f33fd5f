package stubs.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the content API stand-in (GSContentServer): one request as the app sent it. The JSON
 * body (GSApiManager.buildParams maps, retrofit2 request beans) merged with the query string, read
 * by field name without regard to case, also inside the wrapper objects the app nests its fields
 * in (CommentWriting, Arg, UserfulInfo, ...); the "head" is read apart for the caller's auth.
 */
final class Q {
    final String path;
    final JsonObject body;
    /** The user whose auth the request head (or ClientAuth) carries; null when none matches. */
    JsonObject user;

    Q(String path, JsonObject body, Map<String, String> query) {
        this.path = path;
        this.body = body == null ? new JsonObject() : body;
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!this.body.has(e.getKey())) {
                this.body.addProperty(e.getKey(), e.getValue());
            }
        }
    }

    String auth() {
        JsonElement head = body.get("head");
        if (head != null && head.isJsonObject()) {
            JsonElement auth = head.getAsJsonObject().get("auth");
            if (auth != null && auth.isJsonPrimitive() && !auth.getAsString().isEmpty()) {
                return auth.getAsString();
            }
        }
        return null;
    }

    JsonElement get(String... keys) {
        for (String key : keys) {
            JsonElement v = find(body, key, 0);
            if (v != null && !v.isJsonNull()) {
                return v;
            }
        }
        return null;
    }

    private static JsonElement find(JsonObject o, String key, int depth) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        if (depth < 2) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!"head".equals(e.getKey()) && e.getValue().isJsonObject()) {
                    JsonElement v = find(e.getValue().getAsJsonObject(), key, depth + 1);
                    if (v != null) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    boolean has(String... keys) {
        return get(keys) != null;
    }

    long l(String... keys) {
        JsonElement v = get(keys);
        if (v == null || !v.isJsonPrimitive()) {
            return 0;
        }
        try {
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean() ? 1 : 0;
            }
            return (long) Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    double d(String... keys) {
        JsonElement v = get(keys);
        try {
            return v == null || !v.isJsonPrimitive() ? 0 : Double.parseDouble(v.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String s(String... keys) {
        JsonElement v = get(keys);
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    boolean b(String... keys) {
        JsonElement v = get(keys);
        return v != null && v.isJsonPrimitive() && ("true".equalsIgnoreCase(v.getAsString()) || "1".equals(v.getAsString()));
    }

    /** A list of ids: a JSON array, or a comma separated query value. */
    List<Long> ids(String... keys) {
        List<Long> out = new ArrayList<Long>();
        JsonElement v = get(keys);
        if (v == null) {
            return out;
        }
        if (v.isJsonArray()) {
            for (JsonElement e : (JsonArray) v) {
                try {
                    out.add((long) Double.parseDouble(e.getAsString()));
                } catch (RuntimeException ignored) {
                }
            }
        } else if (v.isJsonPrimitive()) {
            for (String part : v.getAsString().replace("[", "").replace("]", "").split(",")) {
                if (!part.trim().isEmpty()) {
                    try {
                        out.add((long) Double.parseDouble(part.trim()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return out;
    }

    /** The caller's uid: the signed-in user's, else the one the request names. */
    String uid() {
        if (user != null) {
            return Store.str(user, "Uid");
        }
        return s("Uid", "UID", "CtripUid", "UserId", "userId");
    }

    /**
     * The slice of a list a request asks for: PageIndex (from 1) and PageSize under their various
     * spellings, a StartIndex/StartNum and Count, or a StartOffset/EndOffset pair.
     */
    <T> List<T> page(List<T> all) {
        long size = l("PageSize", "pageSize", "PageCount", "Count", "MaxRecords");
        long start = 0;
        if (has("StartOffset", "EndOffset")) {
            // 1-based and inclusive, as the collection lists send them: 1..1000, then 1001..2000
            start = Math.max(0, l("StartOffset") - 1);
            long end = l("EndOffset");
            size = end > start ? end - start : 0;
        } else if (has("StartIndex")) {
            start = l("StartIndex");
        } else if (has("Start")) {
            // 1-based: the district and image lists ask for rows from 1
            start = Math.max(0, l("Start") - 1);
        } else if (has("StartNum")) {
            // 1-based: the follow lists ask for rows 1..Count, then Count + 1..
            start = Math.max(0, l("StartNum") - 1);
        } else if (has("PageIndex", "pageNo", "PageNo", "PageNow")) {
            long index = l("PageIndex", "pageNo", "PageNo", "PageNow");
            start = index > 1 && size > 0 ? (index - 1) * size : 0;
        }
        if (start >= all.size()) {
            return new ArrayList<T>();
        }
        long end = size > 0 ? Math.min(all.size(), start + size) : all.size();
        return new ArrayList<T>(all.subList((int) start, (int) end));
    }
}
