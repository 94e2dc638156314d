/*
 * Serializable holder for an HttpResponse result and a ResultCallback typed on HttpResponse; the
 * no-argument constructor leaves callback null.
 */
package com.dorvatia.http;

import callback.ResultCallback;

import java.io.Serializable;

/**
 * 描述:Api的基类
 */

public class BaseApi implements Serializable {
    public HttpResponse result;
    public ResultCallback<HttpResponse> callback;

    public BaseApi(ResultCallback<HttpResponse> callback) {
        this.callback = callback;
    }

    public BaseApi() {
    }
}
