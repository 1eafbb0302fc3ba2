package com.torterio.app.view.dialogs;

import android.content.Context;

/**
 * Tells the user that a service is locked. OK closes it.
 */
public class UnlockServicesDiolog extends JSConfirmDialog {

    public UnlockServicesDiolog(Context context) {
        super(context);
        setTitle("Service locked");
        setMessage("This service is locked. Please unlock the services to use it.");
        setConfirmText("OK");
        setOnConfirmClickListener(dialog -> dialog.dismiss());
    }
}
