/** Part of the backend stand-in: cultural accounts: types, lists, home pages, follows, message boards. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CultureRoutes {
    static void register(BackendServer s) {
        Store store = s.store;
        // 留言与评论同存于 store.comments（点赞走 /usercomment/up），以 leaveMessage 区分，contentId 为 0
        JSONArray seedMessages = store.array("culturalMessages");
        for (int i = 0; i < seedMessages.length(); i++) {
            JSONObject seed = seedMessages.optJSONObject(i);
            try {
                JSONObject message = message(store.nextCommentId.getAndIncrement(), seed.getInt("culturalId"),
                        seed.getString("content"), seed.getString("userName"), seed.getString("userAvatar"), null,
                        time(seed.getString("time")), seed.getJSONArray("imgList"));
                message.put("likeNum", seed.optInt("likeNum"));
                if (!seed.optString("replyContent").isEmpty()) {
                    message.put("replyContent", seed.getString("replyContent"));
                    message.put("replyTimeStamp", time(seed.getString("replyTime")));
                }
                store.comments.add(message);
            } catch (Exception e) {
                throw new IllegalStateException("seed message " + seed, e);
            }
        }

        // 文旅号分类
        s.route("/app/cultural/getCulturalTypeList", call -> store.array("culturalTypes"));
        // 文旅号列表（id 为分类，缺省时全部），带当前用户的关注状态
        s.route("/app/cultural/getCulturals", call -> {
            String typeId = call.param("id");
            JSONArray list = new JSONArray();
            for (JSONObject account : accounts(store)) {
                if (typeId.isEmpty() || typeId.equals(account.optString("typeId"))) list.put(accountRow(store, account, call.user()));
            }
            return Store.page(list, call.intParam("page", 1), call.intParam("size", 10));
        });
        // 推荐的文旅号
        s.route("/app/cultural/getTJCulturalList", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject account : accounts(store)) {
                if (account.optBoolean("recommend")) list.put(accountRow(store, account, call.user()));
            }
            return new JSONObject().put("list", list);
        });
        // 文旅号主页：资料、粉丝数、文章数、获赞数与关注状态
        s.route("/app/cultural/getCultural", call -> {
            JSONObject account = account(store, call.param("id"));
            JSONArray ids = account.getJSONArray("articles");
            int ups = 0;
            for (int i = 0; i < ids.length(); i++) {
                JSONObject article = store.find("articles", "id", ids.getString(i));
                if (article != null) ups += article.optInt("ups");
            }
            JSONObject home = new JSONObject();
            home.put("culturalUserId", account.getInt("id"));
            home.put("culturalName", account.getString("name"));
            home.put("culturalSignature", account.optString("signature"));
            home.put("culturalAvatar", account.optString("avatar"));
            home.put("count", String.valueOf(fans(store, account)));
            home.put("totalContent", String.valueOf(ids.length()));
            home.put("totalUps", String.valueOf(ups));
            home.put("isFocusCultural", follows(store, call.user(), account));
            return home;
        });
        // 关注、取消关注、批量关注
        s.route("/cultural/focus", call -> {
            String user = call.requireUser();
            String id = account(store, call.param("culturalId")).getString("id");
            store.follows.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(id);
            return true;
        });
        s.route("/cultural/unfollow", call -> {
            String user = call.requireUser();
            String id = account(store, call.param("culturalId")).getString("id");
            store.follows.getOrDefault(user, Set.of()).remove(id);
            return false;
        });
        s.route("/app/cultural/batchFocus", call -> {
            String user = call.requireUser();
            List<String> ids = new ArrayList<>();
            for (String id : call.param("ids").split(",")) ids.add(account(store, id.trim()).getString("id"));
            store.follows.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).addAll(ids);
            return true;
        });
        // 文旅号栏目的内容：isNew 为全部文章（最新在前），typeIds 为精选
        s.route("/app/cultural/getPage", call -> {
            List<JSONObject> accounts = new ArrayList<>();
            if (List.of(call.param("channelIds").split(",")).contains(store.seed.optString("culturalChannel"))) {
                accounts = accounts(store);
            }
            return contentPage(store, call, accounts);
        });
        // 某个文旅号的内容
        s.route("/app/cultural/getCulturalContentPageByType", call ->
                contentPage(store, call, List.of(account(store, call.param("userId")))));
        // 我关注的文旅号的内容（未登录时没有关注）
        s.route("/app/userFocus/focusPage", call -> {
            List<JSONObject> accounts = new ArrayList<>();
            for (JSONObject account : accounts(store)) {
                if (follows(store, call.user(), account)) accounts.add(account);
            }
            return contentPage(store, call, accounts);
        });
        // 留言板：所有留言，最新在前，带当前用户的点赞状态与文旅号的回复
        s.route("/app/cultural/getCommentPage", call -> {
            String user = call.user();
            List<JSONObject> messages = new ArrayList<>();
            for (JSONObject comment : store.comments) if (comment.optBoolean("leaveMessage")) messages.add(comment);
            messages.sort(Comparator.comparingLong(c -> -c.optLong("timeStamp")));
            JSONArray list = new JSONArray();
            for (JSONObject message : messages) {
                JSONObject row = new JSONObject();
                row.put("id", message.getInt("id"));
                row.put("culturalId", message.getInt("culturalId"));
                row.put("userName", message.optString("userName"));
                row.put("userAvatar", message.optString("userAvatar"));
                row.put("content", message.getString("content"));
                row.put("sendTimeStamp", message.getLong("timeStamp"));
                row.put("likeNum", String.valueOf(DetailRoutes.likeNum(message, store.commentLikes)));
                row.put("likedFlag", user != null && store.commentLikes.getOrDefault(message.getInt("id"), Set.of()).contains(user) ? 1 : 0);
                row.put("imgList", message.getJSONArray("imgList"));
                boolean replied = message.has("replyContent");
                row.put("replyStatus", replied ? 1 : 0);
                if (replied) {
                    row.put("replyUserName", account(store, message.getString("culturalId")).getString("name"));
                    row.put("replyContent", message.getString("replyContent"));
                    row.put("replyTimeStamp", message.getLong("replyTimeStamp"));
                }
                list.put(row);
            }
            return Store.page(list, call.intParam("page", 1), call.intParam("size", 10));
        });
        // 给文旅号留言；img 为上传得到的资源 id，逗号分隔
        s.route("/usercomment/addLeaveMessage", call -> {
            String user = call.requireUser();
            JSONObject account = account(store, call.param("culturalId"));
            String text = call.param("commentText").trim();
            if (text.isEmpty()) throw new BackendServer.ApiException(BackendServer.FAILED, "留言内容不能为空");
            JSONArray images = new JSONArray();
            for (String id : call.param("img").split(",")) {
                if (!id.trim().isEmpty()) images.put(uploadUrl(s, id.trim()));
            }
            JSONObject profile = store.user(user);
            JSONObject message = message(store.nextCommentId.getAndIncrement(), account.getInt("id"), text,
                    profile.optString("culturalName"), profile.optString("culturalAvatar"), user, System.currentTimeMillis(), images);
            store.comments.add(message);
            return message.getInt("id");
        });
    }

    /** The served address of an uploaded picture (the upload path keeps its files under /upload/). */
    static String uploadUrl(BackendServer s, String resourceId) {
        return s.baseUrl() + "/upload/" + resourceId + ".png";
    }

    static List<JSONObject> accounts(Store store) {
        List<JSONObject> accounts = new ArrayList<>();
        JSONArray array = store.array("culturalAccounts");
        for (int i = 0; i < array.length(); i++) accounts.add(array.optJSONObject(i));
        return accounts;
    }

    /** The account with this id, or a failed call. */
    static JSONObject account(Store store, String id) {
        JSONObject account = store.find("culturalAccounts", "id", id);
        if (account == null) throw new BackendServer.ApiException(BackendServer.FAILED, "文旅号不存在");
        return account;
    }

    static boolean follows(Store store, String user, JSONObject account) {
        return user != null && store.follows.getOrDefault(user, Set.of()).contains(account.optString("id"));
    }

    /** Seed fans plus the users who follow the account now. */
    static int fans(Store store, JSONObject account) {
        int fans = account.optInt("fans");
        for (Set<String> ids : store.follows.values()) if (ids.contains(account.optString("id"))) fans++;
        return fans;
    }

    /** An account as the lists read it (CultureBean). */
    static JSONObject accountRow(Store store, JSONObject account, String user) throws Exception {
        JSONObject row = new JSONObject();
        int id = account.getInt("id");
        boolean followed = follows(store, user, account);
        row.put("id", id).put("culturalId", id).put("culturalUserId", id);
        row.put("name", account.getString("name")).put("culturalName", account.getString("name"));
        row.put("signature", account.optString("signature")).put("culturalSignature", account.optString("signature"));
        row.put("culturalAvatar", account.optString("avatar")).put("headImg", account.optString("avatar"));
        row.put("type", account.optInt("typeId"));
        row.put("count", fans(store, account));
        row.put("isFlag", followed).put("focusFlag", followed ? 1 : 0);
        return row;
    }

    /**
     * A page of the accounts' articles (CultureMostBean), newest first: all of them for isNew, the
     * choice ones for the choice type id; each with its account and whether the user follows it.
     */
    static JSONObject contentPage(Store store, Call call, List<JSONObject> accounts) throws Exception {
        boolean isNew = "true".equals(call.param("isNew"));
        boolean choice = call.param("typeIds").equals(store.seed.optString("culturalChoiceType"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject account : accounts) {
            JSONArray ids = isNew ? account.getJSONArray("articles") : choice ? account.getJSONArray("choice") : new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject article = store.find("articles", "id", ids.getString(i));
                if (article == null) continue;
                JSONObject item = new JSONObject(article.toString());
                item.put("culturalUserId", account.getInt("id"));
                item.put("culturalName", account.getString("name"));
                item.put("culturalSignature", account.optString("signature"));
                item.put("culturalAvatar", account.optString("avatar"));
                item.put("isFlag", follows(store, call.user(), account));
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JSONObject a) -> a.optString("releaseTime")).reversed());
        return Store.page(new JSONArray(items), call.intParam("page", 1), call.intParam("size", 10));
    }

    static JSONObject message(int id, int culturalId, String text, String userName, String userAvatar,
                              String user, long time, JSONArray images) throws Exception {
        JSONObject message = new JSONObject();
        message.put("id", id);
        message.put("leaveMessage", true);
        message.put("contentId", 0);
        message.put("parentId", 0);
        message.put("replyId", 0);
        message.put("culturalId", culturalId);
        message.put("content", text);
        message.put("userName", userName);
        message.put("userAvatar", userAvatar);
        if (user != null) message.put("user", user);
        message.put("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        message.put("timeStamp", time);
        message.put("likeNum", 0);
        message.put("imgList", images);
        return message;
    }

    static long time(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
    }
}
