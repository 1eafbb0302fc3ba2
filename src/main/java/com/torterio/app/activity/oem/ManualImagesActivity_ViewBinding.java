/*
 * Looks up the manual page list view when the screen is bound and sets it to null again on unbind,
 * so the activity's listView field is set only between these two calls.
 */
package com.torterio.app.activity.oem;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torterio.app.R;

/**
 * Binds ManualImagesActivity's page list.
 */
public class ManualImagesActivity_ViewBinding implements Unbinder {
  private ManualImagesActivity target;

  @UiThread
  public ManualImagesActivity_ViewBinding(ManualImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualImagesActivity_ViewBinding(ManualImagesActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.listview or it is not a ListView, so a layout change
    // surfaces at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualImagesActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
