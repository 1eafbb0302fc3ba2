/*
 * Connects HomeActivity's five view fields and seven clickable views to the layout, and later
 * releases them. The constructor looks up each view by id, failing on a missing view or one of the
 * wrong type. It assigns the views to the activity's fields and routes every button to the
 * activity's single onClick. The button views are kept in fields so unbind can remove their
 * listeners. unbind nulls the activity's fields and can run only once per binding.
 */
package com.torterio.app.activity.xrross;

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

  private View btnMachineView;
  private View mainAccountView;
  private View btnCloudView;
  private View btnShopView;
  private View btnNewsView;
  private View btnServicesView;
  private View btnQaView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTv'", TextView.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'modelTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'snTv'", TextView.class);
    target.modelIv = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'modelIv'", ImageView.class);
    // Each button gets a DebouncingOnClickListener, which ignores further clicks until the main
    // thread has run its posted re-enable. It then forwards the view to target.onClick, where the
    // id decides the action.
    view = Utils.findRequiredView(source, R.id.btn_machine, "method 'onClick'");
    btnMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_account, "method 'onClick'");
    mainAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_cloud is bound like the others, but onClick has no branch for it, so it ends in
    // onClick's final else.
    view = Utils.findRequiredView(source, R.id.btn_cloud, "method 'onClick'");
    btnCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'onClick'");
    btnShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news, "method 'onClick'");
    btnNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_services, "method 'onClick'");
    btnServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qa, "method 'onClick'");
    btnQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.accountTv = null;
    target.modelTv = null;
    target.snTv = null;
    target.modelIv = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which reference the activity through target.
    btnMachineView.setOnClickListener(null);
    btnMachineView = null;
    mainAccountView.setOnClickListener(null);
    mainAccountView = null;
    btnCloudView.setOnClickListener(null);
    btnCloudView = null;
    btnShopView.setOnClickListener(null);
    btnShopView = null;
    btnNewsView.setOnClickListener(null);
    btnNewsView = null;
    btnServicesView.setOnClickListener(null);
    btnServicesView = null;
    btnQaView.setOnClickListener(null);
    btnQaView = null;
  }
}
