/*
 * Tests the oem register screen, reached from login's register button. signUp opens it once and
 * reuses it, fills name, email and password, and taps register. Success logs the new user in with
 * the id and avatar the cloud assigns, closes the screen, and leaves an account that can sign in.
 * Empty fields toast in order, name before email before password. A taken email is refused without
 * logging in.
 */
package com.torterio.app.activity.oem;

import android.widget.EditText;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.utils.UserUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends CloudTestBase {

    private RegisterActivity screen;

    @Test
    public void signUpStoresTheUserAndCloses() throws Exception {
        signUp("neo", "neo@example.com", "neo123");

        // Registration answers asynchronously, so the test waits for the screen to finish.
        await(() -> screen.isFinishing());
        assertEquals("Register success", lastToast());
        assertTrue(UserUtil.isLogin(app));
        assertEquals("3", UserUtil.getUserId(app));
        assertEquals("neo", UserUtil.getUserName(app));
        assertEquals("neo@example.com", UserUtil.getUserEmail(app));
        assertEquals("avatar-f_09.jpg", UserUtil.getUserAvatar(app));

        // The new account must then work for a normal sign-in, which goes home.
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_email)).setText("neo@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("neo123");
        tap(login.findViewById(R.id.btn_ok));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(UserUtil.LOGIN_TYPE_APP, UserUtil.getUserType(app));
    }

    @Test
    public void emptyFieldsAndTakenEmailAreRefused() throws Exception {
        signUp("", "", "");
        assertEquals("user name can not be empty !", lastToast());
        signUp("neo", "", "");
        assertEquals("email can not be empty !", lastToast());
        signUp("neo", "neo@example.com", "");
        assertEquals("password can not be empty !", lastToast());

        // A taken email reaches the cloud, so its toast is awaited.
        signUp("neo", "demo@example.com", "neo123");
        await(() -> "The email is already registered".equals(lastToast()));
        assertFalse(UserUtil.isLogin(app));
        assertFalse(screen.isFinishing());
    }

    private void signUp(String name, String email, String password) throws Exception {
        if (screen == null) {
            LoginActivity login = open(LoginActivity.class, launchApp());
            tap(login.findViewById(R.id.btn_register));
            screen = open(RegisterActivity.class, nextStarted());
        }
        ((EditText) screen.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        tap(screen.findViewById(R.id.btn_register));
    }
}
