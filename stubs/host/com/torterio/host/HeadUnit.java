/*
 * Stand-in for the car head unit that the app runs on, for the Robolectric host. It supplies only
 * what a device would: a serial, the phone-state permission granted, the middleware package
 * com.hzbhd.midware.service with its version preferences, and the manifest's content providers,
 * which Robolectric does not create.
 */
package com.torterio.host;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.torterio.app.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class HeadUnit {

    public static final String MIDDLEWARE = "com.hzbhd.midware.service";

    /**
     * Sets the device up as it would be at boot, with the given serial and these middleware
     * versions: BSP "1.2.3-r1", APP "7.8", MCU "2.1-r4", launcher "ui-1-1.0".
     */
    public static void install(String serial) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Build.SERIAL stays "unknown", as from Android 8.0 on; Build.getSerial() gives the serial.
        ShadowBuild.setSerial(serial);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        PackageInfo middleware = new PackageInfo();
        middleware.packageName = MIDDLEWARE;
        middleware.applicationInfo = new ApplicationInfo();
        middleware.applicationInfo.packageName = MIDDLEWARE;
        middleware.applicationInfo.dataDir = new File(app.getDataDir().getParentFile(), MIDDLEWARE).getPath();
        shadowOf(app.getPackageManager()).installPackage(middleware);
        setVersions("1.2.3-r1", "7.8", "2.1-r4", "ui-1-1.0");

        // A new process starts with no cached FileProvider paths, which would point at the last
        // run's folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo info : own.providers) {
            Class<? extends ContentProvider> provider = Class.forName(info.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(provider).create(info);
        }
    }

    /**
     * What the middleware keeps in its public preferences.
     */
    public static void setVersions(String bsp, String app, String mcu, String launcher) throws Exception {
        Context middleware = RuntimeEnvironment.getApplication().createPackageContext(MIDDLEWARE, 0);
        middleware.getSharedPreferences("prefs_public", Context.MODE_PRIVATE).edit()
                .putString("bspversion", bsp)
                .putString("appversion", app)
                .putString("mcuversion", mcu)
                .putString("launcherversion", launcher)
                .commit();
    }

    /**
     * Opens SplashActivity as the launcher does and runs until it starts the next screen; returns
     * that screen's intent, or null when none was started.
     */
    public static Intent launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Runs the main looper, clock included, until the condition holds, for at most about ten
     * seconds of real time, so that answers from the network reach their callbacks.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
