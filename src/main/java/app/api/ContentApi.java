/*
 * Wraps the content endpoints. Each method builds a fresh HttpResponse for one URL and attaches
 * either query parameters through setMapParams or a JSON body through setJsonBody. It then passes
 * the request with the inherited callback to execute, or to executeWithCache for comment likes.
 * The request is stored in the inherited response field, which every call overwrites, so that
 * field holds only the latest request. Results arrive through the callback rather than as return
 * values.
 */
package app.api;

import android.content.Context;

import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.NetworkUtils;
import com.dorvatia.http.RestApi;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容接口：频道、资讯、专题、评论和收藏
 */
public class ContentApi extends NetworkUtils {

    /**
     * Both arguments go to NetworkUtils; the methods below pass its callback field to every
     * request, so one callback receives all of this instance's responses.
     */
    public ContentApi(Context context, ResultCallback<HttpResponse> resultCallback) {
        super(context, resultCallback);
    }

    /**
     * 快讯列表
     */
    public void fetchFlashNews() {
        // Requests built with RestApi.HttpMethod.GET send a query map; those built without a
        // method carry a JSON body instead.
        response = new HttpResponse(ApiUrls.KX_CONTENT_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 文字广告（type 1）
     */
    public void fetchTextAds() {
        response = new HttpResponse(ApiUrls.GC_LB_CONTENT_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // The type value is sent as the string "1"; fetchNewIndexBanner uses the same key with "2"
        // on another URL.
        data.put("type", "1");
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 首页轮播图
     */
    public void fetchIndexBanner() {
        response = new HttpResponse(ApiUrls.INDEX_BANNER_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 首页新版轮播图（type 2）
     */
    public void fetchNewIndexBanner() {
        response = new HttpResponse(ApiUrls.GC_LB_CONTENT_SECOND_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "2");
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 登录用户的频道
     */
    public void fetchUserChannels() {
        response = new HttpResponse(ApiUrls.USER_CHANNEL_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 某个父频道下的子频道
     */
    public void fetchChannelsByParent(int page, int size, int parentId) {
        response = new HttpResponse(ApiUrls.CHANNELS_BY_PARENT_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // Integers become strings by concatenation; for example, parentId 7, page 1 and size 20
        // give the map {parentId=7, page=1, size=20}.
        data.put("parentId", "" + parentId);
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 用户还没添加的频道
     */
    public void fetchUnsavedChannels() {
        response = new HttpResponse(ApiUrls.UNSAVED_USER_CHANNEL_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 保存用户的频道，channelIds 以逗号分隔
     */
    public void saveChannels(String channelIds) {
        // The id string goes into the body unchanged; joining the ids with commas is left to the
        // caller.
        response = new HttpResponse(ApiUrls.SAVE_USER_CHANNEL_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("channelIds", channelIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    /**
     * 专题列表
     */
    public void fetchSpecialList() {
        response = new HttpResponse(ApiUrls.ZT_CHANNEL_LIST_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 专题首页：专题信息和它的子栏目
     */
    public void fetchSpecialInfo(String id) {
        response = new HttpResponse(ApiUrls.ZT_CONTENT_INFO_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // Here the id travels as a string query parameter, whereas addContentView sends an int id
        // in a JSON body.
        data.put("id", id);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 频道下的内容分页
     */
    public void fetchContentByChannel(String channelId, int page, int size, int type) {
        response = new HttpResponse(ApiUrls.CONTENT_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // channelId is passed through as given, while page, size and type are integers converted
        // as above.
        data.put("channelId", channelId);
        data.put("page", "" + page);
        data.put("size", "" + size);
        data.put("type", "" + type);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 观察列表
     */
    public void fetchObserveFeed(int page, int size) {
        response = new HttpResponse(ApiUrls.OBSERVE_LIST_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // fetchObserveFeed and fetchOpinionFeed build identical page and size maps and differ only
        // in URL.
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 观点列表
     */
    public void fetchOpinionFeed(int page, int size) {
        response = new HttpResponse(ApiUrls.VIEW_POINT_LIST_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 浏览数加一，成功后再取详情
     */
    public void addContentView(int id) {
        // Only the view increment is sent here; the detail itself is requested separately through
        // fetchContentDetailById.
        response = new HttpResponse(ApiUrls.CONTENT_VIEW_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    /**
     * 内容详情
     */
    public void fetchContentDetailById(String id) {
        response = new HttpResponse(ApiUrls.CONTENT_DETAIL_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 收藏内容
     */
    public void collectContent(int id) {
        response = new HttpResponse(ApiUrls.USER_COLLECTIONS_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("contentId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    /**
     * 取消收藏内容
     */
    public void uncollectContent(int id) {
        // Sends the same contentId body as collectContent, but to the recall URL.
        response = new HttpResponse(ApiUrls.COLLECTION_RECALL_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("contentId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    /**
     * 评论分页，sort 为排序方式
     */
    public void fetchComments(int contentId, String sort, int page, int size) {
        response = new HttpResponse(ApiUrls.COMMENT_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("contentId", "" + contentId);
        // sort is put into the map unchanged, next to the stringified contentId, page and size.
        data.put("sort", sort);
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 发表评论；replyParentId 和 replyId 都是 0 时是一级评论
     */
    public void postComment(int contentId, String text, int replyParentId, int replyId) {
        response = new HttpResponse(ApiUrls.USER_COMMENT_URL);
        JSONObject json = new JSONObject();
        try {
            // All four fields are always written, so a top-level comment still sends parentId and
            // replyId as 0.
            json.put("contentId", contentId);
            json.put("commentText", text);
            json.put("parentId", replyParentId);
            json.put("replyId", replyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    /**
     * 给评论点赞
     */
    public void likeComment(int commentId, Boolean cache) {
        response = new HttpResponse(ApiUrls.COMMENT_UP_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("commentId", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        // The cache flag is handed straight to executeWithCache; unlikeComment sends the same body
        // and flag to the cancel URL.
        executeWithCache(cache, response, callback);
    }

    /**
     * 取消评论点赞
     */
    public void unlikeComment(int commentId, Boolean cache) {
        response = new HttpResponse(ApiUrls.COMMENT_CANCEL_UP_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("commentId", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        executeWithCache(cache, response, callback);
    }
}
