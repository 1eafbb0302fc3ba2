package com.torterio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterio.cloud.CloudServer;
import com.torterio.host.HeadUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs on a fresh head unit (serial TT0001 of the OEM model unless serial() says
 * otherwise) with a fresh cloud stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTestBase {

    protected Application app;
    private CloudServer server;

    @Before
    public void startDevice() throws Exception {
        server = CloudServer.start(18080);
        app = RuntimeEnvironment.getApplication();
        HeadUnit.install(serial());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String serial() {
        return "TT0001";
    }

    /**
     * Runs the main looper until the condition holds; fails the test when it never does.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", HeadUnit.runUntil(condition));
    }

    /**
     * Starts the app from the launcher and returns the intent of the screen the splash opened,
     * after the device lookup has stored the model and built the router.
     */
    protected Intent launchApp() throws InterruptedException {
        Intent next = HeadUnit.launch();
        assertNotNull("timed out", next);
        return next;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The screen that the app asked to start last, or null.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the view and lets ButterKnife's debounce reset.
     */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the grid inside root's refreshLayout to its edge, then drags on the layout from
     * y=100 to toY: down to refresh, up to load more.
     */
    protected static void pull(View root, int toY) throws InterruptedException {
        View layout = root.findViewById(R.id.refreshLayout);
        View grid = ((ViewGroup) layout).getChildAt(0);
        boolean up = toY < 100;
        if (grid instanceof AbsListView) {
            ((AbsListView) grid).setSelection(up ? ((AbsListView) grid).getCount() - 1 : 0);
        } else {
            ((RecyclerView) grid).scrollToPosition(up ? ((RecyclerView) grid).getAdapter().getItemCount() - 1 : 0);
        }
        await(() -> !grid.canScrollVertically(up ? 1 : -1));
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
