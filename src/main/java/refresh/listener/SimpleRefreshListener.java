/*
 * A no-op implementation of every RefreshEventListener method, covering header and footer drag,
 * release, animation and finish events, plus state changes, refresh and load-more, so a subclass
 * overrides only the events it handles.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新事件监听器（空实现，只需重写对应方法）
 */
public class SimpleRefreshListener implements RefreshEventListener {

    @Override
    public void onHeaderMoving(RefreshHeader header, int offset, int headerHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, int offset, int footerHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    /**
     * onLoadMore and onRefresh satisfy the library's OnRefreshLoadMoreListener, not this package's
     * OnLoadMoreListener or OnRefreshListener. An instance therefore can't be passed where those
     * package types are expected.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Implements this package's OnStateChangedListener, which RefreshEventListener extends.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}
