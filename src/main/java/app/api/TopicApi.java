/*
 * Wraps the topic endpoints in the same way as the other API classes. Each method stores a new
 * HttpResponse in the inherited response field, adds a query map or JSON body, and hands it with
 * the inherited callback to execute.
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
 * 风险等级接口
 */
public class TopicApi extends NetworkUtils {

    public TopicApi(Context context, ResultCallback<HttpResponse> resultCallback) {
        super(context, resultCallback);
    }

    /**
     * 风险等级页顶部轮播
     */
    public void fetchTopicBanner() {
        response = new HttpResponse(ApiUrls.TOP_BANNER_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 风险等级列表
     */
    public void fetchTopicList() {
        response = new HttpResponse(ApiUrls.TOP_LIST_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 浏览数加一
     */
    public void addTopicView(String keyword) {
        response = new HttpResponse(ApiUrls.ADD_TOP_VIEW_URL);
        JSONObject json = new JSONObject();
        try {
            // The keyword is sent as topUuid in a JSON body here, but as a topUuid query parameter
            // in fetchTopicDetailByUuid; a JSONException is only printed, and the request still
            // goes out.
            json.put("topUuid", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    /**
     * 风险等级详情
     */
    public void fetchTopicDetailByUuid(String keyword) {
        response = new HttpResponse(ApiUrls.TOP_DETAIL_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("topUuid", keyword);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * 同一类型的各期
     */
    public void fetchTopicsByType(String topType) {
        response = new HttpResponse(ApiUrls.TOP_GROUP_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        // topType is passed through unchanged as a query parameter.
        data.put("topType", topType);
        response.setMapParams(data);
        execute(response, callback);
    }
}
