/*
 * Shows a brand-specific splash image and looks the device up on the server by its serial number.
 * It stores the returned model, icon and bind state, then routes the user onward after at least
 * three seconds and closes. Below Android 8.0 the serial is read directly; from 8.0 it is read
 * only with READ_PHONE_STATE, which is requested at runtime if needed. The delayed runnable is
 * posted from the request's onFinish, so it fires after success or error alike, and onDestroy
 * removes it. Before routing, the runnable enables one of two components and disables the other to
 * match the device brand.
 */
package com.torterio.app.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.XrrossApplication;
import com.torterio.app.bean.ModelEntity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.GsonUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.common.http.HttpResult;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity {

    private ImageView bgIv;
    /**
     * Set when the request starts; onFinish measures elapsed time from it.
     */
    private long startTime;
    private Handler handler = new Handler();
    /**
     * Reads the brand again, builds the app router for it and picks the next screen. Logged-in
     * users go home whatever the brand; logged-out users go to the welcome screen for the one
     * brand tested and to login otherwise.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String brand = DeviceUtil.getBrand(SplashActivity.this);
            XrrossApplication.buildRouter(brand);
            if (UserUtil.isLogin(SplashActivity.this)) {
                if (brand.equals("XRROSS")) {
                    changeXrross();
                } else {
                    changeSupportCenter();
                }
                XrrossApplication.getRouter().toHomeActivity(SplashActivity.this);
            } else {
                if (brand.equals("XRROSS")) {
                    changeXrross();
                    XrrossApplication.getRouter().toWelcomeActivity(SplashActivity.this);
                } else {
                    changeSupportCenter();
                    XrrossApplication.getRouter().toLoginActivity(SplashActivity.this);
                }
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    };
    /**
     * Built in onCreate from the two names below and switched on and off as a pair by changeXrross
     * and changeSupportCenter.
     */
    private ComponentName supportCenterComponent;
    private ComponentName xrrossComponent;
    /**
     * Compared with this activity's own component class name to tell which entry launched it.
     */
    private static final String SUPPORTCENTER_COMPONENT = "com.torterio.app.activity.SplashActivity";
    /**
     * Class name of the other component; changeXrross compares against it to skip switching when
     * the activity already runs under it.
     */
    private static final String XRROSS_COMPONENT = "com.torterio.app.xrross";
    private PackageManager packageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportCenterComponent = new ComponentName(getBaseContext(),
                SUPPORTCENTER_COMPONENT);
        xrrossComponent = new ComponentName(getBaseContext(),
                XRROSS_COMPONENT);
        packageManager = getApplicationContext()
                .getPackageManager();

        bgIv = new ImageView(this);
        bgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String brand = DeviceUtil.getBrand(this);
        if (brand.equals("XRROSS")) {
            bgIv.setImageResource(R.drawable.splash_xrross);
        } else {
            bgIv.setImageResource(R.drawable.splash_supportcenter);
        }
        setContentView(bgIv);
        // 获取设备信息
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Below Android 8.0 the serial is read from the static field with no permission
                // check.
                findModelByImie(Build.SERIAL);// 查询设备信息
            } else { // Android 8.0以上适配
                // From 8.0, Build.getSerial() needs READ_PHONE_STATE, so it is only called once
                // the permission is held.
                if (checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                    findModelByImie(Build.getSerial());
                } else {
                    AndPermission
                            .with(this)
                            .runtime()
                            .permission(Manifest.permission.READ_PHONE_STATE)
                            .onGranted(permissions -> {
                                if (checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                                    findModelByImie(Build.getSerial());
                                }
                            })
                            .onDenied(permissions -> {
                                // On denial the only choice is to exit; the device lookup never
                                // runs, so no route is taken.
                                new MaterialDialog.Builder(this)
                                        .title("Warm prompt")
                                        .content("We need to read the device's information to provide you with better service, otherwise, we can't use the APP.")
                                        .positiveText("Exit")
                                        .onPositive((dialog1, which) -> {
                                            finish();
                                        })
                                        .show();
                            })
                            .start();
                }
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left during the delay opens no next screen.
        handler.removeCallbacks(runnable);
    }

    /*
     * 序列号
     * */
    public String getSerialNumber() {
        // Reads the ro.serialno system property by reflection on the SystemProperties class; any
        // failure is printed and null is returned.
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 查询设备信息
     *
     * @param imei
     */
    private void findModelByImie(String imei) {
        // An empty serial or the "unknown" placeholder only shows a toast; no request is sent.
        if (TextUtils.isEmpty(imei) || imei.equals("unknown")) {
            showToast("I'm sorry! Can not find the relevant information of the equipment, please consult the official customer service.");
        } else {
            RequestHelper.findModelByImie(this, imei, new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The start time is taken when the request actually begins, so the
                    // three-second minimum includes network time.
                    startTime = System.currentTimeMillis();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    HttpResult result = new HttpResult(response.body());
                    // On success, the model entity and OEM icon are stored only when they are
                    // present in the response.
                    if (result.isSuccess()) {
                        ModelEntity entity = GsonUtil.parseJsonWithGson(result.getData(), ModelEntity.class);
                        if (entity != null) {
                            DeviceUtil.rememberModelInfo(SplashActivity.this, entity);
                        }
                        JSONObject jsonObject = result.getJSONObject("oem");
                        if (jsonObject != null) {
                            String iconUrl = jsonObject.optString("icon");
                            DeviceUtil.rememberOEMIcon(SplashActivity.this, iconUrl);
                        }
                        int user = result.getInt("user");
                        // A user count of zero or less marks the device as unbound; any positive
                        // count marks it as bound.
                        if (user <= 0) {
                            DeviceUtil.setBind(SplashActivity.this, false);
                        } else {
                            DeviceUtil.setBind(SplashActivity.this, true);
                        }
                    } else {
                        // A failed lookup clears the stored icon and model, so nothing from an
                        // earlier lookup is kept.
                        DeviceUtil.rememberOEMIcon(SplashActivity.this, "");
                        DeviceUtil.clearModelInfo(SplashActivity.this);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Errors only show a toast; routing still happens from onFinish.
                    super.onError(response);
                    showToast("                        ! CAUTION !                        \nCan not connect to Cloud Server!\n" +
                            "please check your internet connection!");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Pads the splash to three seconds. A request that took 1200 ms leaves an 1800
                    // ms delay, while one that took 4000 ms gives -1000, which is clamped to 0 so
                    // routing is immediate.
                    long time = 3000 - (System.currentTimeMillis() - startTime);
                    handler.postDelayed(runnable, time < 0 ? 0 : time);
                }
            });
        }
    }

    /**
     * Returns early when already running under that component name; otherwise switches the pair of
     * components.
     */
    public void changeXrross() {
        if (getComponentName().getClassName().equals(XRROSS_COMPONENT)) {
            return;
        }
        disableComponent(supportCenterComponent);
        enableComponent(xrrossComponent);
    }

    public void changeSupportCenter() {
        if (getComponentName().getClassName().equals(SUPPORTCENTER_COMPONENT)) {
            return;
        }
        enableComponent(supportCenterComponent);
        disableComponent(xrrossComponent);
    }

    // 如果组件未处于启用状态，则此方法将启用该组件
    private void enableComponent(ComponentName componentName) {
        // Reads the current setting first, so an already-enabled component is not written again.
        int status = packageManager.getComponentEnabledSetting(componentName);
        // 已处于启用状态则跳过
        if (status == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return;
        }
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, // 此标记为组件设置启用设置  
                PackageManager.DONT_KILL_APP); // 此标记不会杀死整个应用进程
    }

    //禁用组件  
    private void disableComponent(ComponentName componentName) {
        int status = packageManager.getComponentEnabledSetting(componentName);
        // 已处于禁用状态则跳过
        if (status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return;
        }
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
