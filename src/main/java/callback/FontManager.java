package callback;

import com.lzy.okgo.callback.AbsCallback;

import org.json.JSONObject;

/**
 * 把返回内容转成 JSONObject 的请求回调
 */
public abstract class FontManager<T> extends AbsCallback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // A missing body becomes an empty object. A body that is not JSON throws JSONException,
        // which CachePolicy turns into an error response.
        okhttp3.ResponseBody body = response.body();
        return (T) new JSONObject(body == null ? "{}" : body.string());
    }
}
