/*
 * Builds and sends the content requests: a cultural item by id, comment, recommended, followed,
 * hot, channel, category and per-user pages, content search and search words, plus follow,
 * unfollow, batch follow and comment submission. Each method creates a new HttpResponse for one
 * ApiUrls endpoint and stores it in the inherited response field. It then attaches either a string
 * query map, form-style HttpParams or a JSON body, and passes the request with the inherited
 * callback to execute or executeWithCache. Every method returns void, so results reach the caller
 * only through the ResultCallback given at construction.
 */
package app.api;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.NetworkUtils;
import com.dorvatia.http.RestApi;

import app.util.StringUtils;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CultureApi extends NetworkUtils {

    /**
     * Hands the context and result callback to NetworkUtils; each request method below sends
     * through the inherited callback field rather than taking a callback of its own.
     */
    public CultureApi(Context context, ResultCallback<HttpResponse> resultCallback) {
        super(context, resultCallback);
    }

    public void fetchCulturalById(String cultureIdStr) {
        // The id string goes out unchanged as the single query parameter "id", and the request
        // goes through execute rather than the cache variant.
        response = new HttpResponse(ApiUrls.CULTURAL_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", cultureIdStr);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchCulturalCommentPage(int page, int size) {
        response = new HttpResponse(ApiUrls.CULTURAL_COMMENT_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // Page numbers are turned into query strings by concatenation, so page 1 and size 20 are
        // sent as "1" and "20"; the cache flag is fixed at false.
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        executeWithCache(false, response, callback);
    }

    public void fetchRecommendedCulturals() {
        // No parameters are attached, so the endpoint alone decides what is returned.
        response = new HttpResponse(ApiUrls.TJ_CULTURAL_LIST_URL, RestApi.HttpMethod.GET);
        executeWithCache(false, response, callback);
    }

    public void fetchFollowedContentPage(int page, int size) {
        response = new HttpResponse(ApiUrls.USER_FOCUS_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        // Besides paging, isNew is always sent as the literal "true" for this feed.
        data.put("isNew", "true");
        response.setMapParams(data);
        executeWithCache(false, response, callback);
    }

    public void fetchHotContentPage(int page, int size, Boolean cache) {
        // The caller's cache choice is passed straight to executeWithCache, unlike the fixed false
        // used by the other paged feeds in this class.
        response = new HttpResponse(ApiUrls.HOT_CONTENT_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        executeWithCache(cache, response, callback);
    }

    public void searchContent(String typeIdStr, String keywordStr, int page, int size) {
        // POST with ParamsQuest, using HttpParams instead of a string map; all four keys are
        // always sent, with typeId and keyword exactly as given.
        response = new HttpResponse(ApiUrls.SEARCH_CONTENT_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        params.put("typeId", typeIdStr);
        params.put("keyword", keywordStr);
        params.put("page", "" + page);
        params.put("size", "" + size);
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void unfollowCultural(String cultureIdStr) {
        response = new HttpResponse(ApiUrls.CULTURAL_UNFOLLOW_URL);
        // The body holds only culturalId; if put throws JSONException, the trace is printed and
        // the request is still sent with the object as it stands.
        JSONObject json = new JSONObject();
        try {
            json.put("culturalId", cultureIdStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    public void followCultural(String cultureIdStr) {
        // Same body shape as unfollowCultural, sent to the follow endpoint instead.
        response = new HttpResponse(ApiUrls.CULTURAL_FOCUS_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("culturalId", cultureIdStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    public void fetchUserCulturalPage(String userIdStr, int page, int size, int tabIndex) {
        response = new HttpResponse(ApiUrls.CULTURAL_CONTENT_BY_TYPE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", userIdStr);
        // tabIndex 0 asks for the newest items with isNew=true; any other tab is sent as a type
        // filter instead, e.g. tabIndex 3 gives typeIds "3", so the two keys never appear
        // together.
        if (tabIndex == 0) {
            data.put("isNew", "true");
        } else {
            data.put("typeIds", "" + tabIndex);
        }
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchCulturalChannelPage(int tabIndex, int page, int size) {
        response = new HttpResponse(ApiUrls.CULTURAL_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // channelIds is always the label of PageType.文旅号栏目id, so this feed stays within that one
        // channel whatever tab is chosen.
        data.put("channelIds", PageType.文旅号栏目id.getLabel());
        // The two checks are exclusive: tab 0 adds isNew, and any other tab adds typeIds with its
        // number as text.
        if (tabIndex == 0) {
            data.put("isNew", "true");
        }
        if (tabIndex != 0) {
            data.put("typeIds", "" + tabIndex);
        }
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        executeWithCache(false, response, callback);
    }

    public void fetchCulturalCategoryPage(int typeId, int page, int size) {
        response = new HttpResponse(ApiUrls.CULTURALS_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // A typeId of 0 leaves out "id" entirely, so only page and size reach the server.
        if (typeId != 0) {
            data.put("id", "" + typeId);
        }
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        executeWithCache(false, response, callback);
    }

    public void fetchCulturalTypeList(Boolean cache) {
        // No parameters; cache comes from the caller as in fetchHotContentPage.
        response = new HttpResponse(ApiUrls.CULTURAL_TYPE_LIST_URL, RestApi.HttpMethod.GET);
        executeWithCache(cache, response, callback);
    }

    public void fetchSearchWordList(int top) {
        response = new HttpResponse(ApiUrls.SEARCH_WORD_LIST_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // The requested number of words is sent under the key "count".
        data.put("count", "" + top);
        response.setMapParams(data);
        executeWithCache(false, response, callback);
    }

    public void batchFollowCultural(String followIds) {
        response = new HttpResponse(ApiUrls.BATCH_FOCUS_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        // followIds is sent as one "ids" value exactly as given; no splitting or joining happens
        // here.
        params.put("ids", followIds);
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void submitCulturalComment(String userIdStr, String comment, String img) {
        response = new HttpResponse(ApiUrls.ADD_LEAVE_MESSAGE_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("culturalId", userIdStr);
            json.put("commentText", comment);
            // commentText is always present, while img is added only when StringUtils.isNotEmpty
            // accepts it, so a blank image leaves the key out.
            if (StringUtils.isNotEmpty(img)) {
                json.put("img", img);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

}
