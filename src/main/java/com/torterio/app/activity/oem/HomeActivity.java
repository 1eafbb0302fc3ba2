/*
 * Runs the post-login home screen. On create it fills in the device's model name, serial, model
 * image and OEM icon, binds the device to the logged-in user if that has not been done yet, and
 * asks the server whether a newer app version exists. If one does, the user either downloads it or
 * leaves the screen. The downloaded APK is checked against this app's package name and signing
 * certificates before the system installer is opened. The avatar and four buttons route to other
 * screens through the application router, and the account line is refreshed on every resume.
 */
package com.torterio.app.activity.oem;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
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
import com.torterio.common.http.HttpResult;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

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
    @BindView(R.id.iv_oem_icon)
    ImageView oemIconIv;

    /**
     * ButterKnife.bind must come after setContentView, because it looks up views in the layout
     * that was just inflated. showDeviceModelInfo writes into those bound fields, so it must also
     * run after the bind.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supportcenter_home);
        ButterKnife.bind(this);
        showDeviceModelInfo();
        checkVersion();
    }

    /**
     * Runs every time the screen comes to the front, so a login finished on another screen appears
     * here when the user comes back. When nobody is logged in, the account views are left as they
     * are.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(UserUtil.isLogin(this)) {
            String userName = UserUtil.getUserName(this);
            // TextUtils.isEmpty is true for both null and "", so the email is shown whenever no
            // user name is stored.
            accountTv.setText(TextUtils.isEmpty(userName)?UserUtil.getUserEmail(this):userName);
            // If the avatar cannot be loaded, Picasso shows the error drawable instead.
            Picasso.get().load(RequestHelper.getAvatarUrl(UserUtil.getUserAvatar(this))).error(R.drawable.ic_layer).into(avatarIv);
        }
    }

    /**
     * Logged-in users go straight to their account. Everyone else is first asked to log in.
     */
    @OnClick(R.id.iv_avatar)
    public void avatarClick() {
        if(UserUtil.isLogin(this))
            XrrossApplication.getRouter().toAccountActivity(this);
        else {
            new MaterialDialog.Builder(this)
                    .title("Attention please")
                    .content("Please login first !")
                    .negativeText("Later")
                    .positiveText("Login now")
                    .onPositive((MaterialDialog  dialog, DialogAction  which) -> {
                        XrrossApplication.getRouter().toLoginActivity(this);
                        // Finishing removes Home from the back stack. After a successful login,
                        // LoginActivity routes to a new Home screen itself.
                        finish();
                    }).show();
        }
    }

    @OnClick(R.id.btn_manual)
    public void toManual() {
        XrrossApplication.getRouter().toManualImagesActivity(this);
    }

    @OnClick(R.id.btn_shop)
    public void toShop() {
        XrrossApplication.getRouter().toShopActivity(this);
    }

    @OnClick(R.id.btn_wallpaper)
    public void toWallPaper() {
        XrrossApplication.getRouter().toWallPaperActivity(this);
    }

    @OnClick(R.id.btn_qa)
    public void toQa() {
        XrrossApplication.getRouter().toQAActivity(this);
    }

    /**
     * The serial is shown and also used as the device key for binding. A bind request is sent only
     * when a user is logged in and DeviceUtil.isBind reports no binding.
     */
    private void showDeviceModelInfo() {
        snTv.setText("IMIE:"+DeviceUtil.getSerial());
        modelTv.setText(DeviceUtil.getModelName(this));
        Picasso.get().load(RequestHelper.getModelThumbImageUrl(DeviceUtil.getModelImage(this))).into(modelIv);
        Picasso.get().load(RequestHelper.getAvatarUrl(DeviceUtil.getOEMIcon(this))).into(oemIconIv);
        if(UserUtil.isLogin(this) && !DeviceUtil.isBind(this)) {
            bindDevice(UserUtil.getUserId(this), DeviceUtil.getSerial());
        }
    }

    /**
     * Sends the user id and device serial to the server. The bind record is set to true only when
     * the response parses as a successful HttpResult; a rejected or failed request stores nothing.
     */
    private void bindDevice(String userId, String deviceSN) {
        RequestHelper.bindDevice(this, userId, deviceSN, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if(result.isSuccess()) {
                    UserUtil.setBindRecord(HomeActivity.this, true);
                }
            }

            @Override
            public void onFinish() {
                hideWaittingDialog();
            }
        });
    }

    /**
     * Sends Constant.getKeyWord() to the version check and parses the result data into an
     * AppEntity. The prompt appears only if parsing gives a non-null entity and
     * DeviceUtil.isAppVersionNewest reports that its version is not newer than the installed one.
     */
    private void checkVersion() {
        RequestHelper.checkAppVersion(this, Constant.getKeyWord(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                AppEntity appEntity = GsonUtil.parseJsonWithGson(result.getData(), AppEntity.class);
                if(appEntity != null && !DeviceUtil.isAppVersionNewest(HomeActivity.this, appEntity.getVersion())) {
                    JSConfirmDialog confirmDialog = new JSConfirmDialog(HomeActivity.this);
                    confirmDialog.setTitle("New version tips");
                    confirmDialog.setMessage("Discover a new version and upgrade immediately \uff1f");
                    confirmDialog.setConfirmText("Yes,Do it");
                    // The follow-up action is attached as a dismiss listener before dismiss() is
                    // called. This way the dialog is already closed when the download starts or
                    // the activity finishes.
                    confirmDialog.setOnConfirmClickListener((dialog) -> {
                        dialog.setOnDismissListener(dialog2 -> {
                            downloadApk(appEntity.getFile());
                        });
                        dialog.dismiss();
                    });
                    confirmDialog.setCancelText("No,Exit");
                    // Declining the update closes this screen, so an outdated install cannot stay
                    // on Home.
                    confirmDialog.setOnCancelClickListener((dialog) -> {
                        dialog.setOnDismissListener(dialog2 -> {
                            finish();
                        });
                        dialog.dismiss();
                    });
                    confirmDialog.show();
                }
            }
        });
    }

    /**
     * Every download is written to this one file name in the same directory, so all downloads
     * target the same path.
     */
    public static final String INSTALL_APK_NAME = "xcache.apk";

    /**
     * Returns true only if the APK can be parsed, declares this app's package name, and both sides
     * have a non-empty signature array with equal sets. Because sets are compared, order does not
     * matter. For example, {s1,s2} against {s2,s1} matches, but {s1,s2} against {s1} does not. If
     * this app's own package info cannot be found, the result is false.
     */
    private boolean hasSameSigner(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if(archive == null || !getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] a = archive.signatures;
            Signature[] b = installed.signatures;
            if(a == null || b == null || a.length == 0 || b.length == 0) return false;
            return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The file name is added to the download URL as a query parameter. The file is saved under the
     * app-specific external "xrross" directory. OkGo calls onStart first, then downloadProgress,
     * then either onSuccess or onError.
     */
    private void downloadApk(String fileName) {
        RequestHelper.download(HomeActivity.this,  Constant.getServerUrl()+"/fh/downloadApp?fileName="+fileName, new FileCallback(getExternalFilesDir("xrross").getAbsolutePath(), INSTALL_APK_NAME) {
            MaterialDialog dialog;
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // The dialog is created as a determinate bar with a maximum of 100.
                // downloadProgress later replaces that maximum with the real byte total.
                dialog = new MaterialDialog.Builder(HomeActivity.this).title("Installation Package Download")
                        .content("Downloading, please wait a moment...")
                        .progress(false, 100, true).show();
            }

            @Override
            public void onSuccess(Response<File> response) {
                dialog.dismiss();
                if(response.isSuccessful()) {
                    //Open file,install apk
                    File file = response.body();
                    // A file whose package or signers do not match is deleted here and never
                    // passed to the installer.
                    if(file.exists()) {
                        if(!hasSameSigner(file)) {
                            file.delete();
                            showToast("The download is wrong. Please try again later.");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?FileProvider.getUriForFile(HomeActivity.this, HomeActivity.this.getApplicationContext().getPackageName() + ".provider", file):Uri.fromFile(file), "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Lets the installer read the content URI, which it could not open
                            // otherwise.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivity(intent);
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
                // The bar uses raw byte counts. For example, with 2,000,000 of 8,000,000 bytes
                // received, it is set to max 8,000,000 and progress 2,000,000.
                dialog.setMaxProgress((int)progress.totalSize);
                dialog.setProgress((int)progress.currentSize);
            }
        });
    }
}
