/*
 * Tests the oem login screen. signIn fills the email and password and taps OK, and the tests check
 * the toast, the user stored by UserUtil, the next started activity and whether login finishes.
 * login opens the screen once, from the intent launchApp returns, and keeps it in screen, so
 * repeated signIn calls in one test reuse one activity. Skip opens home without storing a user.
 * The QR button shows a dialog with a bitmap and the OS, MCU and app versions.
 */
package com.torterio.app.activity.oem;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.utils.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends CloudTestBase {

    private LoginActivity screen;

    @Test
    public void signInStoresTheUserAndOpensHome() throws Exception {
        signIn("demo@example.com", "demo123");

        // Sign-in answers asynchronously, so awaitStarted waits for the started intent before
        // reading it.
        Intent next = awaitStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserUtil.isLogin(app));
        assertEquals("1", UserUtil.getUserId(app));
        assertEquals("demo", UserUtil.getUserName(app));
        assertEquals("demo@example.com", UserUtil.getUserEmail(app));
        assertEquals(UserUtil.LOGIN_TYPE_APP, UserUtil.getUserType(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyFieldsAndRefusedLoginToast() throws Exception {
        // Empty fields toast before any request is sent, so no wait is needed.
        signIn("", "demo123");
        assertEquals("Please enter the email", lastToast());
        signIn("demo@example.com", "");
        assertEquals("Please enter the Confirm", lastToast());

        // A wrong password reaches the cloud, so the refusal toast is awaited, and nothing is then
        // stored, started or finished.
        signIn("demo@example.com", "wrong");
        await(() -> "Login failed,Wrong user name or password".equals(lastToast()));
        assertFalse(UserUtil.isLogin(app));
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void skipOpensHomeWithoutAnAccount() throws Exception {
        tap(login().findViewById(R.id.btn_skip));

        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserUtil.isLogin(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qrCodeButtonShowsTheDeviceInfo() throws Exception {
        tap(login().findViewById(R.id.btn_qrcode));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.iv_image);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals("OS Version:1.2.7.8.3", text(dialog, R.id.tv_os_version));
        assertEquals("MCU Version:2.1", text(dialog, R.id.tv_mcu_version));
        assertEquals("APP Version:1.0.0", text(dialog, R.id.tv_app_version));
    }

    private LoginActivity login() throws Exception {
        if (screen == null) {
            screen = open(LoginActivity.class, launchApp());
        }
        return screen;
    }

    /**
     * login() is called on the first line so that screen is set before the password field is read
     * through it.
     */
    private void signIn(String email, String password) throws Exception {
        ((EditText) login().findViewById(R.id.et_email)).setText(email);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        tap(screen.findViewById(R.id.btn_ok));
    }

    private Intent awaitStarted() throws Exception {
        // peekNextStartedActivity leaves the intent queued, so nextStarted can still take it
        // afterwards.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
