/*
 * Checks where the launch screen sends the user, keyed on the device serial set through
 * ShadowBuild. launchApp returns the next started intent, and the tests compare its target with
 * what DeviceUtil has cached about the device. With no serial set, the device resolves to a TT-700
 * with model id 2 and opens the oem login. An XR serial switches launcher entries and opens the
 * xrross screens, and a bound device with a logged-in user goes home. A missing serial only
 * toasts, an unknown one clears the cached model, and an unreachable server toasts yet still moves
 * on.
 */
package com.torterio.app.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.torterio.app.CloudTestBase;
import com.torterio.app.activity.oem.LoginActivity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends CloudTestBase {

    @Test
    public void launchLooksTheDeviceUpAndOpensTheOemLogin() throws Exception {
        Intent next = launchApp();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TORTERIO", DeviceUtil.getBrand(app));
        assertEquals("TT-700", DeviceUtil.getModelName(app));
        assertEquals(2, DeviceUtil.getModelID(app));
        assertEquals("oem-torterio.png", DeviceUtil.getOEMIcon(app));
        assertFalse(DeviceUtil.isBind(app));
    }

    @Test
    public void xrrossDeviceOpensWelcomeUnderItsOwnLauncherEntry() throws Exception {
        // The serial is set before launching because the lookup reads it at launch.
        ShadowBuild.setSerial("XR0001");

        Intent next = launchApp();

        assertEquals(com.torterio.app.activity.xrross.RegisterActivity.class.getName(),
                next.getComponent().getClassName());
        // The entry named com.torterio.app.xrross is enabled and SplashActivity is disabled, so
        // this device starts from its own launcher entry.
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.torterio.app.xrross")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, SplashActivity.class)));

        // Once a user is recorded, the next launch goes to the xrross home instead of register.
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "2", "jane", "jane@example.com", "");
        assertEquals(com.torterio.app.activity.xrross.HomeActivity.class.getName(),
                launchApp().getComponent().getClassName());
    }

    @Test
    public void loggedInUserOnBoundDeviceGoesHome() throws Exception {
        ShadowBuild.setSerial("TT0002");
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "1", "demo", "demo@example.com", "");

        Intent next = launchApp();

        assertEquals(com.torterio.app.activity.oem.HomeActivity.class.getName(),
                next.getComponent().getClassName());
        // TT0002 counts as bound, so isBind is true after the lookup.
        assertTrue(DeviceUtil.isBind(app));
    }

    @Test
    public void missingSerialOnlyToasts() {
        // Both serials must count as missing.
        for (String serial : new String[]{"unknown", ""}) {
            ShadowToast.reset();
            ShadowBuild.setSerial(serial);

            // Built directly instead of through launchApp, since no activity should start. Idling
            // five seconds gives any delayed start time to happen before nextStarted is checked
            // for null.
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            assertTrue(serial, lastToast().startsWith("I'm sorry! Can not find"));
            assertNull(serial, nextStarted());
        }
    }

    @Test
    public void unknownSerialClearsTheCachedModel() throws Exception {
        // The first launch caches the TT-700 model. The second, with an unknown serial, must reset
        // the model id to 0 and the brand and icon to empty instead of keeping the old values.
        launchApp();
        ShadowBuild.setSerial("ZZ9999");

        Intent next = launchApp();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, DeviceUtil.getModelID(app));
        assertEquals("", DeviceUtil.getBrand(app));
        assertEquals("", DeviceUtil.getOEMIcon(app));
    }

    @Test
    public void unreachableServerToastsAndGoesOn() throws Exception {
        // With the server stopped the lookup fails, but the login still opens after the toast.
        stopServer();

        Intent next = launchApp();

        assertTrue(lastToast().contains("Can not connect to Cloud Server!"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
