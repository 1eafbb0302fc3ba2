/*
 * Shows one wallpaper passed in the launching intent, with a zoomable image, its title and its
 * description, and lets the user save it to shared storage. A missing extra closes the screen at
 * once. The download button fetches the same image URL that is displayed into DCIM/Wallpaper under
 * a new random name, asks the media scanner to index the file and confirms with a dialog. On
 * Android 6.0 and later the storage permissions are checked when the screen opens and requested if
 * either one is missing.
 */
package com.torterio.app.activity.oem;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.activity.BaseActivity;
import com.torterio.app.bean.WallPaperEntity;

import java.io.File;
import java.util.UUID;

public class WallPaperDetailActivity extends BaseActivity {

    @BindView(R.id.imageview)
    PhotoView photoView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_description)
    TextView descriptionTv;

    private WallPaperEntity wallPaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        ButterKnife.bind(this);
        // The entity must arrive as a Serializable extra under the key wallpaper; the early return
        // keeps the view setup below from reading a null entity.
        wallPaper = (WallPaperEntity) getIntent().getSerializableExtra("wallpaper");
        if (wallPaper == null) {
            showToast("Failure to find wallpaper");
            finish();
            return;
        }

        Picasso.get().load(RequestHelper.getWallPaperImageUrl(wallPaper.getFile())).into(photoView);
        titleTv.setText(wallPaper.getTitle());
        descriptionTv.setText(wallPaper.getDescription());
        checkPermission();
    }

    @OnClick(R.id.btn_exit)
    public void exit() {
        finish();
    }

    @OnClick(R.id.btn_download)
    public void download() {

        // A random UUID name means each download makes a new file instead of replacing an earlier
        // one.
        String name = UUID.randomUUID().toString() + ".jpg";
        // The folder is created on first use, and mkdirs also builds DCIM if it is absent.
        File parentFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Wallpaper/");
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        RequestHelper.download(this, RequestHelper.getWallPaperImageUrl(wallPaper.getFile()), new FileCallback(parentFile.getAbsolutePath(), name) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                showWaittingDialog();
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Scanning the saved file lets gallery apps see it without waiting for a later
                // rescan.
                Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                media.setData(Uri.fromFile(response.body()));
                sendBroadcast(media);
                new MaterialDialog.Builder(WallPaperDetailActivity.this)
                        .title("Congratulation!!!")
                        .content("Wallpaper downloaded successfully, you can check at the following address:\n/DCIM/Wallpaper/")
                        .positiveText("Sure")
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .show();
            }

            @Override
            public void onError(Response<File> response) {
                showToast("                        ! CAUTION !                        \nCan not connect to Cloud Server!\nplease check your internet connection!");
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the waiting dialog opened in
                // onStart is closed on either outcome.
                hideWaittingDialog();
            }
        });


    }

    private void checkPermission() {
        // Before API 23 these permissions are granted at install time, so nothing is requested and
        // only a log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions must be granted.
            int hasWriteStoragePermission = this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int hasReadStoragePermission = this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
                File fp = new File(Environment.getExternalStorageDirectory(), "CrashDirectory");
                // mkdirs also returns false when the folder already exists, so once it has been
                // made the failure log line appears on every later visit.
                boolean result = fp.mkdirs();
                if (result) {
                    Log.i("xrross", "permission -------------> " + fp.getAbsolutePath());
                } else {
                    Log.i("xrross", "permission -------------fail to make file ");
                }
            } else {
                // onRequestPermissionsResult matches on the code 300. The result is only logged,
                // and download does not wait for it.
                this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 300);
            }
        } else {
            Log.i("xrross", "------------- Build.VERSION.SDK_INT < 23 ------------");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 300) {
            Log.i("xrross", "--------------requestCode == 300->" + requestCode + "," + permissions.length + "," + grantResults.length);
        } else {
            Log.i("xrross", "--------------requestCode != 300->" + requestCode + "," + permissions + "," + grantResults);
        }
    }


}
