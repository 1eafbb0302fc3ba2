/*
 * Shows one goods item passed in the launching intent under "goods": text fields for model, brand,
 * price and delivery date, a swipeable thumbnail gallery built from a comma-separated photo list,
 * and a '#'-separated feature list split into two columns. For the APPS and LAUNCHER categories
 * the price decides whether the purchase buttons or a direct download button are shown. Purchase,
 * video and detail buttons open links in the system browser through the router. The download saves
 * the package to the public Downloads directory as software.apk, shows a progress dialog, then
 * hands the file to the system installer and closes this screen.
 */
package com.torterio.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.XrrossApplication;
import com.torterio.app.adapter.ImageAdapter;
import com.torterio.app.bean.GoodsCategory;
import com.torterio.app.bean.GoodsEntity;
import com.torterio.app.utils.DateUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.topbar)
    TopBar topBar;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tv_model)
    TextView modelTv;

    @BindView(R.id.tv_brand)
    TextView brandTv;

    @BindView(R.id.tv_price)
    TextView priceTv;

    @BindView(R.id.tv_delivery)
    TextView deliveryTv;

    @BindView(R.id.tv_feature_1)
    TextView featureOneTv;

    @BindView(R.id.tv_feature_2)
    TextView featureTwoTv;

    @BindView(R.id.btn_paypal_add)
    ImageButton paypalAddBtn;

    @BindView(R.id.btn_paypal_buy)
    ImageButton paypalBuyBtn;

    @BindView(R.id.btn_download_link)
    ImageButton downloadLinkBtn;

    /**
     * Set once in onCreate from the intent extra. The link and download click handlers read it
     * afterwards, so it must be non-null before any of those buttons can be tapped.
     */
    private GoodsEntity goods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        topBar.setUserAvatarVisible(View.VISIBLE);
        // The email comes from the stored user data, so this screen shows whoever is currently
        // saved as logged in.
        topBar.setEmail(UserUtil.getUserEmail(this));

        topBar.setOnButtonClickListener(new TopBar.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                // The right top-bar button closes the detail screen.
                finish();
            }
        });

        if (UserUtil.getUserAvatar(this).startsWith("http://") || UserUtil.getUserAvatar(this).startsWith("https://")) {
            Picasso.get().load(UserUtil.getUserAvatar(this)).error(R.drawable.ic_layer).into(topBar.getUserIconView());
        } else {
            Picasso.get().load(RequestHelper.getAvatarUrl(UserUtil.getUserAvatar(this))).error(R.drawable.ic_layer).into(topBar.getUserIconView());
        }

        // Precondition: the launching intent must carry a GoodsEntity under the key "goods". Every
        // later line in this method dereferences it.
        goods = (GoodsEntity)getIntent().getSerializableExtra("goods");

        // Only these two categories change button visibility. For any other category the three
        // buttons keep the visibility set in the layout.
        if (goods.getCategory() == GoodsCategory.APPS.getType() || goods.getCategory() == GoodsCategory.LAUNCHER.getType()) {
            // Exact float comparison, so only a price of exactly 0 counts as free. A free item
            // shows only the download button, and a paid one shows only the two PayPal buttons.
            if (goods.getPrice() == 0.0f) {
                paypalAddBtn.setVisibility(View.GONE);
                paypalBuyBtn.setVisibility(View.GONE);
                downloadLinkBtn.setVisibility(View.VISIBLE);
            } else {
                paypalAddBtn.setVisibility(View.VISIBLE);
                paypalBuyBtn.setVisibility(View.VISIBLE);
                downloadLinkBtn.setVisibility(View.GONE);
            }
        }

        modelTv.setText(goods.getModel());
        brandTv.setText(goods.getBrand());
        // Two decimals with no space after the currency, e.g. a price of 12.5 becomes "USD12.50".
        priceTv.setText("USD" + String.format("%.2f", goods.getPrice()));
        // The delivery day count and the pattern dd-MM-yy are passed to DateUtil, which produces
        // the displayed date string.
        deliveryTv.setText(DateUtil.getFutureTargetDate(goods.getDeleveryDays(), "dd-MM-yy"));

        if (!TextUtils.isEmpty(goods.getPhotos())) {
            // Photo names are comma-separated. The same string is later passed unsplit to the
            // full-screen gallery.
            String[] photoArray = goods.getPhotos().split(",");
            if (photoArray != null && photoArray.length > 0) {
                int itemCount = photoArray.length;

                List<ImageView> itemList = new ArrayList<>(itemCount);

                for (int i = 0; i < itemCount; i++) {
                    ImageView imageView = new ImageView(this);
                    // Copied into an effectively final local so each click listener captures its
                    // own image position rather than the loop variable.
                    int index = i;
                    // The pager shows thumbnail URLs only. The full-size images are loaded by the
                    // gallery screen.
                    Picasso.get().load(RequestHelper.getGoodsImageThumbUrl(photoArray[i])).into(imageView);
                    itemList.add(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full-screen gallery with the whole photo list and the
                            // tapped position, so it starts on the same picture.
                            XrrossApplication.getRouter().toGoodsImagesActivity(GoodsDetailActivity.this, goods.getPhotos(), index);
                        }
                    });
                }

                ImageAdapter adapter = new ImageAdapter(itemList, viewPager);

                viewPager.setAdapter(adapter);
            }
        }

        if (!TextUtils.isEmpty(goods.getFeature())) {
            String[] featureArray = goods.getFeature().split("#");
            if (featureArray != null && featureArray.length > 0) {
                // The offset is computed with a 2.0 divisor so that an odd count rounds up instead
                // of truncating.
                int itemCount = featureArray.length;

                // first column gets the larger half of the features
                int offset = (int)Math.ceil(featureArray.length / 2.0);

                StringBuilder oneBuilder = new StringBuilder();
                StringBuilder twoBuilder = new StringBuilder();

                // Worked example: "a#b#c#d#e" gives 5 items and offset 3, so column one is
                // "a\nb\nc" and column two is "d\ne". A single feature gives offset 1 and leaves
                // column two empty.
                for (int i = 0; i < itemCount; i++) {
                    if (i < offset) {
                        oneBuilder.append(featureArray[i]);
                        // A newline is added only between items, so column one has no trailing
                        // newline after its last entry at index offset - 1.
                        if (i < offset - 1) {
                            oneBuilder.append("\n");
                        }
                    } else {
                        twoBuilder.append(featureArray[i]);
                        // The last item overall ends column two, so no newline follows it.
                        if (i < itemCount - 1) {
                            twoBuilder.append("\n");
                        }
                    }
                }


                featureOneTv.setText(oneBuilder.toString());
                featureTwoTv.setText(twoBuilder.toString());

            }
        }

    }

    @OnClick(R.id.btn_paypal_add)
    public void paypalAddClick() {
        XrrossApplication.getRouter().toSysBrowser(this, goods.getPaypalAddLink());
    }

    @OnClick(R.id.btn_paypal_buy)
    public void paypalBuyClick() {
        XrrossApplication.getRouter().toSysBrowser(this, goods.getPaypalBuyLink());
    }

    @OnClick(R.id.btn_img_last)
    public void showLastImg() {
        // At the first or last page ViewPager keeps the requested index within its range, so these
        // buttons stop at the ends rather than wrapping.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    @OnClick(R.id.btn_img_next)
    public void showNextImg() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    @OnClick(R.id.btn_youtube)
    public void youtubeClick() {
        XrrossApplication.getRouter().toSysBrowser(this, goods.getVideoLink());
    }

    @OnClick(R.id.btn_detail)
    public void detailClick() {
        XrrossApplication.getRouter().toSysBrowser(this, goods.getDetailLink());
    }

    @OnClick(R.id.btn_download_link)
    public void downloadClick() {
        // An empty link shows a toast and does not start a request.
        if (TextUtils.isEmpty(goods.getDownloadLink())) {
            showToast("No download link was found");
            return;
        }

        download(goods.getDownloadLink());
    }

    private void download(String link) {
        // The file is always written to the public Downloads directory under the fixed name
        // software.apk.
        RequestHelper.download(this, link, new FileCallback(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "software.apk") {

            // Created in onStart and used by the other callbacks, so it relies on onStart running
            // before any of them.
            MaterialDialog dialog;

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // Determinate progress dialog with an initial maximum of 100. downloadProgress
                // later replaces that maximum with the real total size.
                dialog = new MaterialDialog.Builder(GoodsDetailActivity.this)
                        .title("Installation Package Download")
                        .content("Downloading, please wait a moment...")
                        .progress(false, 100, true)
                        .show();
            }

            @Override
            public void onSuccess(Response<File> response) {
                // The dialog is dismissed before the outcome is checked, so it closes on every
                // completed response.
                dialog.dismiss();

                if (response.isSuccessful()) {
                    File file = response.body();
                    // If the file is missing, nothing further happens and no message is shown.
                    if (file.exists()) {
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);

                        Uri apkUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            apkUri = FileProvider.getUriForFile(GoodsDetailActivity.this, getApplicationContext().getPackageName()+".provider", file);
                            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            apkUri = Uri.fromFile(file);
                        }

                        // The APK MIME type makes the system route this intent to the package
                        // installer.
                        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        startActivity(installIntent);

                        // The detail screen closes once the installer has been launched.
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
                // The maximum is updated on every callback because the total size is known only
                // once the download reports it.
                dialog.setMaxProgress((int)progress.totalSize);
                dialog.setProgress((int)progress.currentSize);
            }
        });
    }
}
