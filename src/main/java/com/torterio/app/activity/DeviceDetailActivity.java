/*
 * Shows one device's details, read from the "device" intent extra, in a header row and a column of
 * titled fields, and lets the user unbind the device. onCreate binds views, wires the close
 * button, reads the extra and fills the views. The discard button asks for confirmation and only
 * then calls unbindDevice. That request shows a waiting dialog while it runs. On server success
 * the user confirms a message, and the screen closes with RESULT_OK.
 */
package com.torterio.app.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.bean.DeviceEntity;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.ImageTitleView;
import com.torterio.app.view.TitleEditText;
import com.torterio.app.view.TopBar;
import com.torterio.common.http.HttpResult;

public class DeviceDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.itv_device)
    ImageTitleView deviceItv;
    @BindView(R.id.et_name)
    TitleEditText nameEt;
    @BindView(R.id.et_brand)
    TitleEditText brandEt;
    @BindView(R.id.et_ram)
    TitleEditText ramEt;
    @BindView(R.id.et_rom)
    TitleEditText romEt;
    @BindView(R.id.et_tft)
    TitleEditText tftEt;
    @BindView(R.id.et_system)
    TitleEditText systemEt;
    @BindView(R.id.et_osv)
    TitleEditText osvEt;
    @BindView(R.id.et_mcu)
    TitleEditText mcuEt;
    @BindView(R.id.et_bsp)
    TitleEditText bspEt;
    @BindView(R.id.et_code)
    TitleEditText codeEt;
    @BindView(R.id.et_dist)
    TitleEditText distEt;
    @BindView(R.id.et_shop)
    TitleEditText shopEt;
    @BindView(R.id.et_mfr)
    TitleEditText mfrEt;
    @BindView(R.id.et_delivery)
    TitleEditText deliveryEt;
    @BindView(R.id.et_warranty)
    TitleEditText warrantyEt;
    @BindView(R.id.et_expiry)
    TitleEditText expiryEt;
    /**
     * The device from the launching intent. It is kept after initView because unbindDevice later
     * reads its id.
     */
    private DeviceEntity device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        ButterKnife.bind(this);

        topBar.setOnButtonClickListener(new TopBar.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                finish();
            }
        });
        // The extra must be present, because initView reads from it at once.
        device = (DeviceEntity) getIntent().getSerializableExtra("device");
        initView(device);
    }

    private void initView(DeviceEntity device) {

        // The header shows the model name and the device serial. Most fields below come from the
        // nested model, while mcu, bsp, delivery, warranty and expiry come from the device itself.
        deviceItv.setFirstTitle(device.getModel().getName());
        deviceItv.setSecondTitle(device.getSerial());

        // Picasso loads the model photo in the background into the header image.
        Picasso.get()
                .load(RequestHelper.getModelImageUrl(device.getModel().getPhoto()))
                .into(deviceItv.getImageView());

        nameEt.setContentText(device.getModel().getName());
        brandEt.setContentText(device.getModel().getBrand());
        ramEt.setContentText(device.getModel().getRam());
        romEt.setContentText(device.getModel().getRom());
        tftEt.setContentText(device.getModel().getTft());
        systemEt.setContentText(device.getModel().getHardwarePlatform());
        mcuEt.setContentText(device.getMcu());
        bspEt.setContentText(device.getBsp());
        osvEt.setContentText(device.getModel().getProcessor());
        codeEt.setContentText(device.getModel().getAmplifier());

        deliveryEt.setContentText(device.getDelivery());
        // Appending "" turns the warranty value into text for setContentText; a value of 12, for
        // example, becomes "12".
        warrantyEt.setContentText(device.getWarranty() + "");
        expiryEt.setContentText(device.getExpiry());

        distEt.setContentText(device.getModel().getDist());
        shopEt.setContentText(device.getModel().getShop());
        mfrEt.setContentText(device.getModel().getManufacturer());
    }

    @OnClick(R.id.btn_discard)
    public void discard() {
        // Nothing is sent until the user taps the positive button, and "No" only closes the
        // dialog.
        new MaterialDialog.Builder(this)
                .title("Are you sure?")
                .content("Unbind this device ?")
                .negativeText("No")
                .positiveText("Yes,unbind it!")
                .onPositive((dialog, which) -> {
                    // The confirmation closes first, so it is gone before the waiting dialog from
                    // onStart appears.
                    dialog.dismiss();
                    unbindDevice();
                })
                .show();
    }

    private void unbindDevice() {
        // Sends the stored user id together with this device's id.
        RequestHelper.unbindDevice(this, UserUtil.getUserId(this),
                device.getId(),
                new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // onStart runs before the request goes out, so the waiting dialog covers
                        // the whole request.
                        showWaittingDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        HttpResult result = new HttpResult(response.body());
                        if (result.isSuccess()) {
                            // The screen stays open until the user taps OK, and only then reports
                            // RESULT_OK to the launcher.
                            new MaterialDialog.Builder(DeviceDetailActivity.this)
                                    .title("Unbind!")
                                    .content("You had unbind this device!")
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        setResult(RESULT_OK);
                                        finish();
                                    })
                                    .show();
                        } else {
                            // When the server refuses, its message is shown and the screen stays
                            // open.
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP error the screen also stays open, so the user can
                        // try again.
                        showToast("Unbind failed , please try again later !");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the waiting dialog closes either
                        // way. On success the confirmation dialog is left showing.
                        hideWaittingDialog();
                    }
                }
        );
    }
}
