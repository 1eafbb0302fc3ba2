/*
 * Ties RegisterActivity's layout to its fields and click handler. The constructor fills seven view
 * fields and gives four buttons click listeners that all call target.onClick, and it keeps each
 * button so unbind can detach its listener. Once unbind has run, a second call throws, and the
 * target's fields read null from then on.
 */
package com.torterio.app.activity.xrross;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torterio.app.R;

/**
 * Binds RegisterActivity's sign-up and login fields and routes its four buttons to the single
 * onClick, which tells them apart by view id.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Button views are kept only so unbind can remove their listeners; the activity has no fields
   * for them.
   */
  private View btnSignupView;
  private View btnSkipView;
  private View btnLoginView;
  private View btnVisitorsView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or has the wrong view type, so every listed id
    // must exist in the layout.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    target.passwordConfirmEt = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'passwordConfirmEt'", EditText.class);
    target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'loginNameEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'loginPwdEt'", EditText.class);
    target.fbLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_fblogin, "field 'fbLoginBtn'", ImageButton.class);
    // The description "method 'onClick'" is only the text of the error raised when btn_signup is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onClick'");
    btnSignupView = view;
    // DebouncingOnClickListener drops further clicks until the main thread posts its reset, so a
    // fast double tap starts one sign-up, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed on is the button itself, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onClick'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visitors, "method 'onClick'");
    btnVisitorsView = view;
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
    RegisterActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.passwordConfirmEt = null;
    target.loginNameEt = null;
    target.loginPwdEt = null;
    target.fbLoginBtn = null;

    // Removing the listener drops the anonymous class's hold on target, so a button that outlives
    // the binding no longer reaches the activity.
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnVisitorsView.setOnClickListener(null);
    btnVisitorsView = null;
  }
}
