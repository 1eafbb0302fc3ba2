/*
 * Drives the shop screen against the cloud server. Each tab is a fragment in a ViewPager whose
 * GridView lists the goods of one category and fills asynchronously, so the tests wait on adapter
 * counts. They check tab and pager syncing, that the first page lists only category-1 goods and
 * opens their detail, pull-up paging with currentPage read by reflection, and that a recreated
 * activity keeps each page's category. openShop sets the pager field that fragment and grid read,
 * so it runs first.
 */
package com.torterio.app.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.adapter.TabFragmentPagerAdapter;
import com.torterio.app.bean.GoodsEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

public class ShopActivityTest extends CloudTestBase {

    private ViewPager pager;

    @Test
    public void tabsFollowThePagesAndEachPageListsThisDevicesGoodsOfItsCategory() throws Exception {
        ShopActivity screen = openShop();
        RadioGroup bar = screen.findViewById(R.id.bottombar);
        // rb_apps moves the pager to index 3, and setting page 1 checks rb_accessories.
        tap(screen.findViewById(R.id.rb_apps));
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.rb_accessories, bar.getCheckedRadioButtonId());

        GridView units = grid(0);
        GridView apps = grid(3);
        // The first page holds 10 goods, all of category 1, and the fourth page holds 3.
        await(() -> units.getAdapter().getCount() == 10 && apps.getAdapter().getCount() == 3);
        for (int i = 0; i < 10; i++) {
            assertEquals(1, ((GoodsEntity) units.getAdapter().getItem(i)).getCategory());
        }
        // Clicking position 4 opens the detail screen with the fifth goods, TT Head Unit 05, as a
        // serialized extra.
        units.performItemClick(null, 4, 4);
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TT Head Unit 05", ((GoodsEntity) detail.getSerializableExtra("goods")).getModel());
    }

    @Test
    public void pullUpPastTheEndKeepsTheGoodsAndStepsThePageBack() throws Exception {
        openShop();
        GridView units = grid(0);
        Fragment page = fragment(0);
        await(() -> units.getAdapter().getCount() == 10);
        pull(page.getView(), -200);
        // The second page adds 2 goods, so 10 becomes 12.
        await(() -> units.getAdapter().getCount() == 12);

        pull(page.getView(), -200);
        // Page 3 is past the end. The counter jumps to 3, falls back to 2 when nothing comes, and
        // the 12 rows stay.
        assertEquals(3, (int) ReflectionHelpers.getField(page, "currentPage"));
        await(() -> (int) ReflectionHelpers.getField(page, "currentPage") == 2);
        assertEquals(12, units.getAdapter().getCount());

        // Offline, the pull toasts and the counter stays at 2, the last page that loaded.
        stopServer();
        pull(page.getView(), -200);
        await(() -> lastToast() != null && lastToast().contains("Can not connect"));
        assertEquals(2, (int) ReflectionHelpers.getField(page, "currentPage"));
    }

    @Test
    public void aRecreatedShopKeepsEachPagesCategory() throws Exception {
        launchApp();
        ShopActivity screen = Robolectric.buildActivity(ShopActivity.class, new Intent(app, ShopActivity.class))
                .setup().recreate().get();
        // After recreation the page at index 3 is found by its pager tag, and it must still load
        // its 3 goods.
        Fragment apps = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
        GridView grid = apps.getView().findViewById(R.id.gridview);
        await(() -> grid.getAdapter().getCount() == 3);
    }

    private ShopActivity openShop() throws InterruptedException {
        launchApp();
        ShopActivity screen = open(ShopActivity.class, new Intent(app, ShopActivity.class));
        pager = screen.findViewById(R.id.viewpager);
        return screen;
    }

    private Fragment fragment(int index) {
        return ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private GridView grid(int index) {
        return fragment(index).getView().findViewById(R.id.gridview);
    }
}
