/*
 * Shows a non-cancelable result dialog whose OK button dismisses it and whose message comes from
 * setMessage. Because the dialog is created in the constructor, setOnDismissListener can be called
 * before show and is attached straight to the platform dialog.
 */
package com.torterio.app.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torterio.app.R;

public class RegisterSuccessDialog {

    private Context context;
    private Dialog dialog;
    private String message = "";


    public RegisterSuccessDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public RegisterSuccessDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RegisterSuccessDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * Each call inflates a new layout into the same dialog, so a second show replaces the earlier
     * view; the message is read at this point.
     */
    public RegisterSuccessDialog show() {
        dialog.show();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_register_result, null);
        dialog.getWindow().setContentView(v);
        TextView messageTv = v.findViewById(R.id.tv_message);
        // A null or empty message leaves the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

}
