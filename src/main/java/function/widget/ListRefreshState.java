package function.widget;

/**
 * 列表加载状态: whether the next page replaces the list (LS_INIT, LS_Refresh) or is appended to it
 * (LS_LoadMore).
 */
public enum ListRefreshState {
    LS_INIT,
    LS_Refresh,
    LS_LoadMore
}
