/*
 * Base class for OkGo cache policies; a subclass decides when to use the value from prepareCache
 * and when to go to the network. Before either network method runs, prepareRawCall must have set
 * rawCall and callback must be set, because both are used without null checks. Successful non-null
 * bodies are written to OkGo's cache under the request's cacheKey, the same key that prepareCache
 * reads.
 */
package cachepolicy;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;

/**
 * <p>描述：缓存策略的基类</p>
 * 子类决定何时读缓存、何时请求网络；网络请求成功的结果按请求的 cacheKey 存入 OkGo 的缓存。
 */
public abstract class CachePolicy<T> {

    public Request<T, ? extends Request> request;
    public Call rawCall;
    public Callback<T> callback;
    public CacheEntity<T> cacheEntity;

    public CachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /**
     * 网络请求成功（子类把结果交给 callback）
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * 网络请求失败
     */
    public abstract void onError(Response<T> response);

    /**
     * 同步请求
     */
    public abstract Response<T> loadCache(CacheEntity<T> cacheEntity);

    /**
     * 异步请求，callback 的各步在主线程回调
     */
    public abstract void start(CacheEntity<T> cacheEntity, Callback<T> callback);

    /**
     * 读出请求 cacheKey 下缓存的结果，没有时为 null
     */
    @SuppressWarnings("unchecked")
    public CacheEntity<T> prepareCache() {
        String key = request.getCacheKey();
        Object data = OkGo.getInstance().getCache().get(key);
        // The stored value is cast to T unchecked, so a value of another type under this key fails
        // only where it is used.
        cacheEntity = data == null ? null : new CacheEntity<>(key, (T) data);
        return cacheEntity;
    }

    public void runOnUiThread(Runnable run) {
        // Hands the runnable to OkGo's delivery handler instead of running it on the calling
        // thread.
        OkGo.getInstance().getDelivery().post(run);
    }

    public okhttp3.Call prepareRawCall() throws Throwable {
        rawCall = request.getRawCall();
        return rawCall;
    }

    /**
     * 在当前线程请求网络，结果由 callback 转换
     */
    public Response<T> requestNetworkSync() {
        okhttp3.Response raw = null;
        try {
            raw = rawCall.execute();
            if (!raw.isSuccessful()) {
                // A non-2xx status becomes an error holding an IOException such as "HTTP 500", and
                // nothing is cached.
                return Response.error(false, rawCall, raw, new IOException("HTTP " + raw.code()));
            }
            // If conversion throws, the catch turns it into an error response and the cache is not
            // written.
            T body = callback.convertResponse(raw);
            saveCache(body);
            return Response.success(false, body, rawCall, raw);
        } catch (Throwable throwable) {
            return Response.error(false, rawCall, raw, throwable);
        } finally {
            // raw is still null when execute itself throws, hence the check; in every other case
            // the response is closed.
            if (raw != null) {
                raw.close();
            }
        }
    }

    /**
     * 在 OkHttp 的线程请求网络，结果交给 onSuccess / onError
     */
    public void requestNetworkAsync() {
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no response, so the error carries a null raw response.
                onError(Response.error(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        onError(Response.error(false, call, raw, new IOException("HTTP " + raw.code())));
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    saveCache(body);
                    // onSuccess and onError are called on OkHttp's thread, not the main thread.
                    onSuccess(Response.success(false, body, call, raw));
                } catch (Throwable throwable) {
                    onError(Response.error(false, call, raw, throwable));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void saveCache(T body) {
        if (body != null) {
            OkGo.getInstance().getCache().put(request.getCacheKey(), body);
        }
    }
}
