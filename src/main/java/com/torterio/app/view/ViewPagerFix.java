/*
 * A ViewPager subclass that adds nothing; its two constructors let it be built in code or inflated
 * from layout XML.
 */
package com.torterio.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the full-size goods photos.
 */
public class ViewPagerFix extends ViewPager {

    public ViewPagerFix(Context context) {
        super(context);
    }

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
