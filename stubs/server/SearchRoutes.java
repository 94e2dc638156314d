/** Part of the backend stand-in: search words, hot content and search over the seed articles. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SearchRoutes {
    /** 搜索结果页各 tab 的 typeId（PageType 搜索_*） */
    static final String ALL = "0", NEWS = "1", CULTURAL = "2", VIDEO = "3", SPECIAL = "4";

    static void register(BackendServer s) {
        Store store = s.store;
        // 热搜词：seed 里按热度排好的词，取前 count 个
        s.route("/searchWord/list", call -> {
            JSONArray words = store.array("searchWords");
            int count = call.intParam("count", words.length());
            JSONArray list = new JSONArray();
            for (int i = 0; i < words.length() && i < count; i++) list.put(words.get(i));
            return new JSONObject().put("list", list);
        });
        // 热搜榜：资讯（广告除外）按当前浏览量倒序；最新一天发布的标 ZX（新），其余标 RM（热）
        s.route("/appContent/getHotContent", call -> {
            List<JSONObject> items = new ArrayList<>();
            String newestDay = "";
            for (JSONObject article : articles(store)) {
                if (isAd(article)) continue;
                items.add(article);
                String day = day(article);
                if (day.compareTo(newestDay) > 0) newestDay = day;
            }
            items.sort(Comparator.comparingInt((JSONObject a) -> -views(store, a)));
            JSONArray list = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                JSONObject article = items.get(i);
                String type = day(article).equals(newestDay) ? "ZX" : "RM";
                list.put(row(article, type).put("views", views(store, article)));
            }
            return Store.page(list, call.intParam("page", 1), call.intParam("size", 10));
        });
        // 搜索：keyword 出现在资讯的标题、摘要或正文里，或专题、专题栏目、文旅号的名字里；typeId 决定哪一类
        s.route("/appContent/search", call -> {
            String keyword = call.param("keyword").trim().toLowerCase();
            String typeId = call.param("typeId");
            JSONArray list = new JSONArray();
            if (keyword.isEmpty()) return Store.page(list, 1, 10);
            if (typeId.equals(ALL) || typeId.equals(SPECIAL)) {
                for (JSONObject special : objects(store.array("specials"))) {
                    if (!matches(keyword, special.optString("channelName"), special.optString("description"))) continue;
                    list.put(new JSONObject().put("id", special.getInt("channelId")).put("contentId", special.getInt("channelId"))
                            .put("type", "ZTZY").put("title", special.getString("channelName"))
                            .put("originalTitle", special.getString("channelName"))
                            .put("iconUrl", special.optString("iconUrl")).put("sourceName", "专题"));
                }
                for (JSONObject column : objects(store.array("specialChannels"))) {
                    if (!matches(keyword, column.optString("channelName"))) continue;
                    JSONObject special = store.find("specials", "channelId", column.optString("parentId"));
                    list.put(new JSONObject().put("id", column.getInt("channelId")).put("contentId", column.getInt("channelId"))
                            .put("type", "ZTLM").put("title", column.getString("channelName"))
                            .put("originalTitle", column.getString("channelName"))
                            .put("iconUrl", column.optString("imageIoc"))
                            .put("sourceName", special == null ? "专题" : special.optString("channelName")));
                }
            }
            String user = call.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject article : articles(store)) {
                if (isAd(article)) continue;
                boolean video = "SP".equals(article.optString("contentType"));
                boolean special = "ZT".equals(article.optString("type"));
                JSONObject account = account(store, article);
                boolean hit = matches(keyword, article.optString("title"), article.optString("description"),
                        article.optString("content").replaceAll("<[^>]*>", ""));
                boolean accountHit = account != null
                        && matches(keyword, account.optString("name"), account.optString("signature"));
                // 文旅号发的非视频资讯：综合与文旅号里带上文旅号，文旅号名字搜到的也算
                boolean cultural = account != null && !video && (typeId.equals(ALL) || typeId.equals(CULTURAL));
                if (cultural ? !(hit || accountHit) : !hit) continue;
                JSONObject row;
                if (cultural) {
                    JSONObject info = CultureRoutes.accountRow(store, account, user);
                    row = row(article, "WLH");
                    for (String key : new String[]{"culturalUserId", "culturalName", "culturalSignature", "culturalAvatar", "isFlag"}) {
                        row.put(key, info.get(key));
                    }
                } else if (typeId.equals(ALL)
                        || typeId.equals(NEWS) && !video && !special
                        || typeId.equals(VIDEO) && video
                        || typeId.equals(SPECIAL) && special) {
                    row = row(article, video ? "SP" : article.optString("type").isEmpty()
                            ? article.optString("contentType") : article.optString("type"));
                } else {
                    continue;
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.optString("releaseTime")).reversed());
            for (JSONObject row : rows) list.put(row);
            return Store.page(list, call.intParam("page", 1), call.intParam("size", 10));
        });
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.optJSONObject(i));
        return list;
    }

    static List<JSONObject> articles(Store store) {
        return objects(store.array("articles"));
    }

    static boolean isAd(JSONObject article) {
        return "是".equals(article.optString("advertisingFlag"));
    }

    static String day(JSONObject article) {
        String time = article.optString("releaseTime");
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /** The article's views now: the detail page's count once opened, else the seed's. */
    static int views(Store store, JSONObject article) {
        java.util.concurrent.atomic.AtomicInteger viewed = store.views.get(article.optInt("id"));
        return viewed == null ? article.optInt("views") : viewed.get();
    }

    static boolean matches(String keyword, String... texts) {
        for (String text : texts) if (text != null && text.toLowerCase().contains(keyword)) return true;
        return false;
    }

    /** The cultural account that published the article, or null. */
    static JSONObject account(Store store, JSONObject article) {
        for (JSONObject account : CultureRoutes.accounts(store)) {
            JSONArray ids = account.optJSONArray("articles");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (ids.optInt(i) == article.optInt("id")) return account;
            }
        }
        return null;
    }

    /** An article as a search row (SearchResultBean). */
    static JSONObject row(JSONObject article, String type) throws Exception {
        long time = 0;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(article.optString("releaseTime")).getTime();
        } catch (java.text.ParseException ignored) {
        }
        return new JSONObject().put("id", article.getInt("id")).put("contentId", article.getInt("id"))
                .put("type", type).put("title", article.optString("title"))
                .put("contentType", article.optString("contentType")).put("timeStamp", String.valueOf(time))
                .put("releaseTime", article.optString("releaseTime")).put("sourceName", article.optString("sourceName"))
                .put("sourceLink", article.optString("outLink")).put("iconUrl", article.optString("iconUrl"))
                .put("videoUpload", article.optString("videoUpload"));
    }
}
