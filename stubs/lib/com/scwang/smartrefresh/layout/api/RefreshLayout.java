// Stand-in for the SmartRefreshLayout library 1.x (com.scwang.smartrefresh:SmartRefreshLayout):
// a small replacement written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * A layout whose pull down refreshes and whose pull up loads more.
 */
public interface RefreshLayout {

    /** Ends the running refresh, so a new pull can start one. */
    RefreshLayout finishRefresh();

    /** Ends the running load-more, so a new pull can start one. */
    RefreshLayout finishLoadMore();
}
