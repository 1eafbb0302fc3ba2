/*
 * Robolectric tests of GoodsDetailActivity using intents taken from the shop. shopTaps launches
 * the app, which stores the device model and builds the router. It then opens ShopActivity, taps
 * items of one category page, and keeps each intent those taps start. The tests open the detail
 * screen with those intents and check its texts. They also check the photo pager and the image
 * screen it opens, the ACTION_VIEW intents of the link buttons, and, for apps, whether buy or
 * download is offered. A free linked app must be downloaded to the Downloads folder and offered
 * for install.
 */
package com.torterio.app.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.adapter.TabFragmentPagerAdapter;
import com.torterio.app.bean.GoodsEntity;
import com.torterio.app.utils.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailActivityTest extends CloudTestBase {

    @Test
    public void showsTheGoodsAndOpensItsPhotosAndLinks() throws Exception {
        // Page 0, first item: the screen reads its GoodsEntity back from the extra "goods".
        GoodsDetailActivity screen = open(GoodsDetailActivity.class, shopTaps(0, 1)[0]);
        GoodsEntity goods = (GoodsEntity) screen.getIntent().getSerializableExtra("goods");

        assertEquals("TT Head Unit 01", text(screen, R.id.tv_model));
        assertEquals("TORTERIO", text(screen, R.id.tv_brand));
        assertEquals("USD319.00", text(screen, R.id.tv_price));
        // The delivery text must equal the date 8 days ahead in dd-MM-yy form, computed the same
        // way here so the test does not depend on today.
        assertEquals(DateUtil.getFutureTargetDate(8, "dd-MM-yy"), text(screen, R.id.tv_delivery));
        // The goods features are split over two text views; the first three lines go to the first
        // view and the rest to the second.
        assertEquals("Android 10\n3GB RAM\nGPS navigation", text(screen, R.id.tv_feature_1));
        assertEquals("Bluetooth 5.0\nCarPlay", text(screen, R.id.tv_feature_2));

        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // btn_img_next moves the pager from photo 0 to photo 1; btn_img_last moves it back.
        tap(screen.findViewById(R.id.btn_img_next));
        assertEquals(1, pager.getCurrentItem());
        // Tapping a photo opens GoodsImagesActivity with all photo names joined by commas and the
        // tapped index, here 1.
        tap(pager.getChildAt(1));
        Intent photos = nextStarted();
        assertEquals(GoodsImagesActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("unit-01-a.jpg,unit-01-b.jpg", photos.getStringExtra("photos"));
        assertEquals(1, photos.getIntExtra("index", -1));
        tap(screen.findViewById(R.id.btn_img_last));
        assertEquals(0, pager.getCurrentItem());

        // Buttons and links pair by index: each button must start ACTION_VIEW on the link at the
        // same position.
        int[] buttons = {R.id.btn_paypal_add, R.id.btn_paypal_buy, R.id.btn_youtube, R.id.btn_detail};
        String[] links = {goods.getPaypalAddLink(), goods.getPaypalBuyLink(), goods.getVideoLink(), goods.getDetailLink()};
        for (int i = 0; i < buttons.length; i++) {
            tap(screen.findViewById(buttons[i]));
            Intent browser = nextStarted();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(links[i], browser.getDataString());
        }
    }

    @Test
    public void appsOfferDownloadWhenFreeAndPayPalWhenPriced() throws Exception {
        // APPS of this device: Xrross Support (free, linked), Music Box (free, no link), Navi Pro (4.99)
        Intent[] apps = shopTaps(3, 3);
        GoodsDetailActivity priced = open(GoodsDetailActivity.class, apps[2]);
        // A priced app offers PayPal buy and hides the download button.
        assertEquals(View.VISIBLE, priced.findViewById(R.id.btn_paypal_buy).getVisibility());
        assertEquals(View.GONE, priced.findViewById(R.id.btn_download_link).getVisibility());

        GoodsDetailActivity unlinked = open(GoodsDetailActivity.class, apps[1]);
        // A free app hides PayPal add. When it has no link, the download tap only toasts.
        assertEquals(View.GONE, unlinked.findViewById(R.id.btn_paypal_add).getVisibility());
        tap(unlinked.findViewById(R.id.btn_download_link));
        assertEquals("No download link was found", lastToast());

        // As on a device, the public folders sit under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The free linked app's download runs asynchronously. The screen then starts an install
        // intent of the APK MIME type, writes a non-empty software.apk to Downloads and finishes.
        GoodsDetailActivity free = open(GoodsDetailActivity.class, apps[0]);
        tap(free.findViewById(R.id.btn_download_link));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "software.apk").length() > 0);
        assertTrue(free.isFinishing());
    }

    /**
     * Opens the shop and taps the first items of one category page, giving the intents they start.
     */
    private Intent[] shopTaps(int page, int count) throws InterruptedException {
        // launchApp must come first so the model and router exist before the shop loads its
        // categories.
        launchApp();
        ViewPager pager = open(ShopActivity.class, new Intent(app, ShopActivity.class)).findViewById(R.id.viewpager);
        // Reads the grid out of the page's fragment view; that view exists because open ran
        // setup() on the shop.
        GridView grid = ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.gridview);
        // The grid fills asynchronously, so the test waits until at least count items are there.
        await(() -> grid.getAdapter().getCount() >= count);
        Intent[] started = new Intent[count];
        for (int i = 0; i < count; i++) {
            // Clicks position i with no view and id i. nextStarted then takes that click's intent
            // off the queue, keeping the intents in tap order.
            grid.performItemClick(null, i, i);
            started[i] = nextStarted();
        }
        return started;
    }

    private static String text(GoodsDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
