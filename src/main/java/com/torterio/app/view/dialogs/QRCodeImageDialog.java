/*
 * Shows a dialog whose whole window is an ImageView holding a QR code of the stored string,
 * requested at 360 by 360. The string defaults to empty and is read only when show runs, so
 * setQRCodeString must come before show.
 */
package com.torterio.app.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.torterio.app.utils.QRCodeUtil;

public class QRCodeImageDialog {

    private Dialog dialog;
    private Context context;
    private String qrcodeStr = "";

    public QRCodeImageDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public QRCodeImageDialog setQRCodeString(String qrCodeStr) {
        this.qrcodeStr = qrCodeStr;
        return this;
    }

    public void show() {
        dialog.show();
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(QRCodeUtil.encodeAsBitmap(qrcodeStr, 360, 360));
        dialog.getWindow().setContentView(imageView);
    }
}
