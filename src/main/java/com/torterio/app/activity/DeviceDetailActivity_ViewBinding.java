/*
 * Connects the device detail screen's layout to its activity. Each required view is found in the
 * root, type-checked and stored in the matching field, and clicks on the discard button go to
 * discard. unbind undoes both steps by nulling every field and removing the click listener, and it
 * throws if run twice. The button is kept in a field here because the activity has no field for
 * it.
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

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, and its null value marks the binding as released.
   */
  private DeviceDetailActivity target;

  /**
   * The discard button, stored only so unbind can remove its listener.
   */
  private View btnDiscardView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Without an explicit root, the search starts at the window's decor view, which holds the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws with a message naming the field, so the
    // layout ids and these fields must stay in step.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.deviceItv = Utils.findRequiredViewAsType(source, R.id.itv_device, "field 'deviceItv'", ImageTitleView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", TitleEditText.class);
    target.brandEt = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'brandEt'", TitleEditText.class);
    target.ramEt = Utils.findRequiredViewAsType(source, R.id.et_ram, "field 'ramEt'", TitleEditText.class);
    target.romEt = Utils.findRequiredViewAsType(source, R.id.et_rom, "field 'romEt'", TitleEditText.class);
    target.tftEt = Utils.findRequiredViewAsType(source, R.id.et_tft, "field 'tftEt'", TitleEditText.class);
    target.systemEt = Utils.findRequiredViewAsType(source, R.id.et_system, "field 'systemEt'", TitleEditText.class);
    target.osvEt = Utils.findRequiredViewAsType(source, R.id.et_osv, "field 'osvEt'", TitleEditText.class);
    target.mcuEt = Utils.findRequiredViewAsType(source, R.id.et_mcu, "field 'mcuEt'", TitleEditText.class);
    target.bspEt = Utils.findRequiredViewAsType(source, R.id.et_bsp, "field 'bspEt'", TitleEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", TitleEditText.class);
    target.distEt = Utils.findRequiredViewAsType(source, R.id.et_dist, "field 'distEt'", TitleEditText.class);
    target.shopEt = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'shopEt'", TitleEditText.class);
    target.mfrEt = Utils.findRequiredViewAsType(source, R.id.et_mfr, "field 'mfrEt'", TitleEditText.class);
    target.deliveryEt = Utils.findRequiredViewAsType(source, R.id.et_delivery, "field 'deliveryEt'", TitleEditText.class);
    target.warrantyEt = Utils.findRequiredViewAsType(source, R.id.et_warranty, "field 'warrantyEt'", TitleEditText.class);
    target.expiryEt = Utils.findRequiredViewAsType(source, R.id.et_expiry, "field 'expiryEt'", TitleEditText.class);
    View view;
    // Looked up without a field, so the message names only the method it serves.
    view = Utils.findRequiredView(source, R.id.btn_discard, "method 'discard'");
    btnDiscardView = view;
    // Debounced: a second tap before the main thread re-enables clicks is ignored, so a double tap
    // opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target parameter is final so this anonymous listener can capture it.
        target.discard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.topBar = null;
    target.deviceItv = null;
    target.nameEt = null;
    target.brandEt = null;
    target.ramEt = null;
    target.romEt = null;
    target.tftEt = null;
    target.systemEt = null;
    target.osvEt = null;
    target.mcuEt = null;
    target.bspEt = null;
    target.codeEt = null;
    target.distEt = null;
    target.shopEt = null;
    target.mfrEt = null;
    target.deliveryEt = null;
    target.warrantyEt = null;
    target.expiryEt = null;

    // Removing the listener drops the button's reference to the handler that holds the activity.
    btnDiscardView.setOnClickListener(null);
    btnDiscardView = null;
  }
}
