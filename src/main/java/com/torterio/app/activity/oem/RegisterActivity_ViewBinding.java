/*
 * Connects RegisterActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that link on unbind. The constructor looks up each view by id and assigns it into the
 * activity, then wires the skip and register buttons to skipClick and registerClick. unbind clears
 * the same fields and listeners.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * The two button views are kept so unbind can remove their listeners, which hold a reference
     * to the activity.
     */
    private View skipView;
    private View registerView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // With no source view given, lookups start from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type, so the layout must contain all of these views.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'nameEt'", EditText.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
        target.oemIconIv = Utils.findRequiredViewAsType(source, R.id.iv_oem_icon, "field 'oemIconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_skip, "method 'skipClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'registerClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEt = null;
        target.emailEt = null;
        target.passwordEt = null;
        target.oemIconIv = null;

        skipView.setOnClickListener(null);
        skipView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
