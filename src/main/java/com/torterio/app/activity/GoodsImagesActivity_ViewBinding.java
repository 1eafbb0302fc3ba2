/*
 * Binds GoodsImagesActivity's pager field by id and attaches debounced previous and next click
 * listeners, keeping the two button views so unbind can detach them. The lookups throw if an id is
 * missing or the pager has the wrong type.
 */
package com.torterio.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torterio.app.R;
import com.torterio.app.view.ViewPagerFix;

public class GoodsImagesActivity_ViewBinding implements Unbinder {
  private GoodsImagesActivity target;

  private View lastImgView;
  private View nextImgView;

  @UiThread
  public GoodsImagesActivity_ViewBinding(GoodsImagesActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsImagesActivity_ViewBinding(final GoodsImagesActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerFix.class);
    view = Utils.findRequiredView(source, R.id.btn_img_last, "method 'showLastImg'");
    lastImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLastImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img_next, "method 'showNextImg'");
    nextImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNextImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImagesActivity target = this.target;
    // Throws on a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Listeners are removed so the button views stop referencing the activity.
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nextImgView.setOnClickListener(null);
    nextImgView = null;
  }
}
