/*
 * Builds a non-cancelable message dialog with a single OK button that dismisses it. create must be
 * called before show, since the AlertDialog exists only after create. The view goes in through
 * setView before showing, so it sits inside the standard AlertDialog frame.
 */
package com.torterio.app.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torterio.app.R;

public class MessageDialog {

    private Context context;
    private AlertDialog dialog;
    private String message = "";

    public MessageDialog(Context context) {
        this.context = context;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog create() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_register_result, null);
        dialog.setView(v);
        TextView messageTv = v.findViewById(R.id.tv_message);
        // With a null or empty message, the layout's own text is kept.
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

    public void show() {
        dialog.show();
    }


}
