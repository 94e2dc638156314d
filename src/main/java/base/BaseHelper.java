package base;

/**
 * 工具类的基类
 */
public class BaseHelper {
}
