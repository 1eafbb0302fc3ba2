/*
 * Opens the image viewer with three comma-separated photo names and a start index of 1. It then
 * checks that the pager holds three pages, starts on the second, and moves one page at a time with
 * the previous and next buttons.
 */
package com.torterio.app.activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GoodsImagesActivityTest extends CloudTestBase {

    @Test
    public void opensAtTheTappedPhotoAndStepsWithPrevAndNext() {
        GoodsImagesActivity screen = open(GoodsImagesActivity.class, new Intent(app, GoodsImagesActivity.class)
                .putExtra("photos", "unit-01-a.jpg,unit-01-b.jpg,unit-02-a.jpg").putExtra("index", 1));
        ViewPager pager = screen.findViewById(R.id.viewpager);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // btn_img_last steps back from 1 to 0, and the two taps of next then go from 0 to 1 to 2.
        tap(screen.findViewById(R.id.btn_img_last));
        assertEquals(0, pager.getCurrentItem());
        tap(screen.findViewById(R.id.btn_img_next));
        tap(screen.findViewById(R.id.btn_img_next));
        assertEquals(2, pager.getCurrentItem());
    }
}
