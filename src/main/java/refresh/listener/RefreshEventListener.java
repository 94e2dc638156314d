package refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 刷新事件监听器（聚合接口）
 */
public interface RefreshEventListener extends OnRefreshLoadMoreListener, OnStateChangedListener {

    /**
     * 头部拖动事件
     * @param header 头部
     * @param offset 滚动偏移量
     * @param headerHeight 头部高度
     */
    void onHeaderMoving(RefreshHeader header, int offset, int headerHeight);

    /**
     * 头部释放事件
     * @param header 头部
     * @param isDragging 是否正在拖动
     * @param percent  下拉百分比
     * @param offset 滚动偏移量
     * @param headerHeight 头部高度
     * @param extendHeight 头部额外拉伸的高度
     */
    void onHeaderReleased(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 头部开始动画事件
     * @param header 头部
     * @param headerHeight 头部高度
     * @param extendHeight 头部额外拉伸的高度
     */
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);

    /**
     * 头部刷新结束事件
     * @param header 头部
     * @param success 是否刷新成功
     */
    void onHeaderFinish(RefreshHeader header, boolean success);

    /**
     * 底部拖动事件
     * @param footer 底部
     * @param offset 滚动偏移量
     * @param footerHeight 底部高度
     */
    void onFooterMoving(RefreshFooter footer, int offset, int footerHeight);

    /**
     * 底部释放事件
     * @param footer 底部
     * @param isDragging 是否正在拖动
     * @param percent 上拉百分比
     * @param offset 滚动偏移量
     * @param footerHeight 底部高度
     * @param extendHeight 底部额外拉伸的高度
     */
    void onFooterReleased(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    /**
     * 底部开始动画事件
     * @param footer 底部
     * @param footerHeight 底部高度
     * @param extendHeight 底部额外拉伸的高度
     */
    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight);

    /**
     * 底部刷新结束事件
     * @param footer 底部
     * @param success 是否刷新成功
     */
    void onFooterFinish(RefreshFooter footer, boolean success);

}
