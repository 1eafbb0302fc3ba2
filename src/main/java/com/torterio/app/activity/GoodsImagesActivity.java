/*
 * Full-screen gallery opened from the goods detail screen. It reads a comma-separated photo string
 * and a starting index from the intent and loads each full-size image into a zoomable PhotoView
 * with a rotating placeholder. The images are paged in a ViewPagerFix, which the previous and next
 * buttons move through one page at a time.
 */
package com.torterio.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.adapter.ImageAdapter;
import com.torterio.app.view.ViewPagerFix;

import java.util.ArrayList;
import java.util.List;

public class GoodsImagesActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPagerFix viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_images);
        ButterKnife.bind(this);

        String photos = getIntent().getStringExtra("photos");
        // Defaults to the first photo when no index is passed.
        int index = getIntent().getIntExtra("index", 0);

        if (!TextUtils.isEmpty(photos)) {
            String[] photoArray = photos.split(",");
            if (photoArray != null && photoArray.length > 0) {

                List<ImageView> itemList = new ArrayList<>(photoArray.length);

                for (String photo : photoArray) {
                    // Each page is a PhotoView, so the user can zoom and pan the image.
                    PhotoView photoView = new PhotoView(this);

                    Picasso.get()
                            .load(RequestHelper.getGoodsImageUrl(photo))
                            .placeholder(R.drawable.animated_rotate)
                            .into(photoView);

                    itemList.add(photoView);
                }

                ImageAdapter adapter = new ImageAdapter(itemList, viewPager);

                viewPager.setAdapter(adapter);
            }
        }

        // Runs even when no photos were given. The jump is not animated, so the screen opens
        // directly on the tapped photo, e.g. index 2 of "a,b,c" shows c.
        viewPager.setCurrentItem(index, false);
    }

    @OnClick(R.id.btn_img_last)
    public void showLastImg() {
        // ViewPager keeps the new index within its page range, so pressing this on the first page
        // does not move.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    @OnClick(R.id.btn_img_next)
    public void showNextImg() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

}
