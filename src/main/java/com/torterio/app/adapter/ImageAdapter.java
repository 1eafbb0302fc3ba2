package com.torterio.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * One page per given image view, in list order.
 */
public class ImageAdapter extends PagerAdapter {

    private List<ImageView> imageViews;

    /**
     * viewPager is the pager this adapter is set on; the pages go into the container it passes,
     * so it is not kept.
     */
    public ImageAdapter(List<ImageView> imageViews, ViewPager viewPager) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
