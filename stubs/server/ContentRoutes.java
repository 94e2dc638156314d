/** Part of the backend stand-in: app start, menus, channels and the news feed. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentRoutes {

    static void register(BackendServer s) {
        Store store = s.store;
        // 底部与顶部菜单
        s.route("/appChannel/navigation", call -> store.object("navigation"));
        // 开屏广告
        s.route("/appContent/openBanner", call -> store.object("openBanner"));
        // 快讯
        s.route("/appContent/getKXContent", call -> {
            // 每组是两条文章的 id，展开成快讯条目
            JSONArray groups = new JSONArray();
            JSONArray kx = store.array("kx");
            for (int i = 0; i < kx.length(); i++) {
                JSONArray ids = kx.getJSONArray(i);
                JSONArray group = new JSONArray();
                for (int j = 0; j < ids.length(); j++) {
                    JSONObject article = article(store, ids.getInt(j));
                    if (article == null) continue;
                    group.put(new JSONObject().put("id", article.getInt("id")).put("title", article.getString("title"))
                            .put("sourceName", article.optString("sourceName")).put("type", kind(article)));
                }
                groups.put(group);
            }
            JSONObject data = new JSONObject();
            data.put("content", groups);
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
        // 登录用户的频道：用户保存过的（user 的 "channels"），否则是观看下的默认频道
        s.route("/app/UserChannel/getUserChannel", call -> {
            JSONArray saved = store.user(call.requireUser()).optJSONArray("channels");
            return saved != null ? saved : childChannels(store, "2313");
        });
        // 频道下的资讯，按时间倒序分页；推荐频道（recommend）收它所有兄弟频道的资讯
        s.route("/appContent/getContentPage", call -> {
            String channelId = call.param("channelId");
            JSONObject channel = store.find("channels", "channelId", channelId);
            Set<String> channelIds = new HashSet<>();
            channelIds.add(channelId);
            if (channel != null && channel.optBoolean("recommend")) {
                JSONArray siblings = childChannels(store, channel.optString("parentId"));
                for (int i = 0; i < siblings.length(); i++) channelIds.add(siblings.getJSONObject(i).optString("channelId"));
            }
            List<JSONObject> items = new ArrayList<>();
            JSONArray articles = store.array("articles");
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                if (channelIds.contains(article.optString("channelId"))) items.add(article);
            }
            items.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
            return Store.page(new JSONArray(items), call.intParam("page", 1), call.intParam("size", 10));
        });
        // 首页轮播图（旧版）：有 bannerUrl 的资讯
        s.route("/appContent/indexBanner", call -> {
            JSONArray content = new JSONArray();
            JSONArray articles = store.array("articles");
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                if (article.optString("bannerUrl").isEmpty()) continue;
                content.put(new JSONObject().put("id", article.getInt("id")).put("title", article.getString("title"))
                        .put("iconUrl", article.getString("bannerUrl")).put("advertisingFlag", article.optString("advertisingFlag"))
                        .put("outLink", article.optString("outLink")).put("type", kind(article)));
            }
            return new JSONObject().put("content", content);
        });
        // type 1：文字广告（textAds 是资讯 id）；type 2：首页新版轮播图，文章类的标题和类型取自资讯
        s.route("/appContent/getGcLbContent", call -> {
            JSONArray content = new JSONArray();
            if ("1".equals(call.param("type"))) {
                JSONArray ids = store.array("textAds");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject article = article(store, ids.getInt(i));
                    if (article == null) continue;
                    content.put(new JSONObject().put("id", article.getInt("id")).put("title", article.getString("title"))
                            .put("type", kind(article)));
                }
            } else {
                JSONArray banners = store.array("newBanners");
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject banner = new JSONObject(banners.getJSONObject(i).toString());
                    JSONObject article = banner.optInt("type") == 1 ? article(store, banner.optInt("asId")) : null;
                    if (article != null) {
                        banner.put("title", article.getString("title")).put("contentType", kind(article))
                                .put("iconUrl", article.optString("bannerUrl").isEmpty() ? article.getString("iconUrl") : article.getString("bannerUrl"));
                    }
                    content.put(banner);
                }
            }
            return new JSONObject().put("content", content);
        });
        // 专题页：全部专题，和每个专题下的资讯
        s.route("/appChannel/getZTChanneList", call -> {
            JSONArray specials = store.array("specials");
            JSONArray list = new JSONArray();
            for (int i = 0; i < specials.length(); i++) {
                JSONObject special = specials.getJSONObject(i);
                JSONArray contentList = new JSONArray();
                JSONArray articles = store.array("articles");
                for (int j = 0; j < articles.length(); j++) {
                    JSONObject article = articles.getJSONObject(j);
                    if (article.optInt("channelId") != special.getInt("channelId")) continue;
                    contentList.put(new JSONObject().put("id", article.getInt("id")).put("title", article.getString("title"))
                            .put("iconUrl", article.getString("iconUrl")).put("views", article.optString("views")).put("viewSetting", 1));
                }
                list.put(new JSONObject().put("channelId", special.getInt("channelId"))
                        .put("channelName", special.getString("channelName")).put("contentList", contentList));
            }
            return new JSONObject().put("channelList", specials).put("list", list);
        });
        // 直播 tab（直播的路由文件接手前）：直播列表、回放列表、顶部的三条直播
        s.route("/liveStream/getLiveStreamList", call ->
                Store.page(store.array("lives"), call.intParam("page", 1), call.intParam("size", 10)));
        s.route("/appContent/getHFContent", call ->
                Store.page(store.array("replays"), call.intParam("page", 1), call.intParam("size", 10)));
        s.route("/liveStream/getLiveStreamThreeMessage", call -> {
            JSONArray lives = store.array("lives");
            JSONArray top = new JSONArray();
            for (int i = 0; i < lives.length() && i < 3; i++) top.put(lives.get(i));
            return top;
        });
    }

    static JSONObject article(Store store, int id) {
        return store.find("articles", "id", String.valueOf(id));
    }

    /** The type label the app routes a tap by: SP for a video, else the article's type (ZT, ...), else its content type. */
    static String kind(JSONObject article) {
        if (!article.optString("videoUpload").isEmpty()) return "SP";
        String type = article.optString("type");
        return type.isEmpty() ? article.optString("contentType") : type;
    }

    static JSONArray childChannels(Store store, String parentId) throws Exception {
        JSONArray children = new JSONArray();
        JSONArray channels = store.array("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (parentId.equals(channel.optString("parentId"))) children.put(channel);
        }
        return children;
    }
}
