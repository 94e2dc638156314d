/*
 * A single-method callback interface that receives the RefreshLayout for a refresh event.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * 刷新监听器
     * @param refreshLayout 刷新布局Ref
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
