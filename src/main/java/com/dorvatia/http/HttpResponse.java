/*
 * Wraps one request to a URL together with a ResultCallback. The parent RestApi runs it;
 * onResponse or onError then fill message, data and code and call deliver. The constructors
 * default to POST with RequestType.JsonQuest, and the two three-argument forms differ only in
 * argument order.
 */
package com.dorvatia.http;

import com.lzy.okgo.model.HttpParams;

import callback.ResultCallback;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 一次请求：保存请求参数，请求完成后带着结果回调。
 */
public class HttpResponse extends RestApi {

    /**
     * 返回的整个 JSON，并入 reply.data（是对象时）的键；同名时顶层的键优先。请求完成后不为 null。
     */
    public JSONObject data;

    public ResultCallback<HttpResponse> callback;

    public HttpResponse(String url) {
        this(url, HttpMethod.POST, RequestType.JsonQuest);
    }

    public HttpResponse(String url, HttpMethod method) {
        this(url, method, RequestType.JsonQuest);
    }

    public HttpResponse(String url, RequestType requestType, HttpMethod method) {
        this(url, method, requestType);
    }

    public HttpResponse(String url, HttpMethod method, RequestType requestType) {
        super(url, method, requestType);
    }

    public void setHttpParams(HttpParams params) {
        setParams(params);
    }

    public void setJsonBody(JSONObject jsonObject) {
        setJsonObject(jsonObject);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        message = jsonObject.optString("message");
        data = new JSONObject();
        try {
            // Inner keys are copied first and top-level keys second, so top-level keys win. For
            // {"message":"ok","data":{"id":1,"message":"x"}}, data gets id 1, message "ok" and the
            // data object itself. A data value that is not an object adds nothing.
            JSONObject inner = jsonObject.optJSONObject("data");
            if (inner != null) {
                for (Iterator<String> keys = inner.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, inner.get(key));
                }
            }
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            // A failed put leaves data only partly filled, but delivery still goes ahead.
            e.printStackTrace();
        }
        // The parent handles the reply before delivery, so the callback sees whatever RestApi set.
        super.onResponse(jsonObject);
        deliver();
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        // Set after the parent's onError, so these are the values the callback sees.
        message = exception.getMessage();
        data = new JSONObject();
        code = RestApiCode.RestApi_unknown;
        deliver();
    }

    public void deliver() {
        if (callback != null) {
            callback.onResult(this);
        }
    }
}
