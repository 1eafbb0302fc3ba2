/*
 * Connects LoginActivity's three view fields and four click handlers to its layout. Each required
 * view is looked up by id and type-checked, and every button gets a debouncing listener that calls
 * the matching activity method. unbind later clears the fields and detaches those listeners.
 */
package com.torterio.app.activity.oem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torterio.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View qrCodeView;
  private View skipView;
  private View registerView;
  private View okView;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    target.oemIconIv = Utils.findRequiredViewAsType(source, R.id.iv_oem_icon, "field 'oemIconIv'", ImageView.class);
    // The QR code button is only a click target, not a field, so a plain findRequiredView is
    // enough. The method name in the description is used if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'showQRCode'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'toHome'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'toRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'submit'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * A second call throws because the target is cleared at the start. Each stored button has its
   * listener removed before the reference is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.passwordEt = null;
    target.oemIconIv = null;

    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
