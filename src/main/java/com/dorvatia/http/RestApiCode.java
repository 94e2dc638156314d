package com.dorvatia.http;

/**
 * 接口返回码
 */
public enum RestApiCode {
    /**
     * 未知返回码，reply 里没有 code 或 code 不在下列之中
     */
    RestApi_unknown(0),
    RestApi_OK(200),
    /**
     * 令牌失效，需要重新登录
     */
    RestApi_tokenInvalid(401),
    /**
     * 第三方账号未绑定手机号
     */
    RestApi_notBind(1001);

    public int value;

    RestApiCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan of the constants: any unlisted code, such as 500, maps to RestApi_unknown, and
     * so does 0.
     */
    public static RestApiCode fromCode(int code) {
        for (RestApiCode c : values()) {
            if (c.value == code) {
                return c;
            }
        }
        return RestApi_unknown;
    }
}
