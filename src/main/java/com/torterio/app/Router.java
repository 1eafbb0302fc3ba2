/*
 * Builds the brand's screen map once and starts screens from it. The constructor picks the home,
 * login and register screens from the brand, and the to... methods start them. Screens with no
 * brand difference are named directly. Detail and edit screens get their entity as an intent
 * extra, and the ones started for a result send their answer back to the calling Activity under
 * the given request code. The browser methods hand a finished address to the system's view intent.
 */
package com.torterio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torterio.app.activity.AccountActivity;
import com.torterio.app.activity.AccountEditActivity;
import com.torterio.app.activity.AvatarSelectActivity;
import com.torterio.app.activity.DeviceDetailActivity;
import com.torterio.app.activity.GoodsDetailActivity;
import com.torterio.app.activity.GoodsImagesActivity;
import com.torterio.app.activity.QAActivity;
import com.torterio.app.activity.ShopActivity;
import com.torterio.app.activity.oem.LoginActivity;
import com.torterio.app.activity.oem.ManualImagesActivity;
import com.torterio.app.activity.oem.WallPaperActivity;
import com.torterio.app.bean.DeviceEntity;
import com.torterio.app.bean.GoodsEntity;
import com.torterio.app.bean.UserEntity;
import com.torterio.app.utils.DeviceUtil;

/**
 * Opens the app's screens. The brand picks home, welcome, login and register; the other screens
 * are the same for every brand.
 */
public class Router {

    /**
     * Compared case-sensitively with equals on the constant, so a null or differently cased brand
     * falls to the oem branch and never throws.
     */
    private static final String BRAND_XRROSS = "XRROSS";

    /**
     * These three fields are final and set only in the constructor, so a Router keeps its brand
     * choice for its whole life; a new brand needs a new Router.
     */
    private final Class<? extends Activity> homeActivity;
    /**
     * Also the welcome screen: XRROSS signs up and logs in on one screen.
     */
    private final Class<? extends Activity> loginActivity;
    private final Class<? extends Activity> registerActivity;

    public Router(String brand) {
        if (BRAND_XRROSS.equals(brand)) {
            homeActivity = com.torterio.app.activity.xrross.HomeActivity.class;
            // loginActivity and registerActivity name the same class here, so for XRROSS
            // toWelcomeActivity, toLoginActivity and toRegisterActivity all open one screen.
            loginActivity = com.torterio.app.activity.xrross.RegisterActivity.class;
            registerActivity = com.torterio.app.activity.xrross.RegisterActivity.class;
        } else {
            homeActivity = com.torterio.app.activity.oem.HomeActivity.class;
            loginActivity = LoginActivity.class;
            registerActivity = com.torterio.app.activity.oem.RegisterActivity.class;
        }
    }

    public void toHomeActivity(Context context) {
        start(context, homeActivity);
    }

    /**
     * Same target as toLoginActivity for both brands; the two names stay separate so callers can
     * state their intent.
     */
    public void toWelcomeActivity(Context context) {
        start(context, loginActivity);
    }

    public void toLoginActivity(Context context) {
        start(context, loginActivity);
    }

    public void toRegisterActivity(Context context) {
        start(context, registerActivity);
    }

    public void toAccountActivity(Context context) {
        start(context, AccountActivity.class);
    }

    /**
     * The result returns to this activity's onActivityResult with requestCode; the screen that
     * opens must read the extra under the key "user".
     */
    public void toAccountEditActivity(Activity activity, UserEntity user, int requestCode) {
        Intent intent = new Intent(activity, AccountEditActivity.class);
        intent.putExtra("user", user);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No extra is passed; the chosen avatar comes back only through the result for requestCode.
     */
    public void toAvatarSelectActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AvatarSelectActivity.class), requestCode);
    }

    public void toDeviceDetailActivity(Activity activity, DeviceEntity device, int requestCode) {
        Intent intent = new Intent(activity, DeviceDetailActivity.class);
        // The key "device" is the name DeviceDetailActivity must read.
        intent.putExtra("device", device);
        activity.startActivityForResult(intent, requestCode);
    }

    public void toShopActivity(Context context) {
        start(context, ShopActivity.class);
    }

    public void toGoodsDetailActivity(Context context, GoodsEntity goods) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    /**
     * photos is the goods' comma list of file names; index is the photo shown first.
     */
    public void toGoodsImagesActivity(Context context, String photos, int index) {
        Intent intent = new Intent(context, GoodsImagesActivity.class);
        // Only the raw comma list is passed; splitting it and checking that index is in range are
        // left to the receiving screen.
        intent.putExtra("photos", photos);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public void toQAActivity(Context context) {
        start(context, QAActivity.class);
    }

    public void toManualImagesActivity(Context context) {
        start(context, ManualImagesActivity.class);
    }

    public void toWallPaperActivity(Context context) {
        start(context, WallPaperActivity.class);
    }

    /**
     * Opens url in the system browser.
     */
    public void toSysBrowser(Context context, String url) {
        // Uri.parse does no checking, and if no installed app handles ACTION_VIEW for the address,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The stored model's instructions link, in the browser.
     */
    public void toDeviceSupportLink(Context context) {
        // Passes on whatever address DeviceUtil returns for the given context.
        toSysBrowser(context, DeviceUtil.getModelInstructionsLink(context));
    }

    /**
     * The cloud's services page, in the browser.
     */
    public void toServicesActivity(Context context) {
        // The base address has no trailing slash, so this joins with one slash: base X becomes
        // X/services.
        toSysBrowser(context, Constant.getServerUrl() + "/services");
    }

    /**
     * Starts a screen with no extras, for every screen that needs nothing but its class.
     */
    private void start(Context context, Class<? extends Activity> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
