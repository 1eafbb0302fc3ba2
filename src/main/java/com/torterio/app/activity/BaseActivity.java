/*
 * Base activity that gives subclasses a long toast and one indeterminate progress dialog they can
 * show and hide. Each show call builds a new dialog and stores it in the shared field, so hide
 * dismisses only the most recent one.
 */
package com.torterio.app.activity;

import android.app.Activity;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseActivity extends Activity {
    /**
     * Both values are milliseconds: 6000 is 6 seconds for connecting, and 60 * 1000 is 60 seconds
     * for reading.
     */
    protected static final long connTimeOut = 6000;
    protected static final long readTimeOut = 60 * 1000;
    public MaterialDialog dialog;

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void showWaittingDialog() {
        // progress(true, 0) makes the bar indeterminate, with no percentage shown.
        dialog = new MaterialDialog.Builder(this)
                .title("Loading")
                .content("Please wait a moment...")
                .progress(true, 0)
                .show();
    }
    protected void showWaittingDialog(String title,String content) {
        dialog = new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .progress(true, 0)
                .show();
    }

    protected void showWaittingDialog(String content) {
        // The one-argument form keeps the title "Loading" and changes only the text.
        showWaittingDialog("Loading",content);
    }

    protected void hideWaittingDialog() {
        // Does nothing when no dialog was ever shown or the stored one is already closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

}
