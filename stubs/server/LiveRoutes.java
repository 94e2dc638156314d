/** Part of the backend stand-in: live streams, replays, their synopsis and comments. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveRoutes {
    static void register(BackendServer s) {
        Store store = s.store;
        // 直播 id -> 评论，最新的在前；审核中的（commentSet 2）带 pending，不在列表里
        Map<Integer, List<JSONObject>> comments = new ConcurrentHashMap<>();
        JSONObject extras = store.object("liveExtras");
        for (Iterator<String> ids = extras.keys(); ids.hasNext(); ) {
            String id = ids.next();
            JSONArray seed = extras.optJSONObject(id).optJSONArray("comments");
            List<JSONObject> list = new CopyOnWriteArrayList<>();
            for (int i = seed == null ? 0 : seed.length() - 1; i >= 0; i--) list.add(seed.optJSONObject(i));
            comments.put(Integer.parseInt(id), list);
        }

        // 直播详情：直播列表里的字段，加上详情的补充字段（简介、评论设置、回放地址）
        s.route("/liveStream/getLiveStreamById", call -> {
            int id = call.intParam("id", 0);
            JSONObject detail = new JSONObject(live(store, id).toString());
            JSONObject extra = extras.optJSONObject(String.valueOf(id));
            for (Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("synopsis") && !key.equals("comments")) detail.put(key, extra.get(key));
            }
            return detail;
        });
        // 直播状态：0 未开始，1 直播中，2 已结束，3 中断
        s.route("/liveStream/getLiveStreamState", call -> live(store, call.intParam("id", 0)).optInt("status"));
        // 直播简介：按时间的几段
        s.route("/liveStream/getLiveStreamSynopsis", call -> {
            int id = call.intParam("id", 0);
            live(store, id);
            JSONObject extra = extras.optJSONObject(String.valueOf(id));
            JSONArray synopsis = extra == null ? null : extra.optJSONArray("synopsis");
            return synopsis == null ? new JSONArray() : synopsis;
        });
        // 直播评论分页，最新的在前
        s.route("/liveStream/getAppLiveStreamCommentById", call -> {
            int id = call.intParam("id", 0);
            live(store, id);
            JSONArray shown = new JSONArray();
            for (JSONObject comment : comments.getOrDefault(id, List.of())) {
                if (comment.optBoolean("pending")) continue;
                JSONObject row = new JSONObject();
                for (String key : new String[]{"username", "userAvatar", "comment", "time"}) row.put(key, comment.opt(key));
                shown.put(row);
            }
            JSONObject page = Store.page(shown, call.intParam("page", 1), call.intParam("size", 10));
            page.put("liveComment", page.get("content"));
            return page;
        });
        // 发表直播评论：commentSet 为 2 的直播，评论先审核，不进列表
        s.route("/liveStream/addLiveComment", call -> {
            String user = call.requireUser();
            int id = call.intParam("liveId", 0);
            live(store, id);
            String text = call.param("comment").trim();
            if (text.isEmpty()) throw new BackendServer.ApiException(BackendServer.FAILED, "评论内容不能为空");
            JSONObject extra = extras.optJSONObject(String.valueOf(id));
            JSONObject profile = store.user(user);
            JSONObject comment = new JSONObject();
            comment.put("username", profile.optString("culturalName"));
            comment.put("userAvatar", profile.optString("culturalAvatar"));
            comment.put("comment", text);
            comment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.put("user", user);
            comment.put("pending", extra != null && extra.optInt("commentSet") == 2);
            comments.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(0, comment);
            return !comment.getBoolean("pending");
        });
    }

    /** The live with this id (the 直播 tab's "lives"), or a failed call. */
    static JSONObject live(Store store, int id) {
        JSONObject live = store.find("lives", "id", String.valueOf(id));
        if (live == null) throw new BackendServer.ApiException(BackendServer.FAILED, "直播不存在");
        return live;
    }
}
