/*
 * Declares the callback type through which HttpResponse hands back its finished request.
 */
package callback;

/**
 * 结果回调：请求完成（成功或失败）后交回结果；只有一个抽象方法，所以调用方可以传 lambda。
 */
public interface ResultCallback<T> {

    void onResult(T result);

    /**
     * 取消时回调，默认不做处理。
     */
    default void onCancel() {
    }
}
