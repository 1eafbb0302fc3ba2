/*
 * Shows each of the app's dialogs over a Robolectric activity and inspects the latest one through
 * ShadowDialog. The checks cover the QR code dialog's image, the message dialog's text and OK
 * button, and JSConfirmDialog hiding parts left empty or unset and calling its two click
 * listeners.
 */
package com.torterio.app.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new instance of the test class for each test, so each test gets its own
     * created, started and resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void qrCodeDialogShowsTheCodeAsABitmap() {
        new QRCodeImageDialog(activity).setQRCodeString("SN:TT0001").show();
        // The QR image is expected as the first child of the window's content view, drawn as a
        // bitmap 360 pixels wide.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ImageView image = (ImageView) content.getChildAt(0);
        assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void messageDialogShowsItsMessageUntilOk() {
        // MessageDialog is built with create() before being shown; pressing OK must dismiss it.
        new MessageDialog(activity).setMessage("Saved").create().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Saved", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogHidesWhatIsEmptyAndCallsItsListeners() {
        List<String> calls = new ArrayList<>();
        // The empty title must hide the title view. The listeners only record their call, so the
        // list shows yes fired before no.
        new JSConfirmDialog(activity).setTitle("").setMessage("Sure?").setConfirmText("Yes").setCancelText("No")
                .setOnConfirmClickListener(d -> calls.add("yes"))
                .setOnCancelClickListener(d -> calls.add("no"))
                .show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals("Sure?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals("[yes, no]", calls.toString());

        // With only a title set, the message and both buttons stay hidden, so an unset text hides
        // its view just as the empty title did.
        new JSConfirmDialog(activity).setTitle("Note").show();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_yes).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
    }
}
