package com.torterio.app.utils;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class DensityUtil {

    private final Context context;

    public DensityUtil(Context context) {
        this.context = context;
    }

    /**
     * Screen width in pixels.
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels to sp, rounded to the nearest whole sp.
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
