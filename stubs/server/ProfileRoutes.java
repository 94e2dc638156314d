/** Part of the backend stand-in: the user's profile and lists: info, upload, collections, history, follows, comments, notes, areas. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ProfileRoutes {
    static void register(BackendServer s) {
        Store store = s.store;
        AtomicInteger nextUpload = new AtomicInteger(1);

        // 上传文件（头像、留言和反馈的配图）：文件存在 /upload/<id>.png，答 resourceId
        s.route("/member/upload/o_upload", call -> {
            byte[] file = call.files.get("uploadFile");
            if (file == null || file.length == 0) throw failed("请选择文件");
            int id = nextUpload.getAndIncrement();
            store.uploads.put("/upload/" + id + ".png", file);
            return new JSONObject().put("resourceId", id);
        });
        // 修改资料：只改带来的字段；gender 为 0 时不改性别，userImgId 是上传得到的 resourceId
        s.route("/public/updateUserInfo", call -> {
            JSONObject user = store.user(call.requireUser());
            String image = call.param("userImgId");
            if (!image.isEmpty()) {
                if (!store.uploads.containsKey("/upload/" + image + ".png")) throw failed("头像上传失败，请重试");
                user.put("culturalAvatar", CultureRoutes.uploadUrl(s, image));
            }
            String name = call.param("realname").trim();
            if (!name.isEmpty()) {
                if (name.length() < 2 || name.length() > 15) throw failed("昵称长度为2到15个字符");
                user.put("culturalName", name);
            }
            if (!call.param("signature").isEmpty()) user.put("culturalSignature", call.param("signature"));
            int gender = call.intParam("gender", 0);
            if (gender < 0 || gender > 3) throw failed("性别有误");
            if (gender != 0) user.put("sex", gender);
            if (!call.param("areaName").isEmpty()) user.put("area", call.param("areaName"));
            return null;
        });
        // 地区：parentId 的下一级（0 为省）
        s.route("/area/list", call -> {
            JSONArray areas = store.array("areas");
            JSONArray list = new JSONArray();
            for (int i = 0; i < areas.length(); i++) {
                if (areas.getJSONObject(i).optInt("parentId") == call.intParam("parentId", 0)) list.put(areas.get(i));
            }
            return list;
        });

        // 我的收藏：收藏不记时间，按内容发布时间，最新在前
        s.route("/public/getUserCollectionContentPage", call -> {
            List<Integer> ids = new ArrayList<>(store.collections.getOrDefault(call.requireUser(), Set.of()));
            ids.sort(Comparator.comparing((Integer id) -> DetailRoutes.content(store, id).optString("releaseTime")).reversed());
            return contentPage(store, call, ids);
        });
        s.route("/public/delUserCollection", call -> {
            List<Integer> ids = ids(call);
            Set<Integer> collected = store.collections.get(call.requireUser());
            if (collected != null) collected.removeAll(ids);
            return null;
        });
        // 浏览记录：最近看的在前
        s.route("/public/getUserHistoryContentPage", call ->
                contentPage(store, call, store.history.getOrDefault(call.requireUser(), List.of())));
        s.route("/public/delUserHistoryContent", call -> {
            List<Integer> ids = ids(call);
            List<Integer> viewed = store.history.get(call.requireUser());
            if (viewed != null) viewed.removeAll(ids);
            return null;
        });

        // 我关注的文旅号（nickName 按名称筛选）
        s.route("/public/myCulturalFocusPage", call -> {
            Set<String> followed = store.follows.getOrDefault(call.requireUser(), Set.of());
            String nickName = call.param("nickName").trim();
            JSONArray list = new JSONArray();
            for (JSONObject account : CultureRoutes.accounts(store)) {
                if (!followed.contains(account.optString("id")) || !account.optString("name").contains(nickName)) continue;
                list.put(new JSONObject().put("culturalId", account.getInt("id")).put("name", account.getString("name"))
                        .put("headImg", account.optString("avatar")).put("signature", account.optString("signature"))
                        .put("count", String.valueOf(CultureRoutes.fans(store, account))));
            }
            return Store.page(list, call.intParam("page", 1), call.intParam("size", 10));
        });
        // 搜不到已关注的文旅号时，推荐还没关注的
        s.route("/public/myCulturalFocusRelatedPage", call -> {
            String user = call.requireUser();
            JSONArray list = new JSONArray();
            for (JSONObject account : CultureRoutes.accounts(store)) {
                if (!CultureRoutes.follows(store, user, account)) list.put(CultureRoutes.accountRow(store, account, user));
            }
            return list;
        });
        s.route("/public/delCulturalFocus", call -> {
            List<Integer> ids = ids(call);
            Set<String> followed = store.follows.get(call.requireUser());
            for (int id : ids) if (followed != null) followed.remove(String.valueOf(id));
            return null;
        });

        // 互动：回复我的评论、我的评论、赞了我的评论，最新在前
        s.route("/public/replyMyCommentPage", call -> {
            String user = call.requireUser();
            List<JSONObject> replies = new ArrayList<>();
            for (JSONObject reply : store.comments) {
                if (reply.optInt("parentId") == 0 || user.equals(reply.optString("user"))) continue;
                int target = reply.optInt("replyId") != 0 ? reply.optInt("replyId") : reply.optInt("parentId");
                JSONObject mine = DetailRoutes.comment(store.comments, target);
                if (mine == null || !user.equals(mine.optString("user"))) continue;
                replies.add(new JSONObject().put("reAvatar", reply.optString("userAvatar")).put("reUserName", reply.optString("userName"))
                        .put("reContent", reply.getString("content")).put("myContent", mine.getString("content"))
                        .put("time", reply.optString("commentTime")).put("timeStamp", reply.optLong("timeStamp")));
            }
            return newestPage(call, replies);
        });
        s.route("/public/myCommentPage", call -> {
            String user = call.requireUser();
            JSONObject profile = store.user(user);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : store.comments) {
                if (!user.equals(comment.optString("user")) || comment.optBoolean("leaveMessage")) continue;
                JSONObject article = store.find("articles", "id", comment.optString("contentId"));
                if (article == null) continue;
                rows.add(new JSONObject().put("id", comment.getInt("id")).put("name", profile.optString("culturalName"))
                        .put("culturalAvatar", profile.optString("culturalAvatar")).put("myContent", comment.getString("content"))
                        .put("time", comment.optString("commentTime")).put("timeStamp", comment.optLong("timeStamp"))
                        .put("title", article.optString("title")).put("sourceName", article.optString("sourceName"))
                        .put("releaseTime", article.optString("releaseTime")).put("iconUrl", article.optString("iconUrl"))
                        .put("comments", String.valueOf(commentCount(store, article.getInt("id")))));
            }
            return newestPage(call, rows);
        });
        // 赞：谁赞了我的评论（赞不记时间，用被赞评论的时间）
        s.route("/public/myLikePage", call -> {
            String user = call.requireUser();
            List<JSONObject> likes = new ArrayList<>();
            for (JSONObject comment : store.comments) {
                if (!user.equals(comment.optString("user"))) continue;
                for (String phone : store.commentLikes.getOrDefault(comment.getInt("id"), Set.of())) {
                    if (phone.equals(user)) continue;
                    JSONObject liker = store.user(phone);
                    likes.add(new JSONObject().put("reAvatar", liker.optString("culturalAvatar")).put("name", liker.optString("culturalName"))
                            .put("myContent", comment.getString("content")).put("time", comment.optString("commentTime"))
                            .put("timeStamp", comment.optLong("timeStamp")));
                }
            }
            return newestPage(call, likes);
        });

        // 系统消息
        s.route("/public/mySysMessagePage", call -> {
            call.requireUser();
            return Store.page(store.array("profileSysMessages"), call.intParam("page", 1), call.intParam("size", 10));
        });
        // 我给文旅号的留言：replySign 不带为全部，0 未回复，1 已回复
        s.route("/public/myLeaveMessagePage", call -> {
            String user = call.requireUser();
            String sign = call.param("replySign");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject message : store.comments) {
                if (!message.optBoolean("leaveMessage") || !user.equals(message.optString("user"))) continue;
                boolean replied = message.has("replyContent");
                if (!sign.isEmpty() && replied != sign.equals("1")) continue;
                JSONObject account = CultureRoutes.account(store, message.getString("culturalId"));
                JSONArray reList = new JSONArray();
                if (replied) {
                    reList.put(new JSONObject().put("reUserName", account.getString("name")).put("reContent", message.getString("replyContent"))
                            .put("reTime", time(message.getLong("replyTimeStamp"))));
                }
                rows.add(new JSONObject().put("id", message.getInt("id")).put("culturalAvatar", account.optString("avatar"))
                        .put("name", account.getString("name")).put("myContent", message.getString("content"))
                        .put("time", message.optString("commentTime")).put("timeStamp", message.getLong("timeStamp"))
                        .put("ups", String.valueOf(DetailRoutes.likeNum(message, store.commentLikes)))
                        .put("isFlag", replied).put("imgList", message.getJSONArray("imgList")).put("reList", reList));
            }
            return newestPage(call, rows);
        });
    }

    /** A page of articles (CollectBean), in the order of the ids; ids of unknown content are skipped. */
    static JSONObject contentPage(Store store, Call call, List<Integer> ids) throws Exception {
        JSONArray list = new JSONArray();
        for (int id : ids) {
            JSONObject article = store.find("articles", "id", String.valueOf(id));
            if (article == null) continue;
            JSONObject account = accountOf(store, id);
            boolean video = "SP".equals(article.optString("contentType"));
            String type = video ? "SP" : !article.optString("type").isEmpty() ? article.optString("type")
                    : account != null ? "WLH" : article.optString("contentType");
            JSONObject row = new JSONObject().put("id", id).put("title", article.optString("title")).put("type", type)
                    .put("iconUrl", article.optString("iconUrl")).put("sourceName", article.optString("sourceName"))
                    .put("description", article.optString("description")).put("time", article.optString("releaseTime"))
                    .put("channelId", article.optString("channelId")).put("comments", String.valueOf(commentCount(store, id)));
            if (account != null) {
                row.put("culturalName", account.getString("name")).put("culturalAvatar", account.optString("avatar"))
                        .put("culturalUserId", account.getInt("id"));
            }
            list.put(row);
        }
        return Store.page(list, call.intParam("page", 1), call.intParam("size", 10));
    }

    /** The cultural account that published the content, or null. */
    static JSONObject accountOf(Store store, int contentId) {
        for (JSONObject account : CultureRoutes.accounts(store)) {
            JSONArray ids = account.optJSONArray("articles");
            for (int i = 0; ids != null && i < ids.length(); i++) if (ids.optInt(i) == contentId) return account;
        }
        return null;
    }

    static int commentCount(Store store, int contentId) {
        int count = 0;
        for (JSONObject comment : store.comments) if (comment.optInt("contentId") == contentId) count++;
        return count;
    }

    /** The rows newest first, one page of them. */
    static JSONObject newestPage(Call call, List<JSONObject> rows) throws Exception {
        rows.sort(Comparator.comparingLong(r -> -r.optLong("timeStamp")));
        return Store.page(new JSONArray(rows), call.intParam("page", 1), call.intParam("size", 10));
    }

    /** The ids of a delete: "4" or "4,9". */
    static List<Integer> ids(Call call) {
        List<Integer> ids = new ArrayList<>();
        for (String id : call.param("ids").split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw failed("参数有误：" + call.param("ids"));
            }
        }
        return ids;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static BackendServer.ApiException failed(String message) {
        return new BackendServer.ApiException(BackendServer.FAILED, message);
    }
}
