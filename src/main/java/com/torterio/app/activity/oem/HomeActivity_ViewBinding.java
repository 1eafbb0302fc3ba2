/*
 * Connects HomeActivity's annotated fields and click handlers to its layout. The constructor looks
 * up each required view by id, checks its type, stores it in the activity's field, and gives each
 * clickable view a debouncing listener that calls the matching activity method. Clickable views
 * are also kept here so unbind can detach their listeners and clear every reference it set.
 */
package com.torterio.app.activity.oem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torterio.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View avatarView;
  private View manualView;
  private View shopView;
  private View wallpaperView;
  private View qaView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so one lookup serves both. The description
    // string is used in the exception message if the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'avatarIv' and method 'avatarClick'");
    target.avatarIv = Utils.castView(view, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // pending, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTv'", TextView.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'modelTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'snTv'", TextView.class);
    target.modelIv = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'modelIv'", ImageView.class);
    target.oemIconIv = Utils.findRequiredViewAsType(source, R.id.iv_oem_icon, "field 'oemIconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_manual, "method 'toManual'");
    manualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'toShop'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wallpaper, "method 'toWallPaper'");
    wallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWallPaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qa, "method 'toQa'");
    qaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQa();
      }
    });
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws IllegalStateException.
   * Listeners are removed before the view references are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.accountTv = null;
    target.modelTv = null;
    target.snTv = null;
    target.modelIv = null;
    target.oemIconIv = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    manualView.setOnClickListener(null);
    manualView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    wallpaperView.setOnClickListener(null);
    wallpaperView = null;
    qaView.setOnClickListener(null);
    qaView = null;
  }
}
