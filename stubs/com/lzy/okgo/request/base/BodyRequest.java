/** Stand-in for OkGo's BodyRequest (not served): a request with a JSON, form or multipart body. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private String json;
    private boolean spliceUrl;

    public BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R upJson(JSONArray jsonArray) {
        this.json = jsonArray.toString();
        return (R) this;
    }

    /** When true, the form fields go into the url's query instead of the body. */
    @SuppressWarnings("unchecked")
    public R isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return (R) this;
    }

    @Override
    protected String requestUrl() {
        return spliceUrl ? urlWithParams() : url;
    }

    @Override
    protected RequestBody generateRequestBody() {
        // Only a JSON, multipart or form body is built here; OkGo's BodyRequest can also send a
        // string, bytes, a file or a ready RequestBody.
        if (json != null) return RequestBody.create(JSON, json);
        if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) multipart.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper f : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), f.fileName, RequestBody.create(f.contentType, f.file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (!spliceUrl) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v);
            }
        }
        return form.build();
    }
}
