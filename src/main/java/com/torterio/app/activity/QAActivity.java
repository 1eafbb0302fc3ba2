/*
 * Question-and-answer screen with five QAFragment pages (setting, operate, install, access,
 * trouble) in a ViewPager. The pager and a bottom RadioGroup keep each other in sync in both
 * directions. The header shows the device model name and thumbnail once at creation, and refreshes
 * the logged-in user's name or email and avatar on every resume. The search button passes the
 * search text to the fragment on the current page.
 */
package com.torterio.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.adapter.TabFragmentPagerAdapter;
import com.torterio.app.bean.QACategory;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.QAFragment;

import java.util.ArrayList;
import java.util.List;

public class QAActivity extends FragmentActivity {

    @BindView(R.id.bottombar)
    RadioGroup bottombar;

    @BindView(R.id.iv_avatar)
    ImageView avatarIv;

    @BindView(R.id.tv_account)
    TextView accountTv;

    @BindView(R.id.iv_model)
    ImageView modelIv;

    @BindView(R.id.tv_model)
    TextView modelTv;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.et_search)
    EditText searchEt;

    /**
     * Page order here defines the indexes used by both sync listeners and by search.
     */
    List<Fragment> pages;
    TabFragmentPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qa);
        ButterKnife.bind(this);

        modelTv.setText(DeviceUtil.getModelName(this));
        Picasso.get().load(RequestHelper.getModelThumbImageUrl(DeviceUtil.getModelImage(this))).into(modelIv);

        bottombar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Radio ids map to page indexes 0 to 4 in the same order the fragments are added
                // below, so reordering either side breaks the mapping.
                if (checkedId == R.id.rb_setting) {
                    viewPager.setCurrentItem(0, true);
                } else if (checkedId == R.id.rb_operate) {
                    viewPager.setCurrentItem(1, true);
                } else if (checkedId == R.id.rb_install) {
                    viewPager.setCurrentItem(2, true);
                } else if (checkedId == R.id.rb_access) {
                    viewPager.setCurrentItem(3, true);
                } else if (checkedId == R.id.rb_trouble) {
                    viewPager.setCurrentItem(4, true);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a radio button fires the checked-change listener, which sets the same
                // page again. The two listeners therefore settle without looping.
                if (position == 0) {
                    bottombar.check(R.id.rb_setting);
                } else if (position == 1) {
                    bottombar.check(R.id.rb_operate);
                } else if (position == 2) {
                    bottombar.check(R.id.rb_install);
                } else if (position == 3) {
                    bottombar.check(R.id.rb_access);
                } else if (position == 4) {
                    bottombar.check(R.id.rb_trouble);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pages = new ArrayList<>();
        pages.add(new QAFragment().setType(QACategory.TYPE_SETTING));
        pages.add(new QAFragment().setType(QACategory.TYPE_OPERATE));
        pages.add(new QAFragment().setType(QACategory.TYPE_INSTALL));
        pages.add(new QAFragment().setType(QACategory.TYPE_ACCESS));
        pages.add(new QAFragment().setType(QACategory.TYPE_TROUBLE));

        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), pages);
        // A limit of 5 keeps every other page's fragment alive, so each tab keeps its state while
        // the user switches away.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done on resume so returning from another screen shows current user data. When not logged
        // in, the header views are left unchanged.
        if (UserUtil.isLogin(this)) {
            String name = UserUtil.getUserName(this);

            // An empty name falls back to the email address.
            accountTv.setText(TextUtils.isEmpty(name) ? UserUtil.getUserEmail(this) : name);

            // Same avatar rule as the detail screen: full http(s) URLs load directly, and other
            // values go through RequestHelper.getAvatarUrl.
            if (UserUtil.getUserAvatar(this).startsWith("http://") || UserUtil.getUserAvatar(this).startsWith("https://")) {
                Picasso.get().load(UserUtil.getUserAvatar(this)).error(R.drawable.ic_layer).into(avatarIv);
            } else {
                Picasso.get().load(RequestHelper.getAvatarUrl(UserUtil.getUserAvatar(this))).error(R.drawable.ic_layer).into(avatarIv);
            }
        }
    }

    /**
     * The current pager index selects the fragment from pages, relying on both using the same
     * order. Every page is a QAFragment, so the cast holds.
     */
    @OnClick(R.id.btn_search)
    public void search() {
        ((QAFragment)pages.get(viewPager.getCurrentItem())).search(searchEt.getText().toString());
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // The back button simply closes this screen.
        finish();
    }
}
