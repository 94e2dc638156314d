/*
 * Serializable server response carrying a status code, a message and a typed data payload.
 */
package function.response;

import java.io.Serializable;

/**
 * 网络请求返回的数据
 */
public class BaseResponse<T> implements Serializable{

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
     * 服务器返回的数据
     */
    public T data;

    /**
     * Prints each field on its own tab-indented line, with data shown through its own toString and
     * null shown as "null".
     */
    @Override
    public String toString() {
        return "BaseResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + message + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
