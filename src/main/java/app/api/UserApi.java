/*
 * Builds and sends the signed-in user's requests: live streams and their comments, messages, SMS
 * codes, login and logout, profile edits, phone and third-party binding, uploads, complaints, and
 * history, collection and follow lists. Each method creates a new HttpResponse for one endpoint
 * and stores it in the inherited response field. It fills the request with a string query map,
 * form-style HttpParams or a JSON body, then passes it with the inherited callback to execute or
 * executeWithCache, so outcomes arrive only through that callback. Optional values are mostly left
 * out when StringUtils.isNotEmpty rejects them or a numeric code is zero, so the server sees them
 * as absent rather than blank. deleteAccount is the only method that reads app-wide state, taking
 * the token from AppContext settings.
 */
package app.api;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.dorvatia.AppContext;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.NetworkUtils;
import com.dorvatia.http.RestApi;

import app.util.StringUtils;
import function.enums.PageType;

import callback.ResultCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends NetworkUtils {

    /**
     * Passes the context and result callback to NetworkUtils; every request method sends through
     * the inherited callback field.
     */
    public UserApi(Context context, ResultCallback<HttpResponse> resultCallback) {
        super(context, resultCallback);
    }

    public void fetchLiveState(int liveId) {
        // The live id becomes the query value "id", e.g. 42 is sent as "42".
        response = new HttpResponse(ApiUrls.LIVE_STREAM_STATE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", "" + liveId);
        response.setMapParams(data);
        // The cache flag is fixed at false here but true in fetchServicePhone, so callers cannot
        // choose it for this lookup.
        executeWithCache(false, response, callback);
    }

    public void fetchLiveSynopsis(int liveId) {
        // Same single id parameter as fetchLiveState, but sent through execute with no cache flag.
        response = new HttpResponse(ApiUrls.LIVE_STREAM_SYNOPSIS_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", "" + liveId);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchReplayPage(int page, int size) {
        // Plain paging; both numbers are sent as decimal strings.
        response = new HttpResponse(ApiUrls.HF_CONTENT_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchLiveDetail(int liveId) {
        // Same id-only query as the other live lookups, sent through execute.
        response = new HttpResponse(ApiUrls.LIVE_STREAM_BY_ID_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", "" + liveId);
        response.setMapParams(data);
        execute(response, callback);
    }

    /**
     * Unlike fetchReplayPage, the cache choice comes from the caller and is passed through as given.
     */
    public void fetchLiveList(Boolean cache, int page, int size) {
        // page and size become decimal strings, as in the other paged requests.
        response = new HttpResponse(ApiUrls.LIVE_STREAM_LIST_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        executeWithCache(cache, response, callback);
    }

    public void fetchTopThreeLives() {
        // No parameters; the endpoint alone decides which lives are returned.
        response = new HttpResponse(ApiUrls.LIVE_STREAM_THREE_MESSAGE_URL, RestApi.HttpMethod.GET);
        executeWithCache(false, response, callback);
    }

    public void fetchMessagesByReplySign(int page, int size, int replySign) {
        response = new HttpResponse(ApiUrls.MY_LEAVE_MESSAGE_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        // When replySign equals PageType.我的留言_留言_全部.getValue(), no filter is sent and the server
        // gets paging only; any other value is sent as its decimal string.
        if (replySign != PageType.我的留言_留言_全部.getValue()) {
            data.put("replySign", "" + replySign);
        }
        response.setMapParams(data);
        executeWithCache(false, response, callback);
    }

    public void fetchSysMessagePage(int page, int size) {
        response = new HttpResponse(ApiUrls.MY_SYS_MESSAGE_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void sendSmsCode(String phoneStr, int smsTypeInt, String thirdTypeStr, String openIdStr) {
        // mobile is always in the body; smsType is added only when non-zero, e.g. 2 becomes "2",
        // and thirdType and openId only when non-empty.
        response = new HttpResponse(ApiUrls.SEND_SMS_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phoneStr);
            if (smsTypeInt != 0) {
                json.put("smsType", "" + smsTypeInt);
            }
            if (StringUtils.isNotEmpty(thirdTypeStr)) {
                json.put("thirdType", thirdTypeStr);
            }
            if (StringUtils.isNotEmpty(openIdStr)) {
                json.put("openId", openIdStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    public void fetchServicePhone() {
        // No parameters are sent, and unlike most lookups here the cache flag is true.
        response = new HttpResponse(ApiUrls.APP_VERSION_FIND_URL, RestApi.HttpMethod.GET);
        executeWithCache(true, response, callback);
    }

    public void fetchUserInfo() {
        // No parameters; the server has to identify the user from the request itself, since
        // nothing here names them.
        response = new HttpResponse(ApiUrls.USER_INFO_URL, RestApi.HttpMethod.GET);
        executeWithCache(false, response, callback);
    }

    public void fetchMenuList() {
        response = new HttpResponse(ApiUrls.NAVIGATION_URL, RestApi.HttpMethod.GET);
        executeWithCache(false, response, callback);
    }

    public void logout(String tokenStr) {
        // The token travels as a form parameter of a POST, not in the URL.
        response = new HttpResponse(ApiUrls.LOGOUT_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        params.put("token", tokenStr);
        response.setHttpParams(params);
        executeWithCache(false, response, callback);
    }

    public void loginByAccount(String identity, String pStr) {
        // Both values are always sent, under the keys "identity" and "pStr", with no emptiness
        // checks.
        response = new HttpResponse(ApiUrls.LOGIN_NOW_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        params.put("identity", identity);
        params.put("pStr", pStr);
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void fetchMyCommentPage(int page, int size) {
        response = new HttpResponse(ApiUrls.MY_COMMENT_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchMyLikePage(int page, int size) {
        response = new HttpResponse(ApiUrls.MY_LIKE_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchReplyMyCommentPage(int page, int size) {
        response = new HttpResponse(ApiUrls.REPLY_MY_COMMENT_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void updateByIdAndType(int index, String type) {
        response = new HttpResponse("", RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> data = new HashMap<>();
        // id and type are only sent for a non-zero id
        if (index != 0) {
            data.put("id", "" + index);
            // type is concatenated with "", so a null type reaches the server as the text "null".
            data.put("type", "" + type);
        }
        response.setMapParams(data);
        execute(response, callback);
    }

    public void loginByThirdParty(String openIdStr, String thirdTypeStr, String accessTokenStr) {
        // Each of the three values is added only when non-empty; if all are empty, the POST
        // carries no parameters.
        response = new HttpResponse(ApiUrls.THIRD_LOGIN_OPEN_ID_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        if (StringUtils.isNotEmpty(openIdStr)) {
            params.put("openId", openIdStr);
        }
        if (StringUtils.isNotEmpty(thirdTypeStr)) {
            params.put("thirdType", thirdTypeStr);
        }
        if (StringUtils.isNotEmpty(accessTokenStr)) {
            params.put("accessToken", accessTokenStr);
        }
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void bindThirdPhone(String openIdStr, String thirdTypeStr, String accessTokenStr, String telStr, String codeStr) {
        // Every field is optional in the same way; the SMS code goes out under the key telCode.
        response = new HttpResponse(ApiUrls.THIRD_LOGIN_SMS_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        if (StringUtils.isNotEmpty(openIdStr)) {
            params.put("openId", openIdStr);
        }
        if (StringUtils.isNotEmpty(thirdTypeStr)) {
            params.put("thirdType", thirdTypeStr);
        }
        if (StringUtils.isNotEmpty(accessTokenStr)) {
            params.put("accessToken", accessTokenStr);
        }
        if (StringUtils.isNotEmpty(telStr)) {
            params.put("tel", telStr);
        }
        if (StringUtils.isNotEmpty(codeStr)) {
            params.put("telCode", codeStr);
        }
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void postLiveComment(int id, String comment) {
        response = new HttpResponse(ApiUrls.ADD_LIVE_COMMENT_URL);
        JSONObject json = new JSONObject();
        try {
            // liveId goes into the JSON as a number, not a string, while the comment text is
            // stored as given.
            json.put("liveId", id);
            json.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    public void deleteAccount() {
        // The token read from the settings is concatenated into the URL as a token query parameter
        // rather than set through a parameter map.
        String token = AppContext.getInstance().getSettings().getToken();
        response = new HttpResponse(ApiUrls.UNSUBSCRIBE_URL + "?token=" + token, RestApi.HttpMethod.GET);
        executeWithCache(false, response, callback);
    }

    public void updateUserProfile(String imgStr, String
        nameStr, String signature, int gender, String
                                          areaStr) {
        // Text fields are added only when non-empty, under the server's keys userImgId, realname,
        // signature and areaName.
        response = new HttpResponse(ApiUrls.UPDATE_USER_INFO_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        if (StringUtils.isNotEmpty(imgStr)) {
            params.put("userImgId", imgStr);
        }
        if (StringUtils.isNotEmpty(nameStr)) {
            params.put("realname", nameStr);
        }
        if (StringUtils.isNotEmpty(signature)) {
            params.put("signature", signature);
        }
        // The string form of an int is never empty, so gender is always sent, as an int, including
        // 0.
        if (StringUtils.isNotEmpty("" + gender)) {
            params.put("gender", gender);
        }
        if (StringUtils.isNotEmpty(areaStr)) {
            params.put("areaName", areaStr);
        }
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void changeBindPhone(String bindTelStr, String
        codeStr) {
        // Both values are concatenated with "", so a null phone or code is sent as the text
        // "null"; the JSON POST uses the cache flag true.
        response = new HttpResponse(ApiUrls.CHANGE_BIND_TEL_URL, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("phone", "" + bindTelStr);
            json.put("smsCode", "" + codeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        executeWithCache(true, response, callback);
    }

    public void changePassword(String passwordStr) {
        // Only the new password goes in the JSON body; the exception handling matches the other
        // JSON requests.
        response = new HttpResponse(ApiUrls.CHANGE_PWD_URL, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("password", passwordStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        executeWithCache(true, response, callback);
    }

    public void uploadFile(File uploadFile, String typeStr) {
        // The File object itself is put into HttpParams under uploadFile, and typeStr is added
        // only when non-empty.
        response = new HttpResponse(ApiUrls.UPLOAD_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        params.put("uploadFile", uploadFile);
        if (StringUtils.isNotEmpty(typeStr)) {
            params.put("typeStr", typeStr);
        }
        response.setHttpParams(params);
        executeWithCache(false, response, callback);
    }

    public void loginByAliyun(String accessTokenStr) {
        // accessToken is always sent, even when empty, and the request uses the cache flag true.
        response = new HttpResponse(ApiUrls.ALIYUN_LOGIN_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        params.put("accessToken", accessTokenStr);
        response.setHttpParams(params);
        executeWithCache(true, response, callback);
    }

    public void fetchAreasByParent(int id) {
        // The parent area id is sent as parentId, e.g. 0 is sent as "0" and is not skipped.
        response = new HttpResponse(ApiUrls.AREA_LIST_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("parentId", "" + id);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void bindThirdAccount(int typeInt, String nicknameStr, String
        openIdStr, String headStr) {
        // All four values are turned into strings, e.g. typeInt 2 becomes "2" and a null nickname
        // becomes "null"; the avatar key is spelled HeadImgUrl exactly.
        response = new HttpResponse(ApiUrls.BIND_ACCOUNT_URL, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "" + typeInt);
            json.put("nickname", "" + nicknameStr);
            json.put("openId", "" + openIdStr);
            json.put("HeadImgUrl", "" + headStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        executeWithCache(true, response, callback);
    }

    public void deleteUserHistory(String idsStr) {
        // ids is passed through as one string; the caller does any joining.
        response = new HttpResponse(ApiUrls.DEL_USER_HISTORY_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("ids", idsStr);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void verifyCurrentPhoneCode(String phone, String codeStr) {
        // Same body shape as changeBindPhone, sent to the endpoint that checks the current phone's
        // code.
        response = new HttpResponse(ApiUrls.CHECK_TEL_URL, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("phone", "" + phone);
            json.put("smsCode", "" + codeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        executeWithCache(true, response, callback);
    }

    public void fetchLatestAppVersion(Boolean cache) {
        // form=0 is fixed into the URL itself, and cache comes from the caller.
        response = new HttpResponse(ApiUrls.APP_NEWS_URL + "?form=0", RestApi.HttpMethod.GET);
        executeWithCache(cache, response, callback);
    }

    public void loginBySmsCode(String bindTelStr, String passwordStr) {
        // The second argument is sent under "code", not as a password, and isPhone is always "1".
        response = new HttpResponse(ApiUrls.CODE_LOGIN_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", bindTelStr);
            json.put("isPhone", "1");
            json.put("code", passwordStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.setJsonBody(json);
        execute(response, callback);
    }

    public void deleteUserCollection(String idsStr) {
        // Same shape as deleteUserHistory, sent to the collection endpoint.
        response = new HttpResponse(ApiUrls.DEL_USER_COLLECTION_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("ids", idsStr);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void submitComplaint(String content, String img, int
        contentType, String longitude, String latitude, String
                                        placeName, int complaintType, String tel, String placeDetail) {
        // content and contentType are always sent; complaintType only when non-zero, and each text
        // field only when non-empty.
        response = new HttpResponse(ApiUrls.ADD_COMPLAINT_FEEDBACK_URL, RestApi.HttpMethod.POST, RestApi.RequestType.ParamsQuest);
        HttpParams params = new HttpParams();
        params.put("content", content);
        if (StringUtils.isNotEmpty(img)) {
            params.put("img", img);
        }
        params.put("contentType", contentType);
        if (StringUtils.isNotEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        if (StringUtils.isNotEmpty(latitude)) {
            params.put("latitude", latitude);
        }
        if (StringUtils.isNotEmpty(placeName)) {
            params.put("placeName", placeName);
        }
        if (complaintType != 0) {
            params.put("complaintType", complaintType);
        }
        if (StringUtils.isNotEmpty(tel)) {
            params.put("tel", tel);
        }
        if (StringUtils.isNotEmpty(placeDetail)) {
            params.put("placeDetail", placeDetail);
        }
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void deleteGoods(String deleteId) {
        response = new HttpResponse("", RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.DELETE);
        HttpParams params = new HttpParams();
        params.put("goodsId", "" + deleteId);
        response.setHttpParams(params);
        execute(response, callback);
    }

    public void deleteCulturalFocus(String idsStr) {
        // Same ids-only GET as the other delete methods.
        response = new HttpResponse(ApiUrls.DEL_CULTURAL_FOCUS_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("ids", idsStr);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchAboutUs() {
        // The URL-only constructor is used and nothing is attached, so any parameters come from
        // HttpResponse's own defaults.
        response = new HttpResponse(ApiUrls.ABOUT_US_URL);
        executeWithCache(false, response, callback);
    }

    public void fetchUserHistoryPage(String page, String size) {
        // page is sent exactly as given; concatenating size with "" leaves a string unchanged
        // except that null becomes "null".
        response = new HttpResponse(ApiUrls.USER_HISTORY_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchUserCollectionPage(String page, String size) {
        // Same paging handling as fetchUserHistoryPage, sent to the collection endpoint.
        response = new HttpResponse(ApiUrls.USER_COLLECTION_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", page);
        data.put("size", "" + size);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchComplainTypeList() {
        // No parameters are attached.
        response = new HttpResponse(ApiUrls.COMPLAIN_TYPE_LIST_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    /**
     * 可投诉的景区（单位）列表
     */
    public void fetchCompanyList() {
        response = new HttpResponse(ApiUrls.COMPANY_LIST_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    public void fetchMyCulturalFocusPage(String page, String size, String
        nicknameStr) {
        // nickName is always sent, so an absent nickname arrives as "null" rather than being left
        // out.
        response = new HttpResponse(ApiUrls.MY_CULTURAL_FOCUS_PAGE_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", page);
        data.put("size", "" + size);
        data.put("nickName", "" + nicknameStr);
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchUnfollowedCulturals() {
        // No parameters; the result depends only on the endpoint.
        response = new HttpResponse(ApiUrls.MY_CULTURAL_FOCUS_RELATED_URL, RestApi.HttpMethod.GET);
        execute(response, callback);
    }

    public void fetchOpenBanner() {
        // No parameters, with the cache flag fixed at false.
        response = new HttpResponse(ApiUrls.OPEN_BANNER_URL, RestApi.HttpMethod.GET);
        executeWithCache(false, response, callback);
    }

    public void fetchLiveComments(int page, int size, int id) {
        // The live id goes under "id", and comment is always the literal "all".
        response = new HttpResponse(ApiUrls.LIVE_STREAM_COMMENT_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("size", "" + size);
        data.put("id", "" + id);
        data.put("comment", "all");
        response.setMapParams(data);
        execute(response, callback);
    }

    public void fetchLiveOnlineList(int liveId) {
        // The live id is the only parameter, and the cache flag is false.
        response = new HttpResponse(ApiUrls.LIVE_STREAM_ONLINE_LIST_URL, RestApi.HttpMethod.GET);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", "" + liveId);
        response.setMapParams(data);
        executeWithCache(false, response, callback);
    }

}
