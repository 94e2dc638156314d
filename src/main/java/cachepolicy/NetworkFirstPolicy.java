/*
 * A cache policy that always requests the network first and falls back to cached data when that
 * request fails. The synchronous loadCache swaps a failed response for a cached success. The
 * asynchronous start path calls requestNetworkAsync, and onError performs the same fallback
 * through onCacheSuccess.
 */
package cachepolicy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.callback.Callback;

/**
 * <p>描述：先请求网络，失败后再加载缓存</p>
 */
public class NetworkFirstPolicy<T> extends CachePolicy<T> {

    public NetworkFirstPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onError(final Response<T> response) {
        // Uses the cacheEntity field, not start's parameter. When it is set, a failure is reported
        // as a cache success that carries the failed call's raw call and raw response, and
        // callback.onError is not called.
        if (cacheEntity != null) {
            final Response cacheResponse = Response.success(true, cacheEntity.getData(), response.getRawCall(), response.getRawResponse());
            runOnUiThread(() -> {
                callback.onCacheSuccess(cacheResponse);
                callback.onFinish();
            });
        } else {
            runOnUiThread(() -> {
                callback.onError(response);
                callback.onFinish();
            });
        }
    }

    @Override
    public void onSuccess(final Response<T> response) {
        runOnUiThread(() -> {
            callback.onSuccess(response);
            callback.onFinish();
        });
    }

    @Override
    public Response<T> loadCache(CacheEntity<T> cacheEntity) {
        try {
            prepareRawCall();
        } catch (Throwable throwable) {
            return Response.error(false, rawCall, null, throwable);
        }

        Response<T> response = requestNetworkSync();
        // Example: a failed request with a cache entry becomes a success built from the cached
        // data; with no entry, the error response is returned unchanged.
        if (!response.isSuccessful() && cacheEntity != null) {
            response = Response.success(true, cacheEntity.getData(), rawCall, response.getRawResponse());
        }
        return response;
    }

    @Override
    public void start(final CacheEntity<T> cacheEntity, Callback<T> callback) {
        this.callback = callback;
        runOnUiThread(() -> {
            this.callback.onStart(request);
            try {
                prepareRawCall();
            } catch (Throwable throwable) {
                // A preparation failure reports onError and stops before any network request.
                this.callback.onError(Response.error(false, rawCall, null, throwable));
                return;
            }
            requestNetworkAsync();
        });
    }

}
