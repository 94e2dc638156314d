/*
 * Describes one HTTP call. Subclasses pass the address, method and body kind to a constructor,
 * which appends the session token to build fullUrl. execute or sendRequest then hands the request
 * to OkGo with a StringCallback. That callback parses each network or cached body as a JSON
 * object, stores its "code" field in code and calls onResponse, whose default marks success.
 * Failures, including bodies that don't parse, go to onError, which sorts them into timeout, error
 * or a recorded exception. The public outcome flags are meant to be read after the callback runs,
 * and body fields must be filled before sendRequest.
 */
package com.dorvatia.http;

import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.dorvatia.AppContext;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonHelper;
import app.util.StringUtils;

/**
 * RestApi基类
 */
public abstract class RestApi {

    public static final String TAG = "RestAPI";

    /**
     * Picks how sendRequest builds the body. POST handles all three kinds, but GET, PUT and DELETE
     * handle only JsonQuest and ParamsQuest, so FileParams with those methods sends nothing and no
     * callback fires.
     */
    public enum RequestType {
        //表单参数请求
        ParamsQuest,
        //JSON请求
        JsonQuest,
        //文件请求 类似表单带文件的情况
        FileParams,
    }

    /**
     * Only POST, GET, PUT and DELETE have branches in sendRequest; the other five make it throw
     * RestApiException.
     */
    public enum HttpMethod {
        POST,
        DELETE,
        GET,
        PUT,
        OPTIONS,
        HEAD,
        PATCH,
        TRACE,
        CONNECT
    }

    /**
     * 30000 ms, the value executeWithDefaultTimeout passes to sendRequest as timeoutMs.
     */
    public static final int TIMEOUT_MS = 30000;

    /**
     * Both are set once by the constructors and together choose the branch in sendRequest.
     */
    public RequestType requestType;
    public HttpMethod method;

    public String url;
    /**
     * Form parameters. getParams creates an empty instance on first use, so readers through the
     * getter never get null.
     */
    public HttpParams params;
    public JSONArray jsonArray;
    public JSONObject jsonObject;

    /**
     * onError reads this field. When it is true, non-timeout failures set error; when it is false,
     * they only record the exception.
     */
    public boolean retry = false;
    /**
     * Not a cache switch: for PUT requests it is passed to OkGo's isSpliceUrl. Caching is
     * controlled by cacheMode alone.
     */
    public boolean useCache = false;
    /**
     * Passed to every OkGo request along with url as the cache key. With the default NO_CACHE,
     * onCacheSuccess is not expected to fire.
     */
    public CacheMode cacheMode = CacheMode.NO_CACHE;
    /**
     * For POST JsonQuest, true sends jsonObject and false sends jsonArray. getJsonObject sets it
     * true and getJsonArray sets it false, so the last of these getters called before sendRequest
     * picks the body.
     */
    public boolean jsonBody = true;

    /**
     * Outcome flags. Every mark method, setException and onError set finished, while success,
     * error and timeout tell the outcomes apart. All stay false until a callback or a logout path
     * runs.
     */
    public boolean finished;
    public boolean cancelled = false;
    public boolean success;
    public boolean error;
    public boolean timeout;
    /**
     * Set from the body's "code" field through RestApiCode.fromCode just before onResponse. It
     * stays null if the body never parses.
     */
    public RestApiCode code;
    public Exception exception;
    public String tag = "";
    public String message;

    /**
     * Extra string parameters. GET appends them to the query string, and the POST form branches
     * send them as form fields. Both constructors create the map, so it is null only if
     * setMapParams is given null.
     */
    public Map<String, String> mapParams;
    /**
     * Returned by getHeaders to most branches; the JSON and form POST branches remove the
     * User-Agent header before adding these.
     */
    public HttpHeaders headers = new HttpHeaders();
    /**
     * url holds the address without the token and fullUrl holds it with the token. Requests go to
     * fullUrl, while url is passed to cacheKey().
     */
    public String fullUrl;


    public boolean isError() {
        return error;
    }

    public Exception getException() {
        return exception;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /**
     * Lazily creates an empty HashMap so callers can put entries without a null check.
     */
    public Map<String, String> getMapParams() {
        if (mapParams == null) {
            mapParams = new HashMap<>();
        }
        return mapParams;
    }

    public boolean isSuccess() {
        return success;
    }


    public boolean isTimeout() {
        return timeout;
    }

    /**
     * 标记请求失败
     */
    public void markError() {
        this.finished = true;
        error = true;

        Map<String, Object> extras = new HashMap<String, Object>();
        String className = getClass().getName();
        extras.put("action", className);
    }

    /**
     * Records the failure without setting error or timeout, so callers see finished plus a
     * non-null exception.
     */
    public void setException(Exception e) {
        this.finished = true;
        this.exception = e;
    }

    /**
     * Ends the request with none of success, error or timeout set; clearAuth and logoutWithMessage
     * rely on this.
     */
    public void markFinished() {
        this.finished = true;
    }


    /**
     * Sets finished before AppContext clears the session, passing null as the message.
     */
    public void clearAuth() {
        markFinished();
        AppContext.getInstance().clearSessionWithMessage(null);
    }

    /**
     * Marks finished first, then logs the user out with message as the logout text.
     */
    public void logoutWithMessage(String message) {
        markFinished();
        AppContext.getInstance().logoutWithMessage(message);
    }


    /**
     * Called by the default onResponse. It sets finished and success only and leaves error and
     * timeout as they were.
     */
    public void markSuccess() {
        this.finished = true;
        this.success = true;
        Map<String, Object> extras = new HashMap<>();
        String className = getClass().getName();
        extras.put("action", className);
    }

    /**
     * Reached from onError for timeout and connection failures; onError clears exception just
     * before calling it.
     */
    public void markTimeout() {
        this.finished = true;
        this.timeout = true;
        Map<String, Object> extras = new HashMap<>();
        String className = getClass().getName();
        extras.put("action", className);
    }

    public String getTag() {
        return tag;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setParams(HttpParams params) {
        this.params = params;
    }

    public void setMapParams(Map<String, String> mapParams) {
        this.mapParams = mapParams;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public RestApi(String url, HttpMethod method, RequestType requestType) {
        this.requestType = requestType;
        this.method = method;
        this.url = url;

        // The token is read once here, so a token stored after construction is not sent by this
        // instance.
        String token = AppContext.getInstance().getSettings().getToken();
        if (!StringUtils.isEmptyString(token)) {
            if (url.contains("?")) {
                fullUrl = url + String.format("&JEECMS-Auth-Token=%s", token);
            } else {
                fullUrl = url + String.format("?JEECMS-Auth-Token=%s", token);
            }

        } else {
            fullUrl = url;
        }

        mapParams = getMapParams();//调用初始化，即使是空的，要不params会为空。
    }

    /**
     * Gives fullUrl the same token query as the three-argument constructor, but
     * HttpResultChecker.getUrlWithParam builds it from a one-entry map instead of a formatted
     * string.
     */
    public RestApi(String url, HttpMethod method, RequestType requestType, boolean tokenAsParam) {
        this.requestType = requestType;
        this.method = method;
        this.fullUrl = url;
        this.url = url;

        String token = AppContext.getInstance().getSettings().getToken();
        if (!StringUtils.isEmptyString(token)) {
            // 令牌作为查询参数拼接到地址中
            HashMap<String, String> map = new HashMap<>();
            map.put("JEECMS-Auth-Token", token);
            this.fullUrl = HttpResultChecker.getUrlWithParam(this.fullUrl, map);
        } else {
            this.fullUrl = url;
        }

        mapParams = getMapParams();
    }


    //默认的retry为True
    public void execute() {
        // Sets the retry field that onError reads.
        this.retry = true;
        executeWithDefaultTimeout(retry);
    }

    /**
     * Forwards retry and TIMEOUT_MS to sendRequest. onError reads the retry field rather than this
     * argument, and only execute sets that field.
     */
    public void executeWithDefaultTimeout(boolean retry) {
        int timeoutMs = TIMEOUT_MS;
        sendRequest(retry, timeoutMs);
    }

    /**
     * Dispatches on method and then requestType, building one OkGo request per pair. Every branch
     * sends to fullUrl (GET adds mapParams to its query), tags with getTag and caches under url,
     * so cache entries don't depend on the token. Methods without a case throw RestApiException
     * before anything is sent.
     */
    public void sendRequest(boolean retry, int timeoutMs) {
        switch (method) {
            case POST:

                if (requestType == RequestType.JsonQuest) {
                    try {
                        // jsonBody reflects the last JSON getter a subclass called. Calling
                        // getJsonObject in this branch sets it back to true.
                        if (jsonBody) {
                            OkGo.post(fullUrl)
                                    .upJson(getJsonObject())
                                    .tag(getTag())
                                    .cacheMode(getCacheMode())
                                    .cacheKey(getUrl())
                                    .removeHeader("User-Agent")
                                    .headers(getHeaders())
                                    .execute(createCallback());

                        } else {
                            OkGo.post(fullUrl)
                                    .upJson(getJsonArray())
                                    .tag(getTag())
                                    .cacheMode(getCacheMode())
                                    .cacheKey(getUrl())
                                    .removeHeader("User-Agent")
                                    .headers(getHeaders())
                                    .execute(createCallback());
                        }
                    } catch (JSONException e) {
                        // getJsonObject declares JSONException. If it is thrown, the request is
                        // not sent, no flag changes and only the stack trace is logged.
                        e.printStackTrace();
                    }
                } else if (requestType == RequestType.ParamsQuest) {
                    if (getParams() != null) {
                        // Sends params and mapParams together as form fields, with the shared
                        // headers.
                        OkGo.post(fullUrl)
                                .cacheMode(getCacheMode())
                                .cacheKey(getUrl())
                                .params(getParams())
                                .params(getMapParams())
                                .removeHeader("User-Agent")
                                .headers(getHeaders())
                                .tag(getTag())
                                .execute(createCallback());
                    } else {
                        OkGo.post(fullUrl)
                                .params(getMapParams())
                                .tag(getTag())
                                .cacheMode(getCacheMode())
                                .cacheKey(getUrl())
                                .execute(createCallback());
                    }
                } else if (requestType == RequestType.FileParams) {
                    OkGo.post(fullUrl)
                            .params(getParams())
                            .tag(getTag())
                            .cacheMode(getCacheMode())
                            .cacheKey(getUrl())
                            .execute(createCallback());
                }
                break;
            case GET:
                if (requestType == RequestType.JsonQuest) {
                    // GET carries no body, so mapParams are merged into the query of fullUrl,
                    // which already holds the token.
                    OkGo.get(HttpResultChecker.getUrlWithParam(fullUrl, getMapParams()))
                            .tag(this)
                            .headers(getHeaders())
                            .tag(getTag())
                            .cacheMode(getCacheMode())
                            .cacheKey(getUrl())
                            .execute(createCallback());
                } else if (requestType == RequestType.ParamsQuest) {
                    OkGo.get(HttpResultChecker.getUrlWithParam(fullUrl, getMapParams()))
                            .tag(getTag())
                            .headers(getHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getUrl())
                            .tag(getTag())
                            .execute(createCallback());
                }
                break;
            case PUT:
                if (requestType == RequestType.JsonQuest) {
                    try {
                        // useCache goes to isSpliceUrl here, so it affects how OkGo places the
                        // parameters, not caching.
                        OkGo.put(fullUrl)
                                .upJson(getJsonObject())
                                .isSpliceUrl(isUseCache())
                                .tag(getTag())
                                .headers(getHeaders())
                                .cacheMode(getCacheMode())
                                .cacheKey(getUrl())
                                .tag(getTag())
                                .execute(createCallback());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestType == RequestType.ParamsQuest) {
                    OkGo.put(fullUrl)
                            .tag(getTag())
                            .params(getParams())
                            .isSpliceUrl(isUseCache())
                            .headers(getHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getUrl())
                            .tag(getTag())
                            .execute(createCallback());
                }
                break;
            case DELETE:
                if (requestType == RequestType.JsonQuest) {
                    try {
                        OkGo.delete(fullUrl)
                                .upJson(getJsonObject())
                                .tag(getTag())
                                .headers(getHeaders())
                                .tag(getTag())
                                .cacheMode(getCacheMode())
                                .cacheKey(getUrl())
                                .execute(createCallback());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestType == RequestType.ParamsQuest) {
                    OkGo.delete(fullUrl)
                            .params(getParams())
                            .tag(getTag())
                            .headers(getHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getUrl())
                            .tag(getTag())
                            .execute(createCallback());
                }
                break;
            default:
                // Reached for OPTIONS, HEAD, PATCH, TRACE and CONNECT. RestApiException is an
                // AssertionError, so callers' catch (Exception) blocks don't stop it.
                throw new RestApiException("不支持的HTTP方法");
        }

    }

    /**
     * Classifies a failure by its cause, or by the exception itself when there is no cause.
     * TimeoutException, ConnectException and SocketTimeoutException count as timeouts and clear
     * exception. Other failures set error and keep exception when retry is true, and only record
     * the exception otherwise. For example, a SocketTimeoutException wrapped by createCallback
     * ends with timeout true and exception null.
     */
    public void onError(Exception exception) {
        this.finished = true;
        this.exception = exception;

        Throwable cause = exception.getCause() != null ? exception.getCause() : exception;
        if (cause instanceof TimeoutException || cause instanceof ConnectException || cause instanceof SocketTimeoutException) {
            this.timeout = true;
            this.exception = null;
            markTimeout();
        } else if (retry) {
            this.error = true;
            this.markError();
        } else {
            setException(exception);
        }
    }

    /**
     * Default handling for every parsed body, cached ones included. It marks success whatever the
     * code field holds; subclasses override it to act on code or the body.
     */
    public void onResponse(JSONObject jsonObject) {
        this.markSuccess();
    }

    public void logResponse(String json) {
        Log.d("response: %s", json);
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /**
     * Creates an empty HttpParams on first call, so the branches in sendRequest always pass a
     * non-null instance.
     */
    public HttpParams getParams() {
        if (params == null) {
            params = new HttpParams();
        }
        return params;
    }

    /**
     * Lazily creates the object and also sets jsonBody to true, so a subclass that fills the body
     * through this getter makes POST send the object.
     */
    public JSONObject getJsonObject() throws JSONException {
        jsonBody = true;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Mirrors getJsonObject but sets jsonBody to false, so filling the array through it makes POST
     * send the array. If both getters are called, the later call decides.
     */
    public JSONArray getJsonArray() {
        jsonBody = false;
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    /**
     * Builds a new StringCallback for each request that routes OkGo results back into this
     * instance. Network and cache deliveries share the same parsing.
     */
    public StringCallback createCallback() {
        return new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The shown text stays "服务器异常"; the underlying exception is its cause, so
                // timeouts reach the timeout branch. Other failures are handled by the retry rule.
                RestApi.this.onError(new Exception("服务器异常", response.getException()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body must be a JSON object. An array or non-JSON text throws
                    // JSONException, which reaches onError with no cause, so the retry rule
                    // decides between error and a recorded exception.
                    JSONObject jsonObject = new JSONObject(response.getBody());
                    // Reads "code" with 0 as the fallback given to JsonHelper.getInt and converts
                    // it before onResponse, so overrides can already read code.
                    int codeValue = JsonHelper.getInt(jsonObject, "code", 0);
                    RestApi.this.code = RestApiCode.fromCode(codeValue);
                    RestApi.this.onResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    RestApi.this.onError(e);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                // With a cache mode that also queries the network, OkGo can deliver both a cached
                // and a network body, so onResponse may run twice for one request.
                super.onCacheSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response.getBody());
                    int codeValue = JsonHelper.getInt(jsonObject, "code", 0);
                    RestApi.this.code = RestApiCode.fromCode(codeValue);
                    RestApi.this.onResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    RestApi.this.onError(e);
                }
            }
        };
    }
}
