package com.dorvatia.http;

import android.app.Application;
import android.net.Uri;

import com.lzy.okgo.OkGo;

import java.util.Map;

/**
 * 请求结果检查与网络初始化
 */
public class HttpResultChecker {

    public static final HttpResultChecker instance = new HttpResultChecker();

    public static HttpResultChecker getInstance() {
        return instance;
    }

    /**
     * 网络请求的一次性初始化
     */
    public void init(Application application) {
        OkGo.getInstance().init(application);
    }

    /**
     * 请求完成且返回成功码才算成功。令牌失效时退出登录并提示服务器给的消息；其他失败不提示，由调用方处理。
     */
    public static boolean isSuccess(HttpResponse response) {
        // Null counts as failure. The token check runs before the OK check, so a 401 reply
        // triggers logout and returns false.
        if (response == null || !response.isSuccess()) {
            return false;
        }
        if (response.code == RestApiCode.RestApi_tokenInvalid) {
            response.logoutWithMessage(response.message);
            return false;
        }
        return response.code == RestApiCode.RestApi_OK;
    }

    /**
     * 把参数拼接成查询串加到地址后面；地址已有 "?" 时用 "&" 连接，空的键或值跳过。
     */
    public static String getUrlWithParam(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        boolean hasQuery = url.contains("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only null keys or values are skipped; an empty value still adds "k=". Keys go in
            // unencoded, and values pass through Uri.encode.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // For "list" with {page: "a b"} the result is "list?page=a%20b"; a second entry then
            // joins with "&".
            builder.append(hasQuery ? "&" : "?").append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            hasQuery = true;
        }
        return builder.toString();
    }
}
