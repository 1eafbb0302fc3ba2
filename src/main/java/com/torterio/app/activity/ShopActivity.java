/*
 * Shows five goods categories as swipeable pages, one GoodsFragment per category, with a
 * radio-button bar kept in step with the pager in both directions. onCreate binds the views and
 * makes the top bar's right button close the screen. When the user is logged in, it also fills in
 * their name or email and avatar. It then installs the two sync listeners before building the
 * adapter. Radio ids map to page indexes 0 to 4 and back, so the id order in both listeners must
 * match the order in which the fragments are added.
 */
package com.torterio.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.adapter.TabFragmentPagerAdapter;
import com.torterio.app.bean.GoodsCategory;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.GoodsFragment;
import com.torterio.app.view.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品收藏界面
 */
public class ShopActivity extends BaseFragmentActivity {

    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bottombar)
    RadioGroup bottombar;

    TabFragmentPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_collection);
        // Must run after setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);


        topBar.setOnButtonClickListener(new TopBar.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                finish();
            }
        });
        if (UserUtil.isLogin(this)) {
            topBar.setUserAvatarVisible(View.VISIBLE);
            String username = UserUtil.getUserName(this);
            // Falls back to the stored email when the user name is empty or null; the avatar below
            // uses the same drawable while loading and when loading fails.
            topBar.setEmail(TextUtils.isEmpty(username) ? UserUtil.getUserEmail(this) : username);
            // 设置用户头像
            Picasso.get()
                    .load(RequestHelper.getAvatarUrl(UserUtil.getUserAvatar(this)))
                    .placeholder(R.drawable.ic_layer)
                    .error(R.drawable.ic_layer)
                    .into(topBar.getUserIconView());
        }
        bottombar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Tapping a button moves the pager with animation; ids not listed here are
                // ignored.
                if (id == R.id.rb_androidunit) {
                    viewPager.setCurrentItem(0, true);
                } else if (id == R.id.rb_accessories) {
                    viewPager.setCurrentItem(1, true);
                } else if (id == R.id.rb_os) {
                    viewPager.setCurrentItem(2, true);
                } else if (id == R.id.rb_apps) {
                    viewPager.setCurrentItem(3, true);
                } else if (id == R.id.rb_launcher) {
                    viewPager.setCurrentItem(4, true);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Swiping checks the matching button, which fires the listener above; that
                // listener only requests the page already shown.
                if (index == 0) {
                    bottombar.check(R.id.rb_androidunit);
                } else if (index == 1) {
                    bottombar.check(R.id.rb_accessories);
                } else if (index == 2) {
                    bottombar.check(R.id.rb_os);
                } else if (index == 3) {
                    bottombar.check(R.id.rb_apps);
                } else if (index == 4) {
                    bottombar.check(R.id.rb_launcher);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoodsFragment().setCategory(GoodsCategory.ANDROID_UNIT));
        fragments.add(new GoodsFragment().setCategory(GoodsCategory.ACCESSORIES));
        fragments.add(new GoodsFragment().setCategory(GoodsCategory.OS));
        fragments.add(new GoodsFragment().setCategory(GoodsCategory.APPS));
        fragments.add(new GoodsFragment().setCategory(GoodsCategory.LAUNCHER));

        // The adapter gets the list in category order, which fixes page indexes 0 to 4.
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 5 pages on each side of the current one keeps all five fragments alive, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
    }


}
