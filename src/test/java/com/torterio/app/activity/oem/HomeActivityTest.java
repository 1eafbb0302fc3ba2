/*
 * Tests the oem home screen, which shows the device model, serial and account, binds the device to
 * the logged-in user, and opens a screen for each button. Every open first shows an update prompt
 * because the cloud offers a release newer than 1.0.0. openHome waits for that dialog, and the
 * tests act on it or work past it. The update test checks that a downloaded package from another
 * app is refused and not kept, and that declining the update closes home.
 */
package com.torterio.app.activity.oem;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.activity.AccountActivity;
import com.torterio.app.activity.QAActivity;
import com.torterio.app.activity.ShopActivity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends CloudTestBase {

    @Test
    public void homeShowsTheDeviceBindsItAndOpensTheScreens() throws Exception {
        launchApp();
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "1", "demo", "demo@example.com", "avatar-f_01.jpg");
        HomeActivity home = openHome();

        assertEquals("TT-700", text(home, R.id.tv_model));
        assertEquals("IMIE:TT0001", text(home, R.id.tv_sn));
        assertEquals("demo", text(home, R.id.tv_account));
        // Binding happens after home opens, so the test waits for it before tapping.
        await(() -> UserUtil.isBindCurrentDevice(app));
        assertOpens(home, R.id.iv_avatar, AccountActivity.class);
        assertOpens(home, R.id.btn_manual, ManualImagesActivity.class);
        assertOpens(home, R.id.btn_shop, ShopActivity.class);
        assertOpens(home, R.id.btn_wallpaper, WallPaperActivity.class);
        assertOpens(home, R.id.btn_qa, QAActivity.class);
        // A new launch asks the cloud again, which now names the device's owner.
        launchApp();
        assertTrue(DeviceUtil.isBind(app));
    }

    @Test
    public void avatarOffersLoginWhenLoggedOut() throws Exception {
        launchApp();
        HomeActivity home = openHome();

        // With no user stored, the avatar asks to log in, and confirming starts the login and
        // finishes home.
        tap(home.findViewById(R.id.iv_avatar));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateRejectsAForeignPackageOrExits() throws Exception {
        launchApp();
        HomeActivity home = openHome();

        // btn_yes accepts the prompt and starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        await(() -> "The download is wrong. Please try again later.".equals(lastToast()));
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The progress maximum equals the served package's size, so the whole file arrived before
        // it was rejected. Afterwards the dialog is closed, the saved file is gone and home stays
        // open.
        assertEquals(new File("stubs/cloud/data/release.apk").length(), progress.getMaxProgress());
        assertFalse(progress.isShowing());
        assertFalse(new File(app.getExternalFilesDir("xrross"), HomeActivity.INSTALL_APK_NAME).exists());
        assertFalse(home.isFinishing());

        // A fresh home shows a new prompt, and btn_no on it finishes that home.
        HomeActivity other = openHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        await(other::isFinishing);
    }

    /**
     * Opens home and waits for its update prompt, the cloud having a newer release than 1.0.0.
     */
    private HomeActivity openHome() throws InterruptedException {
        // Counting the shown dialogs first lets the wait tell this open's prompt from earlier
        // ones.
        int shown = ShadowDialog.getShownDialogs().size();
        HomeActivity home = open(HomeActivity.class, null);
        await(() -> ShadowDialog.getShownDialogs().size() > shown);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("New version tips", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        return home;
    }

    /**
     * Taps the button and checks the class of the next started activity.
     */
    private void assertOpens(Activity screen, int button, Class<?> next) {
        tap(screen.findViewById(button));
        assertEquals(next.getName(), nextStarted().getComponent().getClassName());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
