/*
 * Makes subclassing models Serializable; this class fixes serialVersionUID at 1.
 */
package function.model;

import java.io.Serializable;

/**
 * 数据模型基类，可以放进 Intent 传递
 */
public class BaseModel implements Serializable {
    public static final long serialVersionUID = 1L;
}
