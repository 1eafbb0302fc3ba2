// Stand-in for the SmartRefreshLayout library 1.x (com.scwang.smartrefresh:SmartRefreshLayout):
// a small replacement written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. A vertical drag beyond the touch slop, when the child cannot scroll
 * further that way, starts a refresh (pull down) or a load-more (pull up) and calls its listener
 * once. Only one runs at a time, until finishRefresh() / finishLoadMore(). No header, no
 * animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** Whether the current gesture already started a refresh or load-more. */
    private boolean pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Taking over the drag from the child; the following events reach onTouchEvent.
                return pullDirection(ev.getY()) != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch; keep the gesture to see the drag.
                downY = ev.getY();
                pulled = false;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                pull(pullDirection(ev.getY()));
                return true;
            default:
                return true;
        }
    }

    /**
     * 1 for a pull down with the child at its top, -1 for a pull up with the child at its end,
     * 0 otherwise.
     */
    private int pullDirection(float y) {
        float dy = y - downY;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && (child == null || !child.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && (child == null || !child.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void pull(int direction) {
        if (direction == 0 || pulled || refreshing || loading) {
            return;
        }
        if (direction > 0 && refreshListener != null) {
            pulled = true;
            refreshing = true;
            refreshListener.onRefresh(this);
        } else if (direction < 0 && loadMoreListener != null) {
            pulled = true;
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
