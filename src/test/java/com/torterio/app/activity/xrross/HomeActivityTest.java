/*
 * Tests the xrross home screen, with serial() giving XR0001 for every launch. The screen shows
 * model, serial and account, and sends each button to a web page, a screen or a locked-service
 * dialog. It asks before exiting on back, offers register when logged out, and refuses a foreign
 * update package. It also reports the head unit's versions to the cloud: each answer is logged
 * under the Device Update tag, and assertReport counts those logs and reads the versions
 * DeviceUtil remembers. openHome waits for the update prompt that each open shows, since the cloud
 * has a newer release.
 */
package com.torterio.app.activity.xrross;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torterio.app.CloudTestBase;
import com.torterio.app.Constant;
import com.torterio.app.R;
import com.torterio.app.activity.AccountActivity;
import com.torterio.app.activity.QAActivity;
import com.torterio.app.activity.ShopActivity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.host.HeadUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends CloudTestBase {

    /**
     * Every launch in this class runs as serial XR0001.
     */
    @Override
    protected String serial() {
        return "XR0001";
    }

    @Test
    public void homeShowsTheDeviceAndOpensTheServices() throws Exception {
        launchApp();
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "1", "demo", "demo@example.com", "avatar-f_01.jpg");
        HomeActivity home = openHome();

        assertEquals("XR-1000", text(home, R.id.tv_model));
        assertEquals("IMIE:XR0001", text(home, R.id.tv_sn));
        assertEquals("demo", text(home, R.id.tv_account));
        // The machine button opens a web page for this model, not an activity.
        assertEquals("https://www.example.com/xrross/xr-1000", opened(home, R.id.btn_machine).getDataString());
        assertEquals(AccountActivity.class.getName(), opened(home, R.id.main_account).getComponent().getClassName());
        assertEquals(ShopActivity.class.getName(), opened(home, R.id.btn_shop).getComponent().getClassName());
        // Services opens the cloud server's /services page with ACTION_VIEW.
        Intent services = opened(home, R.id.btn_services);
        assertEquals(Intent.ACTION_VIEW, services.getAction());
        assertEquals(Constant.getServerUrl() + "/services", services.getDataString());
        assertEquals(QAActivity.class.getName(), opened(home, R.id.btn_qa).getComponent().getClassName());
        // Cloud and news open no screen. Each tap must show a new dialog, different from the one
        // before, titled Service locked.
        for (int button : new int[]{R.id.btn_cloud, R.id.btn_news}) {
            Dialog before = ShadowDialog.getLatestDialog();
            tap(home.findViewById(button));
            Dialog locked = ShadowDialog.getLatestDialog();
            assertTrue(locked != before && locked.isShowing());
            assertEquals("Service locked", ((TextView) locked.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void backAsksBeforeExitAndAccountOffersLogin() throws Exception {
        launchApp();
        HomeActivity home = openHome();

        // onKeyDown returns false and home stays open, since back only shows the exit dialog.
        // btn_yes on that dialog finishes home.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());

        HomeActivity other = openHome();
        // With no user stored, account offers to register, and confirming starts RegisterActivity
        // and finishes home.
        tap(other.findViewById(R.id.main_account));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void updateRejectsAForeignPackage() throws Exception {
        launchApp();
        HomeActivity home = openHome();

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The progress maximum equals the package size, so the whole file arrived before it was
        // refused. The dialog is closed, the file removed and home left open.
        await(() -> "The download is wrong. Please try again later.".equals(lastToast()));
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(new File("stubs/cloud/data/release.apk").length(), progress.getMaxProgress());
        assertFalse(progress.isShowing());
        assertFalse(new File(app.getExternalFilesDir("xrross"), HomeActivity.INSTALL_APK_NAME).exists());
        assertFalse(home.isFinishing());
    }

    @Test
    public void reportsDeviceVersionsOnlyWhenTheyChange() throws Exception {
        // The first open reports 1.2.3, 7.8 and 2.1, and the cloud saves them.
        openHome();
        assertReport(1, "Device versions saved", "1.2.3", "7.8", "2.1");

        openHome();
        // The remembered versions drop these suffixes: 1.3.0-r2 becomes 1.3.0 and 2.2-r1 becomes
        // 2.2. The fourth value is not among those checked.
        HeadUnit.setVersions("1.3.0-r2", "7.9", "2.2-r1", "ui-1-1.0");
        openHome();
        // Two reports only: the second open, with the same versions, sent nothing.
        assertReport(2, "Device versions saved", "1.3.0", "7.9", "2.2");

        // A device the cloud does not know: the report fails and nothing is remembered.
        HeadUnit.install("XR9999");
        openHome();
        assertReport(3, "Can not find the device XR9999", "1.3.0", "7.9", "2.2");
    }

    /**
     * Waits for the given number of version reports answered by the cloud, then checks the last
     * answer and the versions the app remembers.
     */
    private void assertReport(int count, String answer, String bsp, String appVersion, String mcu) throws Exception {
        // Waiting for at least count logs and then asserting exactly count catches an extra report
        // sent when the versions did not change.
        await(() -> ShadowLog.getLogsForTag("Device Update").size() >= count);
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("Device Update");
        assertEquals(count, reports.size());
        // count is 1-based, so the newest answer sits at count - 1.
        assertEquals(answer, reports.get(count - 1).msg);
        assertEquals(bsp, DeviceUtil.getRememberBsp(app));
        assertEquals(appVersion, DeviceUtil.getRememberApp(app));
        assertEquals(mcu, DeviceUtil.getRememberMcu(app));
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
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version tips", prompt.getTitleView().getText().toString());
        return home;
    }

    /**
     * Taps the button and returns the intent it started.
     */
    private Intent opened(Activity screen, int button) {
        tap(screen.findViewById(button));
        return nextStarted();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
