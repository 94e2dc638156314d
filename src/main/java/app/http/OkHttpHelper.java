/*
 * Sends GET, POST, PUT, DELETE or JSON-body POST requests through OkGo and passes the JSON
 * responses to a caller's FontManager callback. Every sending method tags its request and executes
 * it with a callback built by wrapCallback. That wrapper shows the helper's single LoadingDialog
 * on start when dialog is true, and cancels it on success, error and finish. Each successful body
 * goes through saveResponse before the caller's onSuccess runs. buildUrl is a standalone static
 * helper for query strings.
 */
package app.http;

import android.content.Context;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import app.util.LoadingDialog;

import base.BaseHelper;

import callback.FontManager;

import java.util.Map;

import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.model.Response;

public class OkHttpHelper extends BaseHelper {
    /**
     * request and postJson use their own tag parameter, which shadows this field.
     */
    public String tag = "myHttp";
    public LoadingDialog loadingHelper = null;
    /**
     * getJsonParams creates this lazily and then returns the same object, so all callers on one
     * helper share its entries.
     */
    public JSONObject jsonParams = null;

    public JSONObject getJsonParams() throws JSONException {
        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }
        return jsonParams;
    }

    /**
     * One LoadingDialog, built from this context, serves every request this helper sends.
     */
    public OkHttpHelper(Context context) {
        loadingHelper = new LoadingDialog(context);
    }

    public final FontManager<JSONObject> wrapCallback(boolean dialog, FontManager jsonCallback) {
        return new FontManager<JSONObject>() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                if (dialog) {
                    loadingHelper.cancel();
                }
                // Runs on the body's string form before the caller's onSuccess.
                saveResponse(response.getBody().toString());
                jsonCallback.onSuccess(response);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                if (dialog) {
                    loadingHelper.cancel();
                }
                jsonCallback.onError(response);
            }

            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                super.onStart(request);
                if (dialog) {
                    loadingHelper.showWithMessage("正在加载中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cancelling here too closes the dialog whichever way the request ends.
                if (dialog) {
                    loadingHelper.cancel();
                }
            }
        };
    }

    /**
     * Any method other than GET, POST, PUT or DELETE reaches default, so nothing is sent and
     * jsonCallback is never called.
     */
    public void request(HttpMethod method, boolean dialog,
                        String url, String tag, HttpParams httpParams, FontManager jsonCallback) {
        switch (method) {
            case GET:
                OkGo.get(url)
                        .tag(tag)
                        .params(httpParams)
                        .execute(wrapCallback(dialog, jsonCallback));
                break;
            case POST:
                OkGo.post(url)
                        .tag(tag)
                        .params(httpParams)
                        .execute(wrapCallback(dialog, jsonCallback));
                break;
            case PUT:
                OkGo.put(url)
                        .tag(tag)
                        .params(httpParams)
                        .execute(wrapCallback(dialog, jsonCallback));
                break;
            case DELETE:
                OkGo.delete(url)
                        .tag(tag)
                        .params(httpParams)
                        .execute(wrapCallback(dialog, jsonCallback));
                break;
            default:
                break;
        }
    }

    /**
     * Sends jsonObject as the request body through upJson, not as form parameters.
     */
    public void postJson(boolean dialog,
                         String url, String tag, JSONObject jsonObject, FontManager jsonCallback) {
        OkGo.post(url)
                .upJson(jsonObject)
                .tag(tag)
                .execute(wrapCallback(dialog, jsonCallback));
    }

    public final void saveResponse(String strResponse) {

    }

    public static String buildUrl(String url, Map<String, String> map) {
        StringBuilder builder=new StringBuilder(url);
        boolean add=true;
        // Pairs with a null key or value are skipped, and the map's iteration order sets the pair
        // order; map must be non-null. Example: base with {a=1, b=null, c=3} gives base?a=1&c=3,
        // because only the first kept pair gets '?'.
        for (String key:map.keySet()){
            if (key!=null&&map.get(key)!=null){
                if (add){
                    builder.append("?");
                    add=false;
                }else {
                    builder.append("&");
                }
                builder.append(key);
                builder.append("=");
                builder.append(map.get(key));
            }
        }
        return builder.toString();
    }
}
