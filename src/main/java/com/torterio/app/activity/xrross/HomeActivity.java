/*
 * Runs the home screen. On creation it shows the device serial, model name and model picture, asks
 * the server for the latest app version, and reports the device's firmware and app versions when
 * they differ from the last reported ones. Each resume refreshes the account name and avatar if a
 * user is logged in. Button clicks go through the application router, and the account button
 * requires a login. A newer version can be downloaded as an APK, which is passed to the installer
 * only after its package name and signatures match the running app.
 */
package com.torterio.app.activity.xrross;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.torterio.app.Constant;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.XrrossApplication;
import com.torterio.app.activity.BaseActivity;
import com.torterio.app.bean.AppEntity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.GsonUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.dialogs.JSConfirmDialog;
import com.torterio.app.view.dialogs.UnlockServicesDiolog;
import com.torterio.common.http.HttpResult;

import java.io.File;
import java.util.Arrays;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    @BindView(R.id.tv_account)
    TextView accountTv;
    @BindView(R.id.tv_model)
    TextView modelTv;
    @BindView(R.id.tv_sn)
    TextView snTv;
    @BindView(R.id.iv_model)
    ImageView modelIv;

    /**
     * Fixed file name for the downloaded update, so each download overwrites the same file in the
     * app's external "xrross" directory.
     */
    public static final String INSTALL_APK_NAME = "xcache.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        showDeviceModelInfo();
        checkVersion();
        // Device versions are read on every creation, but updateDevice only calls the server when
        // one of them differs from the values stored after the last successful report.
        updateDevice(DeviceUtil.getSerial(), DeviceUtil.readBSPVersion(this), DeviceUtil.readAPPVersion(this), DeviceUtil.readMCUVersion(this));
    }

    private void showDeviceModelInfo(){
        // The value after the "IMIE:" label is the serial from DeviceUtil, the same value
        // updateDevice sends under the "imie" key.
        snTv.setText("IMIE:" + DeviceUtil.getSerial());
        modelTv.setText(DeviceUtil.getModelName(this));

        Picasso.get().load(RequestHelper.getModelThumbImageUrl(DeviceUtil.getModelImage(this))).into(modelIv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume rather than in onCreate, so the header picks up a login or
        // profile change made in another screen. When nobody is logged in, the views are left as
        // they are.
        if(UserUtil.isLogin(this)){
            String loginName = UserUtil.getUserName(this);
            // Falls back to the e-mail when the stored user name is null or empty.
            accountTv.setText(TextUtils.isEmpty(loginName) ? UserUtil.getUserEmail(this) : loginName);
            // A failed avatar load shows ic_layer instead.
            Picasso.get().load(RequestHelper.getAvatarUrl(UserUtil.getUserAvatar(this))).error(R.drawable.ic_layer).into(avatarIv);
        }
    }

    /**
     * btn_cloud and btn_news have no branch of their own, so they reach the final else and open
     * the unlock-services dialog.
     */
    @OnClick({R.id.btn_machine, R.id.btn_cloud, R.id.main_account, R.id.btn_shop, R.id.btn_news, R.id.btn_services, R.id.btn_qa})
    public void onClick(View view){
        if (view.getId() == R.id.btn_machine) {
            XrrossApplication.getRouter().toDeviceSupportLink(this);
        }else if(view.getId() == R.id.main_account){
            if(UserUtil.isLogin(this)) {
                XrrossApplication.getRouter().toAccountActivity(this);
            }else{
                new MaterialDialog.Builder(this)
                        .title("Attention please")
                        .content("Please login first !")
                        .positiveText("Login now")
                        .negativeText("Later")
                        .onPositive((dialog, which) -> {
                            // Home is finished once the login screen is opened, so it is not left
                            // on the back stack behind it.
                            XrrossApplication.getRouter().toLoginActivity(this);
                            finish();
                        })
                        .show();
            }
        }else if(view.getId() == R.id.btn_shop){
            XrrossApplication.getRouter().toShopActivity(this);
        }else if(view.getId() == R.id.btn_services){
            XrrossApplication.getRouter().toServicesActivity(this);
        }else if(view.getId() == R.id.btn_qa){
            XrrossApplication.getRouter().toQAActivity(this);
        }
        else{
            new UnlockServicesDiolog(this).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the screen directly. It opens the exit confirmation, and the
        // superclass handler is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        new JSConfirmDialog(this)
                .setMessage("Exit the application !")
                .setConfirmText("YES")
                .setOnConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    // Only the YES path finishes the activity; NO just closes the dialog.
                    finish();
                })
                .setCancelText("NO")
                .setOnCancelClickListener(dialog -> dialog.dismiss())
                .show();

    }

    /**
     * 检查更新
     */
    private void checkVersion(){
        // Sends Constant.getKeyWord() to the version endpoint and parses the response data into an
        // AppEntity. Nothing is shown if parsing yields null or the installed version is already
        // the newest.
        RequestHelper.checkAppVersion(this, Constant.getKeyWord(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                AppEntity appEntity = GsonUtil.parseJsonWithGson(result.getData(),AppEntity.class);
                if(null != appEntity){
                    if (!DeviceUtil.isAppVersionNewest(HomeActivity.this, appEntity.getVersion())) {
                        // When isForce equals 1, the back key and a touch outside cannot dismiss
                        // the dialog, so the user must pick Yes or No; any other value leaves it
                        // cancelable. Yes starts the download of the file named by the entity.
                        new MaterialDialog.Builder(HomeActivity.this).title("New version tips").
                                content("Discover a new version and upgrade immediately?").positiveText("Yes").negativeText("No").
                                cancelable(appEntity.getIsForce() != 1).canceledOnTouchOutside(appEntity.getIsForce() != 1).
                                onPositive((dialog, which) ->  download(appEntity.getFile())).
                                onNegative((dialog, which) -> dialog.dismiss()).show();
                    }
                }
            }
        });
    }

    private void download(String fileName) {
        // The file name from the version check is appended to the downloadApp query, and the APK
        // is written to the app's external files directory under INSTALL_APK_NAME.
        RequestHelper.download(this, Constant.getServerUrl() + "/fh/downloadApp?fileName=" + fileName, new FileCallback(getExternalFilesDir("xrross").getAbsolutePath(), INSTALL_APK_NAME) {
            MaterialDialog dialog;
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // The dialog is created here and used by the other callbacks, which rely on
                // onStart having run first. It is a determinate bar whose maximum starts at 100
                // and is replaced by the real total in downloadProgress.
                dialog = new MaterialDialog.Builder(HomeActivity.this).
                        title("Installation Package Download").
                        content("Downloading, please wait a moment...").
                        progress(false, 100, true).
                        show();
            }

            @Override
            public void onSuccess(Response<File> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    File apkFile = response.body();
                    // A downloaded file that fails the signature check is deleted, so it cannot be
                    // installed later.
                    if (apkFile.exists() && !hasSameSignature(apkFile)) {
                        apkFile.delete();
                        showToast("The download is wrong. Please try again later.");
                    } else if (apkFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(HomeActivity.this, HomeActivity.this.getApplicationContext().getPackageName() + ".provider", apkFile);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(apkFile);
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                        // Home finishes after handing the APK to the installer.
                        finish();
                    }
                } else {
                    showToast("The download is wrong. Please try again later.");
                }
            }

            @Override
            public void onError(Response<File> response) {
                dialog.dismiss();
                showToast("The download is wrong. Please try again later.");
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Sizes are in bytes and cast to int for the dialog. For example, 2,000,000 of
                // 8,000,000 bytes shows a bar one quarter full.
                dialog.setMaxProgress((int) progress.totalSize);
                dialog.setProgress((int) progress.currentSize);
            }
        });
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and has a signature array equal to the installed app's. Every other case
     * returns false, including the installed package not being found.
     */
    private boolean hasSameSignature(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so a different count or order of
            // signatures does not match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void updateDevice(String imie, String bsp, String app, String mcu){
        // The remembered values are written only after a successful server report, so a failed or
        // rejected report is retried at the next creation.
        if(DeviceUtil.getRememberBsp(this).equals(bsp)
                && DeviceUtil.getRememberApp(this).equals(app)
                && DeviceUtil.getRememberMcu(this).equals(mcu)){
            return;
        }
        HttpParams params = new HttpParams();
        params.put("imie", imie);
        params.put("bsp", bsp);
        params.put("app", app);
        params.put("mcu", mcu);
        RequestHelper.updateDevice(this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    DeviceUtil.rememberBsp(HomeActivity.this, bsp);
                    DeviceUtil.rememberApp(HomeActivity.this, app);
                    DeviceUtil.rememberMcu(HomeActivity.this, mcu);
                }
                // The server message is logged whether or not the report succeeded.
                Log.d("Device Update", result.getMessage());
            }
        });
    }
}
