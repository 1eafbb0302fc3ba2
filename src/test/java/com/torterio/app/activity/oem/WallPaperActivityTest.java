/*
 * Tests the wallpaper grid, which loads ten per page. openGrid waits for the first 10, a pull up
 * appends the next page, and tapping an item opens its detail. The page counter is read by
 * reflection to check that a pull past the end, or a failed one, steps it back.
 */
package com.torterio.app.activity.oem;

import android.content.Intent;
import android.widget.GridView;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.bean.WallPaperEntity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

public class WallPaperActivityTest extends CloudTestBase {

    private WallPaperActivity screen;
    private GridView grid;

    @Test
    public void pagesByTenAppendsOnPullUpAndOpensTheTappedWallpaper() throws Exception {
        openGrid();

        pull(screen.findViewById(android.R.id.content), -200);
        // The second page holds 3, so 10 becomes 13.
        await(() -> grid.getAdapter().getCount() == 13);
        // Position 11 is the twelfth wallpaper.
        grid.getAdapter().getView(11, null, grid).performClick();
        Intent detail = nextStarted();

        assertEquals(WallPaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Wallpaper 12", ((WallPaperEntity) detail.getSerializableExtra("wallpaper")).getTitle());
    }

    @Test
    public void pullUpPastTheEndKeepsTheListAndStepsThePageBack() throws Exception {
        openGrid();
        pull(screen.findViewById(android.R.id.content), -200);
        await(() -> grid.getAdapter().getCount() == 13);

        pull(screen.findViewById(android.R.id.content), -200);
        // Page 3 is empty: the counter goes to 3, then back to 2, and the 13 rows stay.
        assertEquals(3, page());
        await(() -> page() == 2);
        assertEquals(13, grid.getAdapter().getCount());

        // A downward pull refreshes back to the first 10 and page 1.
        pull(screen.findViewById(android.R.id.content), 400);
        await(() -> grid.getAdapter().getCount() == 10);
        assertEquals(1, page());

        stopServer();
        // Offline, the pull toasts and the counter stays at 1.
        pull(screen.findViewById(android.R.id.content), -200);
        await(() -> lastToast() != null && lastToast().contains("Can not connect"));
        assertEquals(1, page());
    }

    private void openGrid() throws InterruptedException {
        screen = open(WallPaperActivity.class, new Intent(app, WallPaperActivity.class));
        grid = screen.findViewById(R.id.gridview);
        await(() -> grid.getAdapter().getCount() == 10);
    }

    private int page() {
        return ReflectionHelpers.getField(screen, "currentPage");
    }
}
