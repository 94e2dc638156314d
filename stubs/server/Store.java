/**
 * Part of the backend stand-in: the seed data (server/seed/*.json, read once) and the state the app
 * changes, kept in memory for as long as the server runs.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    public static final String[] SEED_FILES = {"content", "detail", "special", "live", "culture", "top", "search", "user", "profile", "feedback"};

    public final JSONObject seed = new JSONObject();
    /** token -> phone */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone -> user */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** phone -> the last SMS code sent to it */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** What the SMS gateway stand-in would have sent, "phone:code", oldest first. */
    public final List<String> smsLog = new ArrayList<>();
    /** content id -> views */
    public final Map<Integer, AtomicInteger> views = new ConcurrentHashMap<>();
    /** phone -> collected content ids */
    public final Map<String, Set<Integer>> collections = new ConcurrentHashMap<>();
    /** All comments, oldest first: seed comments, then the ones the app writes (each with its author's phone). */
    public final List<JSONObject> comments = new CopyOnWriteArrayList<>();
    /** comment id -> phones that liked it */
    public final Map<Integer, Set<String>> commentLikes = new ConcurrentHashMap<>();
    public final AtomicInteger nextCommentId = new AtomicInteger(1);
    /** phone -> content ids the user opened, newest first */
    public final Map<String, List<Integer>> history = new ConcurrentHashMap<>();
    /** path ("/upload/<id>.png") -> the bytes of a file the app uploaded */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** phone -> ids of the cultural accounts the user follows */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    Store(String baseUrl) {
        for (String name : SEED_FILES) {
            InputStream in = Store.class.getResourceAsStream("/server/seed/" + name + ".json");
            if (in == null) continue;
            try {
                String text = new String(BackendServer.readAll(in), StandardCharsets.UTF_8).replace("@BASE@", baseUrl);
                JSONObject part = new JSONObject(text);
                for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    seed.put(key, part.get(key));
                }
            } catch (Exception e) {
                throw new IllegalStateException("seed " + name, e);
            }
        }
    }

    public JSONArray array(String key) {
        JSONArray array = seed.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    public JSONObject object(String key) {
        JSONObject object = seed.optJSONObject(key);
        return object == null ? new JSONObject() : object;
    }

    /** The item of the seed array whose field equals value, or null. */
    public JSONObject find(String key, String field, String value) {
        JSONArray array = array(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && value.equals(item.optString(field))) return item;
        }
        return null;
    }

    /** Records that the user opened the content: it moves to the front of the history. */
    public void viewed(String phone, int contentId) {
        List<Integer> ids = history.computeIfAbsent(phone, p -> new CopyOnWriteArrayList<>());
        ids.remove(Integer.valueOf(contentId));
        ids.add(0, contentId);
    }

    public String userOf(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    /** The user with this phone, made on first use (as a code login does). */
    public JSONObject user(String phone) {
        return users.computeIfAbsent(phone, p -> {
            JSONObject user = new JSONObject();
            try {
                user.put("telPhone", p);
                user.put("culturalName", "用户" + p.substring(Math.max(0, p.length() - 4)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return user;
        });
    }

    /** Signs the user in: a new token for the phone. */
    public String login(String phone) {
        user(phone);
        return newToken(phone);
    }

    public String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** One page (1-based) of items: content plus the paging figures. */
    public static JSONObject page(JSONArray items, int page, int size) throws Exception {
        JSONArray content = new JSONArray();
        int from = size <= 0 ? 0 : Math.max(page - 1, 0) * size;
        int to = size <= 0 ? items.length() : Math.min(from + size, items.length());
        for (int i = from; i < to; i++) content.put(items.get(i));
        JSONObject result = new JSONObject();
        result.put("content", content);
        result.put("list", content);
        result.put("totalElements", items.length());
        result.put("totalPages", size <= 0 ? 1 : (items.length() + size - 1) / size);
        result.put("number", page);
        return result;
    }
}
