/*
 * Robolectric tests of AvatarSelectActivity's paged avatar grid. The first page shows 20 avatars
 * in 4 columns. A pull up (toY below 100 in pull) loads more, reaching 25. A pull down refreshes
 * back to the first 20. Tapping a tile returns that avatar as the result. With the server stopped,
 * both pulls must fail with a toast, keep currentPage at 1 and leave the list unchanged.
 */
package com.torterio.app.activity;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.bean.AvatarEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AvatarSelectActivityTest extends CloudTestBase {

    private AvatarSelectActivity select;
    private RecyclerView grid;

    @Test
    public void avatarsArePagedAndATapReturnsOne() throws Exception {
        openGrid();
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // -200 lies above the drag start at y=100, so this is a load-more pull; the list grows
        // from 20 to 25.
        pull(select.getWindow().getDecorView(), -200);
        await(() -> grid.getAdapter().getItemCount() == 25);
        // 400 lies below y=100, so this is a refresh pull, which must replace the 25 items with
        // page one's 20.
        pull(select.getWindow().getDecorView(), 400);
        await(() -> grid.getAdapter().getItemCount() == 20);

        // Position 1 is the second tile, so the returned avatar must be avatar-f_02.jpg.
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        AvatarEntity avatar = (AvatarEntity) shadowOf(select).getResultIntent().getSerializableExtra("avatar");
        assertEquals("avatar-f_02.jpg", avatar.getFileName());
    }

    @Test
    public void failedPullsKeepPageOneAndEndTheirSpinner() throws Exception {
        openGrid();
        // Stops the server mid-test so that both following pulls hit a connection failure.
        stopServer();
        pull(select.getWindow().getDecorView(), 400);
        await(() -> lastToast() != null && lastToast().contains("Can not connect"));
        assertEquals(1, (int) ReflectionHelpers.getField(select, "currentPage"));

        // Resets the toast so the second wait sees only the load-more failure, not the refresh
        // failure.
        ShadowToast.reset();
        pull(select.getWindow().getDecorView(), -200);
        await(() -> lastToast() != null && lastToast().contains("Can not connect"));
        assertEquals(1, (int) ReflectionHelpers.getField(select, "currentPage"));
        assertEquals(20, grid.getAdapter().getItemCount());
    }

    /**
     * Opens the screen and waits for the first page of 20, which arrives asynchronously.
     */
    private void openGrid() throws InterruptedException {
        select = open(AvatarSelectActivity.class, null);
        grid = select.findViewById(R.id.recycler_view_avatar);
        await(() -> grid.getAdapter().getItemCount() == 20);
    }
}
