/** Stand-in for OkGo's Request (not served): builds one call and runs it on OkHttp. */
package com.lzy.okgo.request.base;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final List<String> removedHeaders = new ArrayList<>();
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R removeHeader(String key) {
        removedHeaders.add(key);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
            this.params.fileParamsMap.putAll(params.fileParamsMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) this.params.put(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    /** The body of the call, null for a GET. */
    protected abstract RequestBody generateRequestBody();

    protected abstract String method();

    /** The url with the given fields added as a query string. */
    protected String urlWithParams() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) builder.appendQueryParameter(e.getKey(), v);
        }
        return builder.build().toString();
    }

    protected String requestUrl() {
        return url;
    }

    /**
     * The key falls back to the bare url, so GET requests that differ only in their fields share
     * one cache entry, whereas OkGo's default key is the url with its query fields.
     */
    private String key() {
        return cacheKey != null ? cacheKey : url;
    }

    /** The key the body is cached under: the cacheKey set, else the url. */
    public String getCacheKey() {
        return key();
    }

    /** A new OkHttp call for this request, not yet run (for the cache policies). */
    public Call getRawCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl()).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        for (String h : removedHeaders) builder.removeHeader(h);
        builder.method(method(), generateRequestBody());
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /** Runs the call; the callback's steps arrive on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback callback) {
        final Callback<T> cb = (Callback<T>) callback;
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl()).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        for (String h : removedHeaders) builder.removeHeader(h);
        builder.method(method(), generateRequestBody());
        final Call call = okGo.getOkHttpClient().newCall(builder.build());
        okGo.getDelivery().post(() -> cb.onStart(this));
        // The call is enqueued once with no retry, whereas OkGo by default retries a failed call
        // up to three times before reporting it.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(cb, c, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try {
                    // Any code outside 2xx fails here, whereas OkGo fails only 404 and codes of
                    // 500 and up, and passes other codes on to convertResponse.
                    if (!raw.isSuccessful()) {
                        fail(cb, c, raw, new IOException("HTTP " + raw.code()));
                        return;
                    }
                    T body = cb.convertResponse(raw);
                    if (cacheMode != CacheMode.NO_CACHE && body != null) okGo.getCache().put(key(), body);
                    okGo.getDelivery().post(() -> {
                        cb.onSuccess(Response.success(false, body, c, raw));
                        cb.onFinish();
                    });
                } catch (Throwable t) {
                    fail(cb, c, raw, t);
                } finally {
                    raw.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void fail(Callback<T> cb, Call call, okhttp3.Response raw, Throwable t) {
        final Object cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? OkGo.getInstance().getCache().get(key()) : null;
        OkGo.getInstance().getDelivery().post(() -> {
            if (cached != null) {
                cb.onCacheSuccess(Response.success(true, (T) cached, call, raw));
            } else {
                cb.onError(Response.error(false, call, raw, t));
            }
            cb.onFinish();
        });
    }
}
