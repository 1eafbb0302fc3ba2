/*
 * Wires GoodsDetailActivity's annotated fields and click handlers to views found by id under a
 * source view, which by default is the activity window's decor view. Each required lookup throws
 * if the id is absent or has the wrong type, and names the affected field or method in the
 * message. The PayPal and download buttons are both fields and click targets. The
 * image-navigation, YouTube and detail buttons are click targets only, so just their views are
 * kept here for later cleanup. unbind reverses all of this once and throws on a second call.
 */
package com.torterio.app.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torterio.app.R;
import com.torterio.app.view.TopBar;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These views are held only so unbind can remove their click listeners. Seven views are kept,
   * one for each click-bound id.
   */
  private View paypalAddView;
  private View paypalBuyView;
  private View downloadLinkView;
  private View lastImgView;
  private View nextImgView;
  private View youtubeView;
  private View detailView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Falls back to the decor view, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'modelTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brandTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.deliveryTv = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'deliveryTv'", TextView.class);
    target.featureOneTv = Utils.findRequiredViewAsType(source, R.id.tv_feature_1, "field 'featureOneTv'", TextView.class);
    target.featureTwoTv = Utils.findRequiredViewAsType(source, R.id.tv_feature_2, "field 'featureTwoTv'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_paypal_add, "field 'paypalAddBtn' and method 'paypalAddClick'");
    target.paypalAddBtn = Utils.castView(view, R.id.btn_paypal_add, "field 'paypalAddBtn'", ImageButton.class);
    paypalAddView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been re-enabled, so rapid double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paypalAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paypal_buy, "field 'paypalBuyBtn' and method 'paypalBuyClick'");
    target.paypalBuyBtn = Utils.castView(view, R.id.btn_paypal_buy, "field 'paypalBuyBtn'", ImageButton.class);
    paypalBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paypalBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_link, "field 'downloadLinkBtn' and method 'downloadClick'");
    target.downloadLinkBtn = Utils.castView(view, R.id.btn_download_link, "field 'downloadLinkBtn'", ImageButton.class);
    downloadLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    // This id has no field in the activity, so the view is only stored locally and given a
    // listener.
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
    view = Utils.findRequiredView(source, R.id.btn_youtube, "method 'youtubeClick'");
    youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youtubeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'detailClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is detected by the check above.
    this.target = null;

    target.topBar = null;
    target.viewPager = null;
    target.modelTv = null;
    target.brandTv = null;
    target.priceTv = null;
    target.deliveryTv = null;
    target.featureOneTv = null;
    target.featureTwoTv = null;
    target.paypalAddBtn = null;
    target.paypalBuyBtn = null;
    target.downloadLinkBtn = null;

    // Removing listeners drops their references to the activity, so the views no longer keep it
    // reachable.
    paypalAddView.setOnClickListener(null);
    paypalAddView = null;
    paypalBuyView.setOnClickListener(null);
    paypalBuyView = null;
    downloadLinkView.setOnClickListener(null);
    downloadLinkView = null;
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nextImgView.setOnClickListener(null);
    nextImgView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
