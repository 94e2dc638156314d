package com.dorvatia.http;

import android.content.Context;

import com.lzy.okgo.cache.CacheMode;

import app.util.DeviceUtils;

import callback.ResultCallback;

/**
 * 接口类的基类：子类把请求放进 response，再用 execute 发出，结果交给 callback。
 */
public class NetworkUtils extends BaseApi {

    public Context context;
    public HttpResponse response;

    public NetworkUtils(Context context, ResultCallback<HttpResponse> callback) {
        super(callback);
        this.context = context;
    }

    public void execute(HttpResponse response, ResultCallback<HttpResponse> callback) {
        // The callback given here, not the one passed to the constructor, receives this response's
        // result.
        response.callback = callback;
        // Stores the response in the inherited result field before sending it.
        result = response;
        response.execute();
    }

    /**
     * 使用缓存时，网络失败就交回上次成功的结果。
     */
    public void executeWithCache(Boolean cache, HttpResponse response, ResultCallback<HttpResponse> callback) {
        // A null flag counts as false; without caching, the response's cache settings are left as
        // they were.
        if (Boolean.TRUE.equals(cache)) {
            response.setUseCache(true);
            response.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        }
        execute(response, callback);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }
}
