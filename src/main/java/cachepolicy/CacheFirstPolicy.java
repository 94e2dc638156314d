/*
 * A cache policy that answers from the given cache entry when one exists and goes to the network
 * only when it is absent. start drives the asynchronous path through the callback inside
 * runOnUiThread, while loadCache is the synchronous path that returns a Response. Network results
 * arrive through onSuccess and onError, each followed by onFinish.
 */
package cachepolicy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.callback.Callback;

/**
 * <p>描述：先使用缓存，不存在的话再请求网络</p>
 * 回调onCacheSuccess，onSuccess，onError
 */
public class CacheFirstPolicy<T> extends CachePolicy<T> {

    public CacheFirstPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onError(final Response<T> response) {
        runOnUiThread(() -> {
            callback.onError(response);
            callback.onFinish();
        });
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
        Response<T> response = null;
        try {
            prepareRawCall();
        } catch (Throwable throwable) {
            // A failure while preparing the raw call ends here with an error response carrying the
            // throwable; neither the cache nor the network is tried.
            return Response.error(false, rawCall, null, throwable);
        }
        if (cacheEntity != null) {
            response = Response.success(true, cacheEntity.getData(), rawCall, null);
        }
        // response is null only when no cache entry was given, so the network is requested
        // synchronously as the fallback.
        if (response == null){
            response = requestNetworkSync();
        }
        return response;
    }

    @Override
    public void start(final CacheEntity<T> cacheEntity, Callback<T> callback) {
        // Stored before posting because the posted block, and later onSuccess and onError, read
        // the callback field.
        this.callback = callback;
        runOnUiThread(() -> {
            this.callback.onStart(request);
            try {
                prepareRawCall();
            } catch (Throwable throwable) {
                this.callback.onError(Response.error(false, rawCall, null, throwable));
                return;
            }

            Response<T> cacheResponse = null;
            if (cacheEntity != null) {
                cacheResponse = Response.success(true, cacheEntity.getData(), rawCall, null);
            }

            if (cacheResponse != null) {
                // A cache hit finishes the request here and no network call is made.
                this.callback.onCacheSuccess(cacheResponse);
                this.callback.onFinish();
            }else {
                requestNetworkAsync();
            }
        });
    }
}
