/** Part of the backend stand-in: app start, menus, channels and the news feed. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentRoutes {

    static void register(BackendServer s) {
        Store store = s.store;
        // 底部与顶部菜单
        s.route("/appChannel/navigation", call -> store.object("navigation"));
        // 开屏广告
        s.route("/appContent/openBanner", call -> store.object("openBanner"));
        // 快讯
        s.route("/appContent/getKXContent", call -> {
            JSONObject data = new JSONObject();
            data.put("content", store.array("kx"));
            return data;
        });
        // 某个父频道下的子频道：未登录时的频道配置
        s.route("/appChannel/getChannelsByParentId", call -> {
            String parent = call.param("parentId");
            JSONArray children = new JSONArray();
            JSONArray channels = store.array("channels");
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                if (parent.equals(channel.optString("parentId"))) children.put(channel);
            }
            return Store.page(children, call.intParam("page", 1), call.intParam("size", 0));
        });
    }
}
