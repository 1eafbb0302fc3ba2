/*
 * Shows a dialog with a QR code and three version lines for the device. The QR code encodes a JSON
 * object built from the serial and the BSP, app and MCU versions read through DeviceUtil, while
 * the text lines show the OS, MCU and app versions. The dialog is created once in the constructor
 * and can be closed by back or by an outside touch.
 */
package com.torterio.app.view.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterio.app.R;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.QRCodeUtil;

import org.json.JSONObject;

/**
 * Xrross OS 版本信息获取对话框
 */
public class DeviceInfoDialog {

    private Dialog dialog;
    private Activity context;

    public DeviceInfoDialog(Activity context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    /**
     * If any put or read throws, the exception is printed and the empty string is returned,
     * because contentStr is assigned only after all four puts; the QR code then encodes empty text
     * rather than partial JSON.
     */
    private String getQRCodeStr() {
        String contentStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imie", DeviceUtil.getSerial());
            jsonObject.put("bsp", DeviceUtil.readBSPVersion(context));
            jsonObject.put("app", DeviceUtil.readAPPVersion(context));
            jsonObject.put("mcu", DeviceUtil.readMCUVersion(context));
            contentStr = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentStr;
    }

    public void show() {
        // The inflated view goes in after show, since the AlertDialog's own layout, installed on
        // first show, would replace it.
        dialog.show();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_device_info, null);
        //二维码
        ImageView image = v.findViewById(R.id.iv_image);
        Bitmap bitmap = QRCodeUtil.encodeAsBitmap(getQRCodeStr(), 360, 360);
        image.setImageBitmap(bitmap);
        //版本
        TextView tvOsVersion = v.findViewById(R.id.tv_os_version);
        tvOsVersion.setText("OS Version:" + DeviceUtil.getOSVersion(context));

        TextView tvMCUVersion = v.findViewById(R.id.tv_mcu_version);
        tvMCUVersion.setText("MCU Version:" + DeviceUtil.readMCUVersion(context));

        TextView tvAppVersion = v.findViewById(R.id.tv_app_version);
        tvAppVersion.setText("APP Version:" + DeviceUtil.getXrrossAppVersion(context));
        dialog.getWindow().setContentView(v);
    }
}
