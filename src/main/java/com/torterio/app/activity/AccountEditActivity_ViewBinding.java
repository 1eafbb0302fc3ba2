/*
 * Looks up the account edit screen's views in a given root view and stores them in the activity's
 * fields, then routes clicks on two of those views to the activity's onClick. The constructor does
 * all binding in one pass. unbind reverses it by nulling each field and detaching both listeners,
 * and it may run only once. The two clickable views are also kept in private fields, so unbind can
 * still reach them after the target reference is dropped.
 */
package com.torterio.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torterio.app.R;
import com.torterio.app.view.ImageTitleView;
import com.torterio.app.view.TitleEditText;
import com.torterio.app.view.TopBar;

public class AccountEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AccountEditActivity target;

  /**
   * Kept only so unbind can remove the listener from the user row.
   */
  private View itvUserView;

  private View btnLogoutView;

  @UiThread
  public AccountEditActivity_ViewBinding(AccountEditActivity target) {
    // Without an explicit root, lookups start at the window's decor view, which contains the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountEditActivity_ViewBinding(final AccountEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    View view;
    // One lookup serves both the field and the click handler, and castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.itv_user, "field 'imageTitleView' and method 'onClick'");
    target.imageTitleView = Utils.castView(view, R.id.itv_user, "field 'imageTitleView'", ImageTitleView.class);
    itvUserView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'firstNameEt'", TitleEditText.class);
    target.middleNameEt = Utils.findRequiredViewAsType(source, R.id.et_middle_name, "field 'middleNameEt'", TitleEditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'lastNameEt'", TitleEditText.class);
    target.countryEt = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'countryEt'", TitleEditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressEt'", TitleEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", TitleEditText.class);
    target.paypalEt = Utils.findRequiredViewAsType(source, R.id.et_paypal, "field 'paypalEt'", TitleEditText.class);
    target.creditEt = Utils.findRequiredViewAsType(source, R.id.et_credit, "field 'creditEt'", TitleEditText.class);
    target.expiryEt = Utils.findRequiredViewAsType(source, R.id.et_expiry, "field 'expiryEt'", TitleEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", TitleEditText.class);
    // The logout button has no field and is looked up only to attach a handler. Both views call
    // the same onClick, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountEditActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageTitleView = null;
    target.firstNameEt = null;
    target.middleNameEt = null;
    target.lastNameEt = null;
    target.countryEt = null;
    target.addressEt = null;
    target.phoneEt = null;
    target.paypalEt = null;
    target.creditEt = null;
    target.expiryEt = null;
    target.codeEt = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity, from the
    // views.
    itvUserView.setOnClickListener(null);
    itvUserView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
