/*
 * ButterKnife binding for ImageTitleView. The constructor finds each annotated view by id in the
 * source view and assigns it to the matching field of the target, and unbind clears those fields
 * again. findRequiredViewAsType fails when an id is missing or has another type, so the layout
 * must contain all five views.
 */
package com.torterio.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torterio.app.R;

public class ImageTitleView_ViewBinding implements Unbinder {
  private ImageTitleView target;

  @UiThread
  public ImageTitleView_ViewBinding(ImageTitleView target) {
    // The view binds itself, so the target is also the root in which the views are searched.
    this(target, target);
  }

  @UiThread
  public ImageTitleView_ViewBinding(ImageTitleView target, View source) {
    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageIv'", ImageView.class);
    target.firstTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'firstTitleTv'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'secondTitleTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.textFrame = Utils.findRequiredViewAsType(source, R.id.frame_text, "field 'textFrame'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target and clears the field before nulling the views, so a second unbind call
    // throws IllegalStateException instead of running twice.
    ImageTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.firstTitleTv = null;
    target.secondTitleTv = null;
    target.coverIv = null;
    target.textFrame = null;
  }
}
