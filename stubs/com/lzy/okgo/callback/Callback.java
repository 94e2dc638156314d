/** Stand-in for OkGo's Callback (not served): the steps of one call, on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Turns the raw reply into T; runs off the main thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
