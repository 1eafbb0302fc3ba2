/*
 * Fills a layout with a title, a message and yes and no buttons from the fields stored in
 * BaseDialog. Each part whose text is null or empty is hidden, so a dialog with only confirmText
 * set shows one button and no title. Button clicks only call the listeners, and neither button
 * dismisses the dialog, so a listener must call dismiss when it wants the dialog closed.
 */
package com.torterio.app.view.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torterio.app.R;

public class JSConfirmDialog extends BaseDialog {

    private TextView titleTv;
    private TextView messageTv;
    private Button yesBtn;
    private Button noBtn;

    public JSConfirmDialog(Context context) {
        super(context);
    }

    public JSConfirmDialog(Context context, DialogType type) {
        super(context, type);
    }

    /**
     * Called by show before initMessage; it caches the four views that initMessage then fills.
     */
    @Override
    protected View inflateContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_js_confirm, null);
        titleTv = contentView.findViewById(R.id.tv_title);
        messageTv = contentView.findViewById(R.id.tv_message);
        yesBtn = contentView.findViewById(R.id.btn_yes);
        noBtn = contentView.findViewById(R.id.btn_no);
        return contentView;
    }

    @Override
    public void initMessage() {
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            messageTv.setVisibility(View.GONE);
        } else {
            messageTv.setText(message);
        }

        if (TextUtils.isEmpty(confirmText)) {
            yesBtn.setVisibility(View.GONE);
        } else {
            yesBtn.setVisibility(View.VISIBLE);
            yesBtn.setText(confirmText);
            // A listener must be set before show, because the click handler is attached only here;
            // without one the button is visible but does nothing when clicked.
            if (onConfirmClickListener != null) {
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConfirmClickListener.onConfirmClick(JSConfirmDialog.this);
                    }
                });
            }
        }

        if (TextUtils.isEmpty(cancelText)) {
            noBtn.setVisibility(View.GONE);
        } else {
            noBtn.setVisibility(View.VISIBLE);
            noBtn.setText(cancelText);
            if (onCancelClickListener != null) {
                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancelClickListener.onCancelClick(JSConfirmDialog.this);
                    }
                });
            }
        }
    }
}
