/*
 * Finds the avatar screen's recycler view, refresh layout and top bar in a root view, and assigns
 * them to the activity's fields. unbind nulls them again. No listeners are attached here, so
 * unbind only clears fields, and it throws if called a second time.
 */
package com.torterio.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torterio.app.R;
import com.torterio.app.view.TopBar;

public class AvatarSelectActivity_ViewBinding implements Unbinder {
  private AvatarSelectActivity target;

  @UiThread
  public AvatarSelectActivity_ViewBinding(AvatarSelectActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarSelectActivity_ViewBinding(AvatarSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_avatar, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.topBar = null;
  }
}
