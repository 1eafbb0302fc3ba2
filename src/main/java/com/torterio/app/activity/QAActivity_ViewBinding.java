/*
 * Wires QAActivity's views through ButterKnife. The constructor looks up seven views by id, from
 * the window's decor view unless another root is passed, and stores them in the activity's fields.
 * It also attaches debounced click listeners that forward the search and back buttons to the
 * activity's search() and back() methods. unbind() undoes all of this once, clearing the fields
 * and detaching both listeners.
 */
package com.torterio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torterio.app.R;

public class QAActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected and rejected.
   */
  private QAActivity target;

  /**
   * Kept only so unbind() can detach the search button's listener later.
   */
  private View searchView;

  private View backView;

  @UiThread
  public QAActivity_ViewBinding(QAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAActivity_ViewBinding(final QAActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all of these views.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", RadioGroup.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTv'", TextView.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'modelTv'", TextView.class);
    target.modelIv = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'modelIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    searchView = view;
    // Debounced, so a rapid second tap is dropped instead of calling search() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottombar = null;
    target.searchEt = null;
    target.avatarIv = null;
    target.accountTv = null;
    target.modelTv = null;
    target.modelIv = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
