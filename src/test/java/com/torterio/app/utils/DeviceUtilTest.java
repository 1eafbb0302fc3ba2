/*
 * Checks DeviceUtil against a head unit installed through HeadUnit.install before each test. It
 * covers reading the BSP, app, MCU and launcher versions, building the OS version from them, and
 * deciding whether an offered update is above what is installed. It also covers building update
 * file names and clearing remembered model data. HeadUnit.setVersions changes the installed
 * versions mid-test, and removing the HeadUnit.MIDDLEWARE package covers a unit without it.
 */
package com.torterio.app.utils;

import android.app.Activity;

import com.torterio.app.bean.ModelEntity;
import com.torterio.host.HeadUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    private Activity activity;

    @Before
    public void startDevice() throws Exception {
        HeadUnit.install("TT0001");
        // The activity is only created, not set up, since DeviceUtil is only handed it as its
        // Context argument.
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void versionsAreReadFromTheMiddlewareAndEmptyWithoutIt() {
        assertEquals("1.2.3", DeviceUtil.readBSPVersion(activity));
        assertEquals("7.8", DeviceUtil.readAPPVersion(activity));
        assertEquals("2.1", DeviceUtil.readMCUVersion(activity));
        assertEquals("ui-1-1.0", DeviceUtil.readLauncherVersion(activity));
        // The OS version is BSP 1.2.3 with the app's 7.8 put before the BSP's last part: 1.2 + 7.8
        // + 3 gives 1.2.7.8.3.
        assertEquals("1.2.7.8.3", DeviceUtil.getOSVersion(activity));

        // Without the middleware package every version reads empty, and no offer counts as newest,
        // even one equal to the versions read above.
        shadowOf(activity.getPackageManager()).removePackage(HeadUnit.MIDDLEWARE);
        assertEquals("", DeviceUtil.readMCUVersion(activity));
        assertEquals("", DeviceUtil.getOSVersion(activity));
        assertFalse(DeviceUtil.isMCUVersionNewest(activity, "2.1"));
        assertFalse(DeviceUtil.isOSVersionNewest(activity, "1.2.7.8.3"));
        assertFalse(DeviceUtil.isLauncherVersionNewest(activity, "ui-1-1.0"));
    }

    @Test
    public void osVersionPutsTheAppPartsBeforeTheLastBspPart() throws Exception {
        HeadUnit.setVersions("1.2.3.4-r1", "7.8", "2.1", "ui-1-1.0");
        // The -r1 suffix is dropped from the last BSP part: 1.2.3 + 7.8 + 4 gives 1.2.3.7.8.4.
        assertEquals("1.2.3.7.8.4", DeviceUtil.getOSVersion(activity));
    }

    @Test
    public void updatesAreOfferedOnlyForHigherVersions() throws Exception {
        // True means the installed version is already newest. That holds for an empty offer or one
        // not above the installed MCU 2.1, OS 1.2.7.8.3 or launcher ui-1-1.0.
        assertTrue(DeviceUtil.isMCUVersionNewest(activity, ""));
        assertTrue(DeviceUtil.isMCUVersionNewest(activity, "2.1"));
        assertFalse(DeviceUtil.isMCUVersionNewest(activity, "2.2"));
        assertTrue(DeviceUtil.isOSVersionNewest(activity, ""));
        assertTrue(DeviceUtil.isOSVersionNewest(activity, "1.2.7.8.3"));
        assertFalse(DeviceUtil.isOSVersionNewest(activity, "1.2.7.9.3"));
        assertTrue(DeviceUtil.isLauncherVersionNewest(activity, ""));
        assertTrue(DeviceUtil.isLauncherVersionNewest(activity, "ui-1-1.0"));
        assertFalse(DeviceUtil.isLauncherVersionNewest(activity, "ui-2-1.0"));
        assertFalse(DeviceUtil.isLauncherVersionNewest(activity, "ui-1-1.1"));
        // A higher earlier part outranks a lower later one; parts the offer lacks are not read.
        assertTrue(DeviceUtil.isMCUVersionNewest(activity, "1.5"));
        assertTrue(DeviceUtil.isMCUVersionNewest(activity, "2"));
        // 1.2.6.9.9 is decided at the third part, 6 below 7, before the later 9s are read.
        assertTrue(DeviceUtil.isOSVersionNewest(activity, "1.2.6.9.9"));
        assertTrue(DeviceUtil.isOSVersionNewest(activity, "1.2.7"));
        assertTrue(DeviceUtil.isLauncherVersionNewest(activity, "ui-0-1.1"));
        HeadUnit.setVersions("1.2.3", "7.8", "2.1", "ui01.0");
        assertTrue(DeviceUtil.isLauncherVersionNewest(activity, "ui-0-1.0"));
        assertFalse(DeviceUtil.isLauncherVersionNewest(activity, "ui-0-1.1"));

        // The app itself is 1.0.0.
        assertTrue(DeviceUtil.isAppVersionNewest(activity, ""));
        assertTrue(DeviceUtil.isAppVersionNewest(activity, "9.9"));
        assertTrue(DeviceUtil.isAppVersionNewest(activity, "0.9.9"));
        assertTrue(DeviceUtil.isAppVersionNewest(activity, "1.0.0"));
        assertFalse(DeviceUtil.isAppVersionNewest(activity, "1.0.1"));

        // Update file names wrap the version as given: mcu-<v>.bin, os_update_<v>.zip and
        // Launcher3-<v>.apk.
        assertEquals("mcu-2.2.bin", DeviceUtil.buildMCUFileName("2.2"));
        assertEquals("os_update_1.2.zip", DeviceUtil.buildOSFileName("1.2"));
        assertEquals("Launcher3-ui-1-1.1.apk", DeviceUtil.buildLauncherName("ui-1-1.1"));
    }

    @Test
    public void clearingTheModelKeepsTheVersionsAndTheOemIcon() {
        ModelEntity model = new ModelEntity();
        model.setId(2);
        model.setName("TT-700");
        DeviceUtil.rememberModelInfo(activity, model);
        DeviceUtil.rememberManualPath(activity, "/manual");
        DeviceUtil.rememberBsp(activity, "1.2.3");
        DeviceUtil.rememberApp(activity, "7.8");
        DeviceUtil.rememberMcu(activity, "2.1");
        DeviceUtil.rememberOEMIcon(activity, "oem.png");
        // After the model is remembered, isBind reports true and model id 2 reads back.
        assertTrue(DeviceUtil.isBind(activity));
        assertEquals(2, DeviceUtil.getModelID(activity));

        // clearModelInfo resets the model id to 0, the name and manual path to empty, and the bind
        // flag to false. The remembered BSP, app and MCU versions and the OEM icon survive it.
        DeviceUtil.clearModelInfo(activity);
        assertFalse(DeviceUtil.isBind(activity));
        assertEquals(0, DeviceUtil.getModelID(activity));
        assertEquals("", DeviceUtil.getModelName(activity));
        assertEquals("", DeviceUtil.getManualPath(activity));
        assertEquals("1.2.3", DeviceUtil.getRememberBsp(activity));
        assertEquals("7.8", DeviceUtil.getRememberApp(activity));
        assertEquals("2.1", DeviceUtil.getRememberMcu(activity));
        assertEquals("oem.png", DeviceUtil.getOEMIcon(activity));
    }
}
