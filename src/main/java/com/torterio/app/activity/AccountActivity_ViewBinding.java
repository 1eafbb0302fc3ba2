/*
 * Connects AccountActivity's annotated view fields to views in its layout, and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one can take
 * any root. Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is
 * absent or the view has another type; the description string names the field in that error.
 * unbind nulls every field and works once only.
 */
package com.torterio.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torterio.app.R;
import com.torterio.app.view.ImageTitleView;
import com.torterio.app.view.TitleEditText;
import com.torterio.app.view.TopBar;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is also the guard against unbinding twice.
   */
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the decor view so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // The ids and types here have to match the @BindView fields in AccountActivity; a new bound
    // field there also needs a line here and one in unbind.
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'firstNameEt'", TitleEditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'lastNameEt'", TitleEditText.class);
    target.middleNameEt = Utils.findRequiredViewAsType(source, R.id.et_middle_name, "field 'middleNameEt'", TitleEditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEt'", TitleEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", TitleEditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressEt'", TitleEditText.class);
    target.countryEt = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'countryEt'", TitleEditText.class);
    target.creditEt = Utils.findRequiredViewAsType(source, R.id.et_credit, "field 'creditEt'", TitleEditText.class);
    target.expiryEt = Utils.findRequiredViewAsType(source, R.id.et_expiry, "field 'expiryEt'", TitleEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", TitleEditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.userItv = Utils.findRequiredViewAsType(source, R.id.itv_user, "field 'userItv'", ImageTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameEt = null;
    target.lastNameEt = null;
    target.middleNameEt = null;
    target.emailEt = null;
    target.phoneEt = null;
    target.addressEt = null;
    target.countryEt = null;
    target.creditEt = null;
    target.expiryEt = null;
    target.codeEt = null;
    target.topBar = null;
    target.userItv = null;
    target.recyclerView = null;
    target.emptyTv = null;
  }
}
