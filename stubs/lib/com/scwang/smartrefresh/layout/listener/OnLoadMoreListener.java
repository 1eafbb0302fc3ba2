// Stand-in for the SmartRefreshLayout library 1.x (com.scwang.smartrefresh:SmartRefreshLayout):
// a small replacement written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once when a pull up starts a load-more.
 */
public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
