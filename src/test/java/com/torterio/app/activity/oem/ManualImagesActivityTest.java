/*
 * Tests the manual screen. After launchApp caches the device model, the list fills asynchronously
 * with that model's four page images in order, each row holding an image view. Without a launch no
 * model is stored, so the screen toasts and finishes.
 */
package com.torterio.app.activity.oem;

import android.content.Intent;
import android.widget.ListView;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.bean.ManualImageEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ManualImagesActivityTest extends CloudTestBase {

    @Test
    public void listsTheModelsManualPagesInSortOrder() throws Exception {
        launchApp();
        ListView list = open(ManualImagesActivity.class, new Intent(app, ManualImagesActivity.class))
                .findViewById(R.id.listview);

        await(() -> list.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            // Names run from p1 to p4, so position i holds page i + 1.
            assertEquals("tt-700-p" + (i + 1) + ".jpg", ((ManualImageEntity) list.getAdapter().getItem(i)).getName());
        }
        assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.item_manual_image));
    }

    @Test
    public void withoutAStoredModelItToastsAndCloses() {
        // No launchApp here, so no model is cached.
        ManualImagesActivity screen = open(ManualImagesActivity.class, new Intent(app, ManualImagesActivity.class));

        assertEquals("Can not find model information !", lastToast());
        assertTrue(screen.isFinishing());
    }
}
