/*
 * Holds the same code and message as BaseResponse, but no payload.
 */
package function.response;

import java.io.Serializable;

/**
 * 网络请求返回的数据
 */
public class SimpleResponse<T> implements Serializable{

    /**
     * 序列化id
     */
    public static final long serialVersionUID = 5213230387175987834L;
    
    /**
     * 服务器返回状态码
     */
    public int code;
    
    /**
     * 服务器返回信息
     */
    public String message;
    
    /**
     * Copies code and message into a new raw BaseResponse; its data stays null.
     */
    public BaseResponse toBaseResponse() {
        BaseResponse response = new BaseResponse();
        response.code = code;
        response.message = message;
        return response;
    }
}
