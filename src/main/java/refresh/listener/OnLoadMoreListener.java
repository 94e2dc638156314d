/*
 * A single-method callback interface that receives the RefreshLayout for a load-more event.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /**
     * 加载更多刷新监听器
     * @param refreshLayout 刷新布局Ref
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
