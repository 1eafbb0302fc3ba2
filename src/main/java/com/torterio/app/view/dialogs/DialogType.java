/*
 * Lists the dialog kinds a BaseDialog can be given through its constructor or setType.
 */
package com.torterio.app.view.dialogs;

public enum DialogType {
    TOAST, MESSAG, CONFIRM, PROGRESS, IMAGE
}
