package com.torterio.app.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.bean.AvatarEntity;
import com.torterio.cloud.CloudServer;

import org.junit.Test;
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
        pull(-200);
        await(() -> grid.getAdapter().getItemCount() == 25);
        pull(400);
        await(() -> grid.getAdapter().getItemCount() == 20);

        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        AvatarEntity avatar = (AvatarEntity) shadowOf(select).getResultIntent().getSerializableExtra("avatar");
        assertEquals("avatar-f_02.jpg", avatar.getFileName());
    }

    @Test
    public void aFailedLoadMoreStepsThePageBack() throws Exception {
        openGrid();
        // The cloud goes away; the base keeps its server private.
        ((CloudServer) ReflectionHelpers.getField(this, "server")).stop();
        pull(-200);
        await(() -> lastToast() != null && lastToast().contains("Can not connect"));
        assertEquals(1, (int) ReflectionHelpers.getField(select, "currentPage"));
        assertEquals(20, grid.getAdapter().getItemCount());
    }

    private void openGrid() throws InterruptedException {
        select = open(AvatarSelectActivity.class, null);
        grid = select.findViewById(R.id.recycler_view_avatar);
        await(() -> grid.getAdapter().getItemCount() == 20);
    }

    /**
     * Scrolls the grid to its edge, then drags on the refresh layout from y=100 to y: down to
     * refresh, up to load more.
     */
    private void pull(float y) throws InterruptedException {
        grid.scrollToPosition(y < 0 ? grid.getAdapter().getItemCount() - 1 : 0);
        await(() -> !grid.canScrollVertically(y < 0 ? 1 : -1));
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 100, action == MotionEvent.ACTION_DOWN ? 100 : y, 0);
            select.findViewById(R.id.refreshLayout).dispatchTouchEvent(event);
        }
    }
}
