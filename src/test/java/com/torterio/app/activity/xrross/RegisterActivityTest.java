/*
 * Drives RegisterActivity through Robolectric using helpers inherited from CloudTestBase. The
 * tests cover the sign-up form checks, a sign-up that fills in the login form, login with and
 * without device binding, and typed text kept across recreation. Each test types straight into the
 * form's TextViews through type and reads them back through text. It then taps buttons and checks
 * the toasts, dialogs, started activity and stored user data that result.
 */
package com.torterio.app.activity.xrross;

import android.app.Activity;
import android.widget.TextView;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.XrrossApplication;
import com.torterio.app.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends CloudTestBase {

    /**
     * Sign-up fields in form order: name, email, password, confirmation. The empty-field test
     * indexes this array in step with its toast and value arrays, so reordering it changes which
     * field each expected toast belongs to.
     */
    private static final int[] SIGN_UP = {R.id.et_name, R.id.et_email, R.id.et_password, R.id.et_password_confirm};

    @Override
    protected String serial() {
        return "XR0001";
    }

    @Test
    public void signUpThenLoginBindsTheDeviceAndOpensHome() throws Exception {
        RegisterActivity welcome = open(RegisterActivity.class, launchApp());

        // pw1 and pw2 differ on purpose, so the first sign-up tap must stop at the password match
        // check.
        type(welcome, SIGN_UP, "sam", "sam@example.com", "pw1", "pw2");
        tap(welcome.findViewById(R.id.btn_signup));
        assertEquals("The two passwords you entered did not match !", lastToast());
        type(welcome, new int[]{R.id.et_password_confirm}, "pw1");
        tap(welcome.findViewById(R.id.btn_signup));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // Once the success dialog's OK button exists, the name field is expected to be cleared
        // already. Pressing OK is expected to copy the new email and password into the login
        // fields.
        assertEquals("", text(welcome, R.id.et_name));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals("sam@example.com", text(welcome, R.id.et_login_name));
        assertEquals("pw1", text(welcome, R.id.et_login_pwd));

        tap(welcome.findViewById(R.id.btn_login));
        // The activity finishing marks that login went through; only after that are the started
        // HomeActivity intent, the stored user and the bind toast checked.
        await(welcome::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("sam", UserUtil.getUserName(app));
        assertTrue(UserUtil.isBindCurrentDevice(app));
        assertEquals("The device is bound to your account", lastToast());
    }

    @Test
    public void formChecksToastAndABoundDeviceIsNotBoundAgain() throws Exception {
        RegisterActivity welcome = open(RegisterActivity.class, launchApp());
        String[] toasts = {"user name can not be empty !", "email can not be empty !",
                "password can not be empty !", "please enter password once again !"};
        String[] values = {"sam", "sam@example.com", "pw1", ""};
        for (int i = 0; i < toasts.length; i++) {
            tap(welcome.findViewById(R.id.btn_signup));
            assertEquals(toasts[i], lastToast());
            // On pass i, the tap finds the first i fields filled and expects field i's toast, then
            // fills field i. The last value is empty, so the form ends with the confirmation still
            // blank.
            type(welcome, new int[]{SIGN_UP[i]}, values[i]);
        }
        tap(welcome.findViewById(R.id.btn_login));
        assertEquals("User name can not be null", lastToast());
        type(welcome, new int[]{R.id.et_login_name}, "demo");
        tap(welcome.findViewById(R.id.btn_login));
        assertEquals("Password can not be null", lastToast());
        type(welcome, new int[]{R.id.et_login_pwd}, "wrong");
        tap(welcome.findViewById(R.id.btn_login));
        await(() -> "Login failed,Wrong user name or password".equals(lastToast()));

        // With the bind record already set, a successful login is expected to go straight to
        // HomeActivity without binding again.
        UserUtil.setBindRecord(app, true);
        type(welcome, new int[]{R.id.et_login_pwd}, "demo123");
        tap(welcome.findViewById(R.id.btn_login));
        await(welcome::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", UserUtil.getUserId(app));
        // No bind request: its answer would have been toasted.
        assertEquals("Login failed,Wrong user name or password", lastToast());
    }

    @Test
    public void typedSignUpSurvivesRecreationAndSkipOpensHome() throws Exception {
        XrrossApplication.buildRouter("XRROSS");
        // Unlike the other tests, the activity is built and set up directly with Robolectric,
        // after the router is built by hand above.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(controller.get(), SIGN_UP, "sam", "sam@example.com", "pw1", "pw2");

        // recreate() restarts the activity as on a configuration change. The four fields must come
        // back with the typed text, which is joined in SIGN_UP order for a single comparison.
        RegisterActivity welcome = controller.recreate().get();
        String[] typed = new String[SIGN_UP.length];
        for (int i = 0; i < typed.length; i++) {
            typed[i] = text(welcome, SIGN_UP[i]);
        }
        assertEquals("sam,sam@example.com,pw1,pw2", String.join(",", typed));
        tap(welcome.findViewById(R.id.btn_skip));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /**
     * Sets the view at fields[i] to values[i]. values needs at least as many entries as fields or
     * the loop throws ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    private static void type(Activity screen, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            ((TextView) screen.findViewById(fields[i])).setText(values[i]);
        }
    }

    /**
     * Reads a TextView's current text as a plain String; an id not found in the activity's layout
     * ends in a NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
