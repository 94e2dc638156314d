/** Part of the backend stand-in: channel management, specials, observe and viewpoint lists. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SpecialRoutes {
    static void register(BackendServer s) {
        Store store = s.store;
        // 专题子栏目、观察和观点的资讯并入资讯表，频道分页、详情和评论都从那里取
        JSONArray articles = store.array("articles");
        JSONArray extra = store.array("specialArticles");
        for (int i = 0; i < extra.length(); i++) articles.put(extra.opt(i));

        // 登录用户还没添加的频道：观看下的频道和可选频道里，不在他的频道里的
        s.route("/app/UserChannel/getUserUnSaveChannel", call -> {
            JSONArray mine = userChannels(store, call.requireUser());
            JSONArray rest = new JSONArray();
            for (JSONObject channel : newsChannels(store)) {
                if (indexOf(mine, channel.optInt("channelId")) < 0) rest.put(channel);
            }
            return rest;
        });
        // 保存用户的频道：channelIds 以逗号分隔，按这个顺序存到 user 的 "channels"
        s.route("/app/UserChannel/saveUserChannel", call -> {
            String phone = call.requireUser();
            List<JSONObject> all = newsChannels(store);
            JSONArray saved = new JSONArray();
            for (String id : call.param("channelIds").split(",")) {
                JSONObject channel = null;
                for (JSONObject c : all) if (c.optString("channelId").equals(id.trim())) channel = c;
                if (channel == null) throw new BackendServer.ApiException(BackendServer.FAILED, "频道不存在：" + id);
                if (indexOf(saved, channel.optInt("channelId")) < 0) saved.put(channel);
            }
            if (saved.length() == 0) throw new BackendServer.ApiException(BackendServer.FAILED, "请选择频道");
            store.user(phone).put("channels", saved);
            return saved;
        });
        // 子频道：专题的父频道（specialsParentId）下是全部专题，专题下是它的子栏目，其余同资讯频道
        s.route("/appChannel/getChannelsByParentId", call -> {
            String parent = call.param("parentId");
            JSONArray children = parent.equals(store.seed.optString("specialsParentId"))
                    ? store.array("specials") : children(store, parent);
            return Store.page(children, call.intParam("page", 1), call.intParam("size", 0));
        });
        // 专题首页：专题的信息和它的子栏目，每个子栏目带最新的三条资讯
        s.route("/appContent/getZTContentInfo", call -> {
            JSONObject special = store.find("specials", "channelId", call.param("id"));
            if (special == null) throw new BackendServer.ApiException(BackendServer.FAILED, "专题不存在");
            JSONArray list = new JSONArray();
            JSONArray columns = children(store, special.optString("channelId"));
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.getJSONObject(i);
                List<JSONObject> items = newest(store, column.optInt("channelId"));
                JSONArray content = new JSONArray();
                for (int j = 0; j < items.size() && j < 3; j++) {
                    // 这里的发布时间是毫秒数
                    JSONObject item = new JSONObject(items.get(j).toString());
                    item.put("releaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(item.getString("releaseTime")).getTime());
                    content.put(item);
                }
                list.put(new JSONObject().put("channelId", column.getInt("channelId"))
                        .put("channelName", column.getString("channelName")).put("content", content));
            }
            return new JSONObject().put("channelId", special.getInt("channelId")).put("channelName", special.getString("channelName"))
                    .put("channelDesc", special.optString("description")).put("iconUrl", special.optString("iconUrl"))
                    .put("imageIoc", special.optString("imageIoc")).put("list", list);
        });
        // 观察、观点：各自频道（PageType 观察 2479、观点 2411）的资讯，按时间倒序分页
        s.route("/public/getObserveList", call ->
                Store.page(new JSONArray(newest(store, 2479)), call.intParam("page", 1), call.intParam("size", 10)));
        s.route("/public/getViewPointList", call ->
                Store.page(new JSONArray(newest(store, 2411)), call.intParam("page", 1), call.intParam("size", 10)));
    }

    /** The user's channels as getUserChannel answers them: the saved ones, else the defaults under 观看. */
    static JSONArray userChannels(Store store, String phone) throws Exception {
        JSONArray saved = store.user(phone).optJSONArray("channels");
        return saved != null ? saved : ContentRoutes.childChannels(store, "2313");
    }

    /** Every channel a user may have: the ones under 观看, then the optional ones. */
    static List<JSONObject> newsChannels(Store store) throws Exception {
        List<JSONObject> all = new ArrayList<>();
        JSONArray defaults = ContentRoutes.childChannels(store, "2313");
        JSONArray pool = store.array("channelPool");
        for (int i = 0; i < defaults.length(); i++) all.add(defaults.getJSONObject(i));
        for (int i = 0; i < pool.length(); i++) all.add(pool.getJSONObject(i));
        return all;
    }

    /** Child channels of a parent: news channels and special columns. */
    static JSONArray children(Store store, String parentId) throws Exception {
        JSONArray children = ContentRoutes.childChannels(store, parentId);
        JSONArray columns = store.array("specialChannels");
        for (int i = 0; i < columns.length(); i++) {
            JSONObject column = columns.getJSONObject(i);
            if (parentId.equals(column.optString("parentId"))) children.put(column);
        }
        return children;
    }

    /** The channel's articles, newest first. */
    static List<JSONObject> newest(Store store, int channelId) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        JSONArray articles = store.array("articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (article.optInt("channelId") == channelId) items.add(article);
        }
        items.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
        return items;
    }

    static int indexOf(JSONArray channels, int channelId) {
        for (int i = 0; i < channels.length(); i++) {
            if (channels.optJSONObject(i).optInt("channelId") == channelId) return i;
        }
        return -1;
    }
}
