/*
 * Tests the wallpaper detail screen. Given a wallpaper extra, it shows the title, description and
 * picture, and the download button saves one non-empty .jpg under DCIM/Wallpaper and then shows a
 * success dialog. With no extra it toasts and finishes.
 */
package com.torterio.app.activity.oem;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.bean.WallPaperEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WallPaperDetailActivityTest extends CloudTestBase {

    @Test
    public void showsTheWallpaperAndDownloadsItUnderDcim() throws Exception {
        // Only the file, title and description are set, and the rest of the entity keeps its
        // defaults.
        WallPaperEntity wallPaper = new WallPaperEntity();
        wallPaper.setFile("wallpaper-03.jpg");
        wallPaper.setTitle("Wallpaper 3");
        wallPaper.setDescription("Placeholder wallpaper number 3.");
        WallPaperDetailActivity screen = open(WallPaperDetailActivity.class,
                new Intent(app, WallPaperDetailActivity.class).putExtra("wallpaper", wallPaper));
        ImageView picture = screen.findViewById(R.id.imageview);

        // The picture loads asynchronously, so the test waits for a drawable.
        await(() -> picture.getDrawable() != null);
        assertEquals("Wallpaper 3", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Placeholder wallpaper number 3.", ((TextView) screen.findViewById(R.id.tv_description)).getText().toString());

        tap(screen.findViewById(R.id.btn_download));
        // The success dialog's title marks the end of the save, so the folder is listed only after
        // it appears.
        await(() -> "Congratulation!!!".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Wallpaper").listFiles();
        // Exactly one file shows that one download writes one image.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void withoutAWallpaperItToastsAndCloses() {
        WallPaperDetailActivity screen = open(WallPaperDetailActivity.class, new Intent(app, WallPaperDetailActivity.class));

        assertEquals("Failure to find wallpaper", lastToast());
        assertTrue(screen.isFinishing());
    }
}
