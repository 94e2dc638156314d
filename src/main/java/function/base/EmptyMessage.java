package function.base;

import java.io.Serializable;

/**
 * Serializable code and message pair. The public fields and the accessors hold the same values.
 */
public class EmptyMessage implements Serializable {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
