/** Stand-in for OkGo's GetRequest (not served): the fields go into the url's query. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String requestUrl() {
        return urlWithParams();
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected String method() {
        return "GET";
    }
}
