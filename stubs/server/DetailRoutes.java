/** Part of the backend stand-in: news and video details: view counts, details, comments and their likes, collections. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DetailRoutes {
    static void register(BackendServer s) {
        Store store = s.store;
        // kept in the store, which the profile, video and culture areas read too
        Map<Integer, AtomicInteger> views = store.views;
        Map<String, Set<Integer>> collections = store.collections;
        List<JSONObject> comments = store.comments;
        Map<Integer, Set<String>> commentLikes = store.commentLikes;
        AtomicInteger nextCommentId = store.nextCommentId;
        JSONArray seedComments = store.array("detailComments");
        for (int i = 0; i < seedComments.length(); i++) {
            JSONObject comment = seedComments.optJSONObject(i);
            try {
                comment.put("timeStamp", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(comment.optString("commentTime")).getTime());
            } catch (Exception e) {
                throw new IllegalStateException("seed comment " + comment, e);
            }
            comments.add(comment);
            nextCommentId.set(Math.max(nextCommentId.get(), comment.optInt("id") + 1));
        }

        // 浏览数加一
        s.route("/content/view", call -> {
            int id = call.intParam("id", 0);
            return views.computeIfAbsent(id, k -> new AtomicInteger(baseViews(store, k))).incrementAndGet();
        });
        // 内容详情：内容的字段，加上详情的补充字段，以及当前用户的收藏状态
        s.route("/appContent/getContentDetail", call -> {
            int id = call.intParam("id", 0);
            JSONObject item = content(store, id);
            JSONObject detail = new JSONObject(item.toString());
            JSONObject extra = store.object("detailExtras").optJSONObject(String.valueOf(id));
            JSONObject defaults = store.object("detailDefaults");
            for (Iterator<String> keys = defaults.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!detail.has(key)) detail.put(key, defaults.get(key));
            }
            for (Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                detail.put(key, extra.get(key));
            }
            detail.put("txt", item.optString("content", detail.optString("txt")));
            detail.put("desc", detail.optString("description"));
            if (!detail.has("releaseTime")) detail.put("releaseTime", detail.optString("time"));
            JSONObject channel = store.find("channels", "channelId", detail.optString("channelId"));
            if (channel == null) channel = store.find("specials", "channelId", detail.optString("channelId"));
            if (channel != null) detail.put("channelName", channel.optString("channelName"));
            AtomicInteger viewed = views.get(id);
            detail.put("views", String.valueOf(viewed == null ? baseViews(store, id) : viewed.get()));
            int collectors = 0;
            for (Set<Integer> ids : collections.values()) if (ids.contains(id)) collectors++;
            detail.put("collects", item.optInt("collects") + collectors);
            int count = 0;
            for (JSONObject comment : comments) if (comment.getInt("contentId") == id) count++;
            detail.put("comments", String.valueOf(count));
            String user = call.user();
            if (user != null) store.viewed(user, id);
            JSONObject account = detail.optJSONObject("WLH");
            if (account != null) {
                account = new JSONObject(account.toString());
                account.put("likeFlag", user != null && store.follows.getOrDefault(user, Set.of()).contains(account.optString("culturalUserId")));
                detail.put("WLH", account);
            }
            detail.put("collectFlag", user != null && collections.getOrDefault(user, Set.of()).contains(id));
            return detail;
        });
        // 评论分页：一级评论按 sort（1 最热，2 最新）排序，每条带它的回复 childList
        s.route("/appUserComment/getCommentPage", call -> {
            int contentId = call.intParam("contentId", 0);
            String user = call.user();
            List<JSONObject> top = new ArrayList<>();
            for (JSONObject comment : comments) {
                if (comment.getInt("contentId") == contentId && comment.optInt("parentId") == 0) top.add(comment);
            }
            Comparator<JSONObject> newest = Comparator.comparingLong(c -> -c.optLong("timeStamp"));
            if ("1".equals(call.param("sort"))) {
                top.sort(Comparator.<JSONObject>comparingInt(c -> -likeNum(c, commentLikes)).thenComparing(newest));
            } else {
                top.sort(newest);
            }
            JSONArray list = new JSONArray();
            for (JSONObject comment : top) {
                JSONObject row = commentRow(comment, user, commentLikes);
                JSONArray children = new JSONArray();
                for (JSONObject reply : comments) {
                    if (reply.optInt("parentId") != comment.getInt("id")) continue;
                    JSONObject child = commentRow(reply, user, commentLikes);
                    // 回复的是哪一条（一级评论或其下的回复）的作者
                    JSONObject target = comment(comments, reply.optInt("replyId"));
                    child.put("reUserName", (target == null ? comment : target).optString("userName"));
                    children.put(child);
                }
                row.put("childList", children);
                list.put(row);
            }
            return Store.page(list, call.intParam("page", 1), call.intParam("size", 10));
        });
        // 发表评论或回复（parentId、replyId 为 0 时是一级评论）
        s.route("/usercomment", call -> {
            String user = call.requireUser();
            int contentId = call.intParam("contentId", 0);
            content(store, contentId);
            String text = call.param("commentText").trim();
            if (text.isEmpty()) throw new BackendServer.ApiException(BackendServer.FAILED, "评论内容不能为空");
            int parentId = call.intParam("parentId", 0);
            int replyId = call.intParam("replyId", 0);
            if (parentId != 0 && comment(comments, parentId) == null) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "回复的评论不存在");
            }
            JSONObject profile = store.user(user);
            JSONObject comment = new JSONObject();
            long now = System.currentTimeMillis();
            comment.put("id", nextCommentId.getAndIncrement());
            comment.put("contentId", contentId);
            comment.put("parentId", parentId);
            comment.put("replyId", parentId == 0 ? 0 : replyId);
            comment.put("content", text);
            comment.put("userName", profile.optString("culturalName"));
            comment.put("userAvatar", profile.optString("culturalAvatar"));
            comment.put("user", user);
            comment.put("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
            comment.put("timeStamp", now);
            comment.put("likeNum", 0);
            comments.add(comment);
            return comment.getInt("id");
        });
        // 评论点赞与取消点赞
        s.route("/usercomment/up", call -> likeComment(call, comments, commentLikes, true));
        s.route("/usercomment/cancel/up", call -> likeComment(call, comments, commentLikes, false));
        // 收藏与取消收藏
        s.route("/usercollections", call -> {
            String user = call.requireUser();
            int id = call.intParam("contentId", 0);
            content(store, id);
            collections.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(id);
            return true;
        });
        s.route("/member/usercollections/recall", call -> {
            String user = call.requireUser();
            collections.getOrDefault(user, Set.of()).remove(call.intParam("contentId", 0));
            return false;
        });
    }

    /** The article with this id, or a failed call. */
    static JSONObject content(Store store, int id) {
        JSONObject item = store.find("articles", "id", String.valueOf(id));
        if (item == null) throw new BackendServer.ApiException(BackendServer.FAILED, "内容不存在");
        return item;
    }

    static int baseViews(Store store, int id) {
        JSONObject item = store.find("articles", "id", String.valueOf(id));
        return item == null ? 0 : item.optInt("views");
    }

    static JSONObject comment(List<JSONObject> comments, int id) {
        for (JSONObject comment : comments) if (comment.optInt("id") == id) return comment;
        return null;
    }

    static int likeNum(JSONObject comment, Map<Integer, Set<String>> likes) {
        return comment.optInt("likeNum") + likes.getOrDefault(comment.optInt("id"), Set.of()).size();
    }

    /** A comment as the app reads it, with the like state of the signed-in user. */
    static JSONObject commentRow(JSONObject comment, String user, Map<Integer, Set<String>> likes) throws Exception {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "content", "userName", "userAvatar", "commentTime", "timeStamp"}) {
            row.put(key, comment.get(key));
        }
        row.put("commentShowTime", comment.getString("commentTime"));
        row.put("likeNum", String.valueOf(likeNum(comment, likes)));
        row.put("likeFlag", user != null && likes.getOrDefault(comment.getInt("id"), Set.of()).contains(user));
        return row;
    }

    static Object likeComment(Call call, List<JSONObject> comments, Map<Integer, Set<String>> likes, boolean up) throws Exception {
        String user = call.requireUser();
        int id = call.intParam("commentId", 0);
        JSONObject comment = comment(comments, id);
        if (comment == null) throw new BackendServer.ApiException(BackendServer.FAILED, "评论不存在");
        Set<String> users = likes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        if (up) users.add(user); else users.remove(user);
        return likeNum(comment, likes);
    }

}
