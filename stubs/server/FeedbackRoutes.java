/** Part of the backend stand-in: feedback, complaints and their types and companies. */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class FeedbackRoutes {
    /** contentType as the app sends it (PageType): 景区投诉 1, 稿件举报 2, 意见反馈 3. */
    static final int COMPLAINT = 1;
    static final int FEEDBACK = 3;

    static void register(BackendServer s) {
        Store store = s.store;
        // 提交过的投诉、举报与反馈，最早的在前（测试经 store.array("feedbackSubmitted") 读回）
        JSONArray submitted = new JSONArray();
        try {
            store.seed.put("feedbackSubmitted", submitted);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AtomicInteger nextId = new AtomicInteger(1);

        // 投诉类型 {code, name}
        s.route("/public/getComplainTypeList", call -> store.array("complainTypes"));
        // 可投诉的景区（单位）
        s.route("/work/companyList", call -> store.array("complainCompanies"));
        // 投诉、举报、意见反馈：img 为上传得到的 resourceId，逗号分隔
        s.route("/public/addUserComplaintFeedback", call -> {
            String content = call.param("content").trim();
            int contentType = call.intParam("contentType", 0);
            if (content.isEmpty()) throw refused("请输入内容");
            if (contentType < COMPLAINT || contentType > FEEDBACK) throw refused("未知的提交类型");
            JSONObject record = new JSONObject();
            if (contentType == COMPLAINT) {
                JSONObject type = store.find("complainTypes", "code", call.param("complaintType"));
                if (type == null) throw refused("请选择投诉类型");
                if (call.param("placeName").isEmpty()) throw refused("请选择景区");
                record.put("complaintTypeName", type.getString("name"));
            }
            JSONArray images = new JSONArray();
            for (String id : call.param("img").isEmpty() ? new String[0] : call.param("img").split(",")) {
                if (!store.uploads.containsKey("/upload/" + id.trim() + ".png")) throw refused("图片不存在：" + id);
                images.put(CultureRoutes.uploadUrl(s, id.trim()));
            }
            record.put("id", nextId.getAndIncrement());
            record.put("user", call.user() == null ? "" : call.user());
            record.put("imgList", images);
            for (String key : new String[]{"content", "img", "contentType", "longitude", "latitude", "placeName",
                    "complaintType", "tel", "placeDetail"}) {
                record.put(key, call.param(key));
            }
            record.put("timeStamp", System.currentTimeMillis());
            synchronized (submitted) {
                submitted.put(record);
            }
            return record.getInt("id");
        });
    }

    static BackendServer.ApiException refused(String message) {
        return new BackendServer.ApiException(BackendServer.FAILED, message);
    }
}
