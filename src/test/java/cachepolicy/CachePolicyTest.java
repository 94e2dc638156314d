/*
 * Runs the cache policies end to end. Each request asks for the same channels, either from the
 * test server or from an unreachable port, under a given cache key. The shared callback logs every
 * step into one list. run() starts a policy with its prepared cache and waits for finish, so each
 * assertion reads the full order of callbacks. The steps share the h14-a key, so later steps
 * depend on what earlier ones cached.
 */
package cachepolicy;

import com.dorvatia.AppTest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import callback.FontManager;

import static org.junit.Assert.*;

public class CachePolicyTest extends AppTest {
    /**
     * run() clears this list on each call; the callback fills it in call order.
     */
    private final List<String> steps = new ArrayList<>();

    private final FontManager<JSONObject> callback = new FontManager<JSONObject>() {
        public void onStart(Request<JSONObject, ? extends Request> request) {
            steps.add("start");
        }

        public void onSuccess(Response<JSONObject> response) {
            steps.add("net " + count(response));
        }

        public void onCacheSuccess(Response<JSONObject> response) {
            steps.add("cache " + count(response));
        }

        public void onError(Response<JSONObject> response) {
            steps.add("error");
        }

        public void onFinish() {
            steps.add("finish");
        }
    };

    private static int count(Response<JSONObject> response) {
        return response.getBody().optJSONObject("data").optInt("totalElements");
    }

    /** The channels under 2313 (3 in the seed), from the server or from a port nobody answers. */
    private static Request<JSONObject, ?> channels(boolean up, String key) {
        // Nothing listens on port 1 on the loopback, so the request fails.
        String base = up ? SERVER.baseUrl() : "http://127.0.0.1:1";
        return OkGo.<JSONObject>get(base + "/appChannel/getChannelsByParentId?parentId=2313").cacheKey(key);
    }

    private String run(CachePolicy<JSONObject> policy) {
        steps.clear();
        // start takes the result of prepareCache, the cached entry looked up for the key.
        policy.start(policy.prepareCache(), callback);
        waitFor(() -> steps.contains("finish"));
        return String.join(",", steps);
    }

    @Test
    public void cacheFirstAndNetworkFirst() {
        // With nothing cached under h14-a yet, cache-first goes to the network, and the reply is
        // stored under that key for the next steps.
        assertEquals("start,net 3,finish", run(new CacheFirstPolicy<>(channels(true, "h14-a"))));
        // The server is now unreachable, yet the cached copy answers, with no net or error step.
        assertEquals("start,cache 3,finish", run(new CacheFirstPolicy<>(channels(false, "h14-a"))));
        // Network-first fails on the network and falls back to the h14-a cache.
        assertEquals("start,cache 3,finish", run(new NetworkFirstPolicy<>(channels(false, "h14-a"))));
        // Nothing is cached under h14-b, so the failure reaches onError.
        assertEquals("start,error,finish", run(new NetworkFirstPolicy<>(channels(false, "h14-b"))));

        NetworkFirstPolicy<JSONObject> sync = new NetworkFirstPolicy<>(channels(false, "h14-a"));
        // start() is not called here, so the callback is set by hand before loadCache.
        sync.callback = callback;
        // loadCache returns the cached response directly, with 3 as its count.
        assertEquals(3, count(sync.loadCache(sync.prepareCache())));
    }
}
