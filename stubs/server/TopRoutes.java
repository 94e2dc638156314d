/** Part of the backend stand-in: risk levels: banner, list, details, periods. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers the ranking-list routes, each reading the seed "topics" array through the Store.
 * Detail, list and group answers are copies whose topViewNumber is the seed figure plus the opens
 * counted by addView. Those counts are kept in memory only while the server runs. Banner and list
 * show only the highest-numbered period of each topType, in the order the types first appear in
 * the seed.
 */
public class TopRoutes {
    static void register(BackendServer s) {
        Store store = s.store;
        // 榜单 uuid -> 打开详情的次数（加在种子里的浏览数上）
        Map<String, AtomicInteger> views = new ConcurrentHashMap<>();

        // 顶部轮播：每种榜单最新一期里有轮播图的
        s.route("/top/topBanner", call -> {
            JSONArray banners = new JSONArray();
            for (JSONObject topic : newestOfEachType(store).values()) {
                if (topic.optString("bannerUrl").isEmpty()) continue;
                JSONObject banner = new JSONObject();
                for (String key : new String[]{"topUuid", "topUnid", "topName", "topType", "topPeriodsNumber", "bannerUrl"}) {
                    banner.put(key, topic.opt(key));
                }
                banners.put(banner);
            }
            return banners;
        });
        // 榜单列表：每种榜单最新的一期，带它的各项
        s.route("/top/TopList", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject topic : newestOfEachType(store).values()) list.put(withViews(topic, views));
            return list;
        });
        // 一期榜单的详情
        s.route("/top/topDetail", call -> withViews(topic(store, call.param("topUuid")), views));
        // 浏览数加一，答新的浏览数
        s.route("/top/addView", call -> {
            String uuid = topic(store, call.param("topUuid")).getString("topUuid");
            views.computeIfAbsent(uuid, u -> new AtomicInteger()).incrementAndGet();
            return new JSONObject().put("topViewNumber", withViews(topic(store, uuid), views).getInt("topViewNumber"));
        });
        // 同一种榜单的各期，按期数从小到大（不带各项）
        s.route("/top/topGroup", call -> {
            List<JSONObject> periods = new ArrayList<>();
            JSONArray topics = store.array("topics");
            for (int i = 0; i < topics.length(); i++) {
                JSONObject topic = topics.getJSONObject(i);
                if (topic.optString("topType").equals(call.param("topType"))) periods.add(topic);
            }
            periods.sort((a, b) -> Integer.compare(a.optInt("topPeriodsNumber"), b.optInt("topPeriodsNumber")));
            JSONArray group = new JSONArray();
            for (JSONObject topic : periods) {
                JSONObject period = withViews(topic, views);
                period.remove("topListDetails");
                group.put(period);
            }
            return group;
        });
    }

    static JSONObject topic(Store store, String uuid) {
        JSONObject topic = store.find("topics", "topUuid", uuid);
        if (topic == null) throw new BackendServer.ApiException(BackendServer.FAILED, "榜单不存在");
        return topic;
    }

    /** A copy of the topic whose view count includes the views counted here. */
    static JSONObject withViews(JSONObject topic, Map<String, AtomicInteger> views) throws Exception {
        JSONObject copy = new JSONObject(topic.toString());
        AtomicInteger counted = views.get(topic.getString("topUuid"));
        copy.put("topViewNumber", topic.optInt("topViewNumber") + (counted == null ? 0 : counted.get()));
        return copy;
    }

    /** topType -> its period with the highest number, in the order the types first appear in the seed. */
    static Map<String, JSONObject> newestOfEachType(Store store) {
        Map<String, JSONObject> newest = new LinkedHashMap<>();
        JSONArray topics = store.array("topics");
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.optJSONObject(i);
            JSONObject known = newest.get(topic.optString("topType"));
            if (known == null || topic.optInt("topPeriodsNumber") > known.optInt("topPeriodsNumber")) {
                newest.put(topic.optString("topType"), topic);
            }
        }
        return newest;
    }
}
