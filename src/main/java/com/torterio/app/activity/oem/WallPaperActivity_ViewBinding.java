/*
 * Assigns the grid, refresh layout and top bar from the layout into WallPaperActivity's fields by
 * id, and clears them again on unbind; no click handlers are wired here.
 */
package com.torterio.app.activity.oem;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torterio.app.R;
import com.torterio.app.view.TopBar;

public class WallPaperActivity_ViewBinding implements Unbinder {
    private WallPaperActivity target;

    @UiThread
    public WallPaperActivity_ViewBinding(WallPaperActivity target) {
        // Lookups start from the window's decor view, so setContentView must run first, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WallPaperActivity_ViewBinding(WallPaperActivity target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallPaperActivity target = this.target;
        // Unbinding twice throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.refreshLayout = null;
        target.topBar = null;
    }
}
