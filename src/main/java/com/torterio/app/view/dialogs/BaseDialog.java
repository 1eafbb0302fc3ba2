/*
 * Holds the title, message, button texts and listeners that subclasses set through chained
 * setters, then builds a fresh AlertDialog on each show call and gives its window a layout
 * supplied by the subclass. show calls inflateContentView first and initMessage second, so a
 * subclass looks up its views in the first step and fills them from the stored fields in the
 * second. The dismiss callback is wrapped so listeners receive this wrapper rather than the
 * platform dialog.
 */
package com.torterio.app.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BaseDialog {
    protected String title;
    protected String confirmText;
    protected String cancelText;

    protected String message;
    private Context context;
    private DialogType type;
    private Dialog dialog;
    private View contentView;

    protected OnConfirmClickListener onConfirmClickListener;
    protected OnCancelClickListener onCancelClickListener;
    protected OnDismissListener onDismissListener;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public BaseDialog(Context context, DialogType type) {
        this.type = type;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BaseDialog setType(DialogType type) {
        this.type = type;
        return this;
    }

    public BaseDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public BaseDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public BaseDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * A new dialog is built on every call, so setters and listeners take effect on the next show;
     * values changed while the dialog is open are not applied to it.
     */
    public void show() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener field is read only when dismissal happens, so a listener set after
                // show still gets the callback.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BaseDialog.this);
                }
            }
        });
        // The window content is replaced only after show, because AlertDialog installs its own
        // layout when first shown and would overwrite an earlier setContentView.
        dialog.show();
        contentView = inflateContentView();
        dialog.getWindow().setContentView(contentView);
        initMessage();
    }

    protected abstract View inflateContentView();

    protected abstract void initMessage();

    /**
     * show must run first, since dialog stays null until then.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(BaseDialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancelClick(BaseDialog dialog);
    }

    public BaseDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public BaseDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public BaseDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
