/*
 * Keeps the bound device's model details, binding flag and cached firmware versions in
 * SharedPreferenceUtil under fixed keys. It also reads the installed MCU, BSP, app and launcher
 * versions from another package's shared preferences. rememberModelInfo writes the model fields
 * and sets the binding flag, and clearModelInfo removes them together with the manual path. Each
 * isXxxNewest check takes an offered version and compares it part by part with the installed one,
 * returning true when the installed one is not older. Version reads swallow failures and return an
 * empty string, which the checks treat as outdated.
 */
package com.torterio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.torterio.app.bean.ModelEntity;

/**
 * desc   : 设备工具类
 */
public class DeviceUtil {

    /**
     * These strings are the stored preference names, so renaming one leaves the earlier saved
     * value unreachable. KEY_DEVICE_RECORD holds the device binding flag.
     */
    private static final String KEY_DEVICE_MODEL_ID = "deviceModelId";
    private static final String KEY_DEVICE_MODEL_NAME = "deviceModelName";
    private static final String KEY_DEVICE_MODEL_IMAGE = "deviceModelImage";
    private static final String KEY_DEVICE_MODEL_INSTRUCTIONSLINK = "modelInstructionsLink";
    private static final String KEY_DEVICE_MANUAL = "deviceManual";
    private static final String KEY_DEVICE_HARDWAREPLATFORM = "hardwarePlatform";
    private static final String KEY_DEVICE_BRAND = "deviceBrand";
    private static final String KEY_DEVICE_RECORD = "deviceRecord";
    /**
     * clearModelInfo leaves the three cached version keys (BSP, app, MCU) in place.
     */
    private static final String KEY_DEVICE_BSP = "deviceBsp";
    private static final String KEY_DEVICE_APP = "deviceApp";
    private static final String KEY_DEVICE_MCU = "deviceMcu";
    /**
     * Written by rememberOEMIcon; clearModelInfo leaves it in place as well.
     */
    private static final String KEY_OEM_ICON = "oemIcon";


    /**
     * The serial the splash looks the device up by: Build.SERIAL before Android 8.0; from there on,
     * where that field reads "unknown", Build.getSerial(), which the splash's READ_PHONE_STATE
     * grant allows.
     */
    public static String getSerial() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? Build.SERIAL : Build.getSerial();
    }

    /**
     * Stored under the manual key, which clearModelInfo also removes, so the path is lost when the
     * model is cleared.
     */
    public static void rememberManualPath(Context context, String path) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putString(KEY_DEVICE_MANUAL, path);
    }

    public static String getManualPath(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_MANUAL);
    }

    /**
     * Until rememberModelInfo has stored an id, this returns whatever SharedPreferenceUtil.getInt
     * gives for a missing key.
     */
    public static int getModelID(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getInt(KEY_DEVICE_MODEL_ID);
    }

    public static String getModelName(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_MODEL_NAME);
    }

    public static String getModelImage(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_MODEL_IMAGE);
    }

    /**
     * Unlike the model name and image getters, this passes an explicit empty-string default, as
     * getHardwarePlatform does.
     */
    public static String getBrand(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_BRAND, "");
    }

    public static String getHardwarePlatform(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_HARDWAREPLATFORM, "");
    }

    /**
     * Reads the binding flag and returns false when it was never stored; setBind writes it.
     */
    public static boolean isBind(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getBoolean(KEY_DEVICE_RECORD, false);
    }

    /**
     * Only the flag changes; the stored model fields stay as they are.
     */
    public static void setBind(Context context, boolean isBind) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putBoolean(KEY_DEVICE_RECORD, isBind);
    }


    /**
     * remember OEM icon
     */
    public static void rememberOEMIcon(Context context, String oemIconUrl) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putString(KEY_OEM_ICON, oemIconUrl);
    }

    public static String getOEMIcon(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_OEM_ICON);
    }

    public static String getModelInstructionsLink(Context context) {
        return SharedPreferenceUtil.getInstance(context).getString(KEY_DEVICE_MODEL_INSTRUCTIONSLINK);
    }

    /**
     * Writes each model field in turn and sets the binding flag to true, so isBind reports true
     * after this call. The model's getters are called directly, so model must not be null.
     */
    public static void rememberModelInfo(Context context, ModelEntity model) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putInt(KEY_DEVICE_MODEL_ID, model.getId());
        sharePrefer.putString(KEY_DEVICE_MODEL_NAME, model.getName());
        sharePrefer.putString(KEY_DEVICE_MODEL_IMAGE, model.getPhoto());
        sharePrefer.putString(KEY_DEVICE_HARDWAREPLATFORM, model.getHardwarePlatform());
        sharePrefer.putString(KEY_DEVICE_BRAND, model.getBrand());
        sharePrefer.putBoolean(KEY_DEVICE_RECORD, true);
        sharePrefer.putString(KEY_DEVICE_MODEL_INSTRUCTIONSLINK, model.getInstructionsLink());

    }

    /**
     * Removes the keys rememberModelInfo writes plus the manual path, so isBind returns false
     * afterwards. The OEM icon and the cached BSP, app and MCU versions remain.
     */
    public static void clearModelInfo(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.remove(KEY_DEVICE_MODEL_ID);
        sharePrefer.remove(KEY_DEVICE_MODEL_NAME);
        sharePrefer.remove(KEY_DEVICE_MODEL_IMAGE);
        sharePrefer.remove(KEY_DEVICE_HARDWAREPLATFORM);
        sharePrefer.remove(KEY_DEVICE_BRAND);
        sharePrefer.remove(KEY_DEVICE_RECORD);
        sharePrefer.remove(KEY_DEVICE_MODEL_INSTRUCTIONSLINK);
        sharePrefer.remove(KEY_DEVICE_MANUAL);
    }


    public static void rememberBsp(Context context, String bsp) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putString(KEY_DEVICE_BSP, bsp);
    }

    public static String getRememberBsp(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_BSP, "");
    }

    public static void rememberApp(Context context, String app) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putString(KEY_DEVICE_APP, app);
    }

    public static String getRememberApp(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_APP, "");
    }

    public static void rememberMcu(Context context, String mcu) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putString(KEY_DEVICE_MCU, mcu);
    }

    public static String getRememberMcu(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_DEVICE_MCU, "");
    }

    /**
     * Plain string building: version 1.2 gives mcu-1.2.bin. buildOSFileName and buildLauncherName
     * follow the same pattern with their own prefix and extension.
     */
    public static String buildMCUFileName(String version) {
        return "mcu-" + version + ".bin";
    }

    public static String buildOSFileName(String version) {
        return "os_update_" + version + ".zip";
    }

    public static String buildLauncherName(String version) {
        return "Launcher3-" + version + ".apk";
    }

    /**
     * Name of the preference file that readVersion opens inside the other package's context.
     */
    private static final String PREFS_PUBLIC_NAME = "prefs_public";

    /**
     * Opens a context for the named package and reads key from its public preference file,
     * returning an empty string when the key is absent. Any failure here propagates to the caller,
     * and each read* wrapper turns it into an empty string.
     */
    public static String readVersion(Activity  activity,String key) throws Exception {
        Context c = activity.createPackageContext("com.hzbhd.midware.service", Context.CONTEXT_IGNORE_SECURITY);
        SharedPreferences sp = c.getSharedPreferences(PREFS_PUBLIC_NAME,
                Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
        return sp.getString(key,"");
    }

    /**
     * Keeps only the text before the first hyphen, so 1.2.3-abc becomes 1.2.3. On any exception
     * the empty initial value is returned.
     */
    public static String readMCUVersion(Activity activity) {
        String MCUVersion = "";
        try {
            MCUVersion = readVersion(activity,"mcuversion");
            MCUVersion = MCUVersion.split("-")[0];
        } catch (Exception e) {
        }

        return MCUVersion;
    }

    /**
     * Uses the same hyphen trimming as readMCUVersion, and the result feeds getOSVersion.
     */
    public static String readBSPVersion(Activity activity) {
        String BSPVersion = "";
        try {
            BSPVersion = readVersion(activity,"bspversion");
            BSPVersion = BSPVersion.split("-")[0];

        } catch (Exception e) {
        }
        return BSPVersion;
    }

    /**
     * Returned whole, without the hyphen trimming applied to the MCU and BSP versions.
     */
    public static String readAPPVersion(Activity activity) {
        String APPVersion = "";
        try {
            APPVersion = readVersion(activity,"appversion");
        } catch (Exception e) {
        }
        return APPVersion;
    }

    public static String readLauncherVersion(Activity activity) {
        String LauncherVersion = "";
        try {
            LauncherVersion = readVersion(activity,"launcherversion");
        } catch (Exception e) {
        }

        return LauncherVersion;
    }

    public static String getOSVersion(Activity activity) {
        // OS version: leading BSP parts, then the APP version parts, then the last BSP part
        String OSVersion = "";
        // Spaces are stripped before splitting. An empty BSP or app version gives an empty result,
        // which isOSVersionNewest treats as outdated.
        String bsp = DeviceUtil.readBSPVersion(activity).replace(" ", "");
        if (TextUtils.isEmpty(bsp)) {
            return OSVersion;
        }

        String app = DeviceUtil.readAPPVersion(activity);
        if (TextUtils.isEmpty(app)) {
            return OSVersion;
        }

        // With BSP "1.2.3.4" and APP "7.8", the result slots are 1, 2, 3, 7, 8, 4, giving
        // "1.2.3.7.8.4".
        String[] bsps = bsp.split("\\.");
        String[] apps = app.split("\\.");
        String[] result = new String[bsps.length + apps.length];

        // result has exactly bsps.length + apps.length slots, and the three copies fill
        // bsps.length - 1, apps.length and 1 of them, so every slot is set. A single-part BSP such
        // as 5 gives the app parts followed by 5.
        System.arraycopy(bsps, 0, result, 0, bsps.length - 1);//leading bsp parts
        System.arraycopy(apps, 0, result, bsps.length - 1, apps.length);//app parts
        System.arraycopy(bsps, bsps.length - 1, result, result.length - 1, 1);//last bsp part

        StringBuilder build = new StringBuilder();
        int len = result.length;
        for (int i = 0; i < len; i++) {
            build.append(result[i]);
            if (i < len - 1)
                build.append(".");
        }
        OSVersion = build.toString();
        return OSVersion;
    }

    /**
     * A blank offered version counts as up to date. A blank installed version, which also covers a
     * failed read, counts as outdated.
     */
    public static boolean isMCUVersionNewest(Activity activity, String newMcuVer) {
        if (TextUtils.isEmpty(newMcuVer)) {
            return true;
        }

        String oldMcuVer = readMCUVersion(activity);
        if (TextUtils.isEmpty(oldMcuVer)) {
            return false;
        }

        if (!TextUtils.isEmpty(oldMcuVer)) {
            String[] src = oldMcuVer.split("\\.");
            String[] dest = newMcuVer.split("\\.");

            // Compares the parts both versions have, in order: the first lower installed part
            // reports outdated, the first higher one up to date.
            int len = Math.min(src.length, dest.length);
            for (int i = 0; i < len; i++) {
                if (src[i] != null && dest[i] != null) {
                    // Each part goes through Integer.parseInt, so a part that is not a number
                    // throws NumberFormatException out of this method.
                    if (Integer.parseInt(src[i]) < Integer.parseInt(dest[i])) {
                        return false;
                    } else if (Integer.parseInt(src[i]) > Integer.parseInt(dest[i])) {
                        return true;
                    }
                }
            }
        }

        // Reached when every shared part is equal: 1.2 against 1.2.5 compares only the first two
        // parts and counts as up to date.
        return true;
    }

    /**
     * Uses the same rules as isMCUVersionNewest, but the installed side is the combined version
     * from getOSVersion. For example, installed 1.2.3.7.8.4 against offered 1.2.3.7.9.4 stops at 8
     * < 9 and returns false.
     */
    public static boolean isOSVersionNewest(Activity activity, String newOsVer) {
        if (TextUtils.isEmpty(newOsVer)) {
            return true;
        }
        String oldOsVer = DeviceUtil.getOSVersion(activity);
        if (TextUtils.isEmpty(oldOsVer)) {
            return false;
        }
        String[] src = oldOsVer.split("\\.");//old
        String[] dest = newOsVer.split("\\.");//new
        int len = Math.min(src.length, dest.length);
        for (int i = 0; i < len; i++) {
            if (src[i] != null && dest[i] != null) {
                if (Integer.parseInt(src[i]) < Integer.parseInt(dest[i])) {
                    return false;
                } else if (Integer.parseInt(src[i]) > Integer.parseInt(dest[i])) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Launcher versions have three hyphen-separated parts: a prefix that is not compared, an
     * integer, and a number parsed as a float. Blank inputs follow the same true/false rules as
     * the other checks.
     */
    public static boolean isLauncherVersionNewest(Activity activity, String newLauncherVer) {
        if (TextUtils.isEmpty(newLauncherVer)) {
            return true;
        }

        String oldLauncherVer = DeviceUtil.readLauncherVersion(activity);
        if (TextUtils.isEmpty(oldLauncherVer)) {
            return false;
        }

        // The installed value ui01.0 has no hyphens, so it is mapped by hand to the parts ui, 0
        // and 1.0. Against exactly ui-0-1.0 it counts as up to date at once.
        if (oldLauncherVer.equals("ui01.0") && newLauncherVer.equals("ui-0-1.0")) {
            return true;
        }

        String[] oldArray = new String[3];
        if (oldLauncherVer.equals("ui01.0")) {
            oldArray[0] = "ui";
            oldArray[1] = "0";
            oldArray[2] = "1.0";
        } else {
            oldArray = oldLauncherVer.split("-");
        }

        String[] newArray = newLauncherVer.split("-");
        // With "ui-0-1.0" installed and "ui-1-1.0" offered, 0 < 1 reports outdated; a higher
        // installed middle number reports up to date whatever the third part.
        if (Integer.parseInt(oldArray[1]) < Integer.parseInt(newArray[1])) {
            return false;
        } else if (Integer.parseInt(oldArray[1]) > Integer.parseInt(newArray[1])) {
            return true;
        }

        // Reached only when the middle numbers are equal. Installed 1.5 against offered 1.5
        // returns true, and against offered 2.0 returns false.
        if (Float.parseFloat(oldArray[2]) < Float.parseFloat(newArray[2])) {
            return false;
        }

        return true;
    }


    /**
     * Reads this app's own versionName from the package manager, returning Unknown when the
     * package lookup fails.
     */
    public static String getXrrossAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }

    /**
     * Checks the first three dot-separated parts of the offered version against this app's
     * versionName. An offered value with fewer than three parts, or a non-digit part reached in
     * the loop, counts as up to date. The installed versionName needs at least three numeric parts
     * for the parsing to succeed.
     */
    public static boolean isAppVersionNewest(Context context, String newAppVer){
        if (TextUtils.isEmpty(newAppVer)) {
            return true;
        }

        String[] newArray = newAppVer.split("\\.");
        if (newArray == null || newArray.length<3){
            return true;
        }

        String oldAppVer=getXrrossAppVersion(context);
        String[] oldArray = oldAppVer.split("\\.");

        for(int i=0;i<3;i++){
            if (!TextUtils.isDigitsOnly(newArray[i])){
                return true;
            }

            // The offered part is on the left here, so installed 1.4.2 against offered 1.5.0 sees
            // 5 > 4 and returns false, meaning outdated.
            if (Integer.parseInt(newArray[i]) > Integer.parseInt(oldArray[i])) {
                return false;
            }else if (Integer.parseInt(newArray[i]) < Integer.parseInt(oldArray[i])) {
                return true;
            }
        }
        return true;
    }

}
