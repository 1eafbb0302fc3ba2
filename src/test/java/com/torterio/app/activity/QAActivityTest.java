/*
 * Drives the QA screen against the cloud server. Each tab is a fragment in a ViewPager whose
 * GridView fills asynchronously, so the checks wait on adapter counts instead of asserting at
 * once. The tests cover tab and bottom-bar syncing, search limited to the current tab, and paging
 * by pull gestures, with the page counter read by reflection. They also cover a search answer that
 * arrives after the page's view is detached, and recreation keeping each page's type. openQA must
 * run first: it launches the app, records a logged-in user and sets the screen and pager fields
 * that the helpers read.
 */
package com.torterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.adapter.TabFragmentPagerAdapter;
import com.torterio.app.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

public class QAActivityTest extends CloudTestBase {

    private QAActivity screen;
    private ViewPager pager;

    @Test
    public void tabsShowThisModelsQAsAndSearchNarrowsTheCurrentTab() throws Exception {
        openQA();
        assertEquals("demo", text(screen, R.id.tv_account));
        assertEquals("TT-700", text(screen, R.id.tv_model));
        // Tapping rb_access moves the pager to index 3, and moving the pager to 2 checks
        // rb_install, so the bar and the pager follow each other both ways.
        tap(screen.findViewById(R.id.rb_access));
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(R.id.rb_install, ((RadioGroup) screen.findViewById(R.id.bottombar)).getCheckedRadioButtonId());

        GridView setting = grid(0);
        GridView install = grid(2);
        // Each page loads on its own: the settings page holds 10 QAs and the install page holds 2.
        await(() -> setting.getAdapter().getCount() == 10 && install.getAdapter().getCount() == 2);
        ((EditText) screen.findViewById(R.id.et_search)).setText("purple");
        // The search covers only the visible tab, which is index 2 after setCurrentItem. Install
        // drops to the one matching QA, while the settings grid keeps all 10.
        tap(screen.findViewById(R.id.btn_search));
        await(() -> install.getAdapter().getCount() == 1);
        View row = install.getAdapter().getView(0, null, install);
        assertEquals("Which wire goes to the reverse light?", ((TextView) row.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(10, setting.getAdapter().getCount());
    }

    @Test
    public void pullUpPastTheEndKeepsTheQAsAndStepsThePageBack() throws Exception {
        openQA();
        Fragment page = ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        GridView setting = grid(0);
        await(() -> setting.getAdapter().getCount() == 10);
        // A negative pull drags upward to load the next page, and the count going from 10 to 11
        // shows that the second page carries one QA.
        pull(page.getView(), -200);
        await(() -> setting.getAdapter().getCount() == 11);

        // Pulling again asks for page 3, which is past the end. The counter reads 3 at once, then
        // steps back to 2 when the empty answer comes, and the list keeps its 11 rows.
        pull(page.getView(), -200);
        assertEquals(3, (int) ReflectionHelpers.getField(page, "currentPage"));
        await(() -> (int) ReflectionHelpers.getField(page, "currentPage") == 2);
        assertEquals(11, setting.getAdapter().getCount());

        // A positive pull refreshes from the top, so the list goes back to the first 10.
        pull(page.getView(), 400);
        await(() -> setting.getAdapter().getCount() == 10);

        // With the server down, each failed pull toasts and leaves currentPage at 1. Looping twice
        // checks that the counter does not drift over repeated failures.
        stopServer();
        for (int i = 0; i < 2; i++) {
            // Cleared each pass so that the await matches this pass's toast, not the one left over
            // from the pass before.
            ShadowToast.reset();
            pull(page.getView(), -200);
            await(() -> lastToast() != null && lastToast().contains("Can not connect"));
            assertEquals(1, (int) ReflectionHelpers.getField(page, "currentPage"));
        }
    }

    @Test
    public void anAnswerArrivingAfterThePageViewIsGoneStillFillsTheList() throws Exception {
        openQA();
        Fragment page = ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        GridView setting = grid(0);
        await(() -> setting.getAdapter().getCount() == 10);
        screen.findViewById(R.id.btn_search).performClick();
        // Drops the page's view while the search is under way, as the pager does.
        screen.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // The grid was captured before the detach, and it must still show the 10 rows that the
        // search answer brings.
        await(() -> setting.getAdapter().getCount() == 10);
    }

    @Test
    public void aRecreatedQAKeepsEachPagesType() throws Exception {
        openQA();
        // After recreate the pager's fragments are restored under their switcher tags. The page at
        // index 2 is therefore looked up by tag, and it must still load the 2 install QAs.
        QAActivity again = Robolectric.buildActivity(QAActivity.class, screen.getIntent()).setup().recreate().get();
        Fragment install = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        GridView grid = install.getView().findViewById(R.id.gridview);
        await(() -> grid.getAdapter().getCount() == 2);
    }

    private void openQA() throws InterruptedException {
        launchApp();
        // A user is stored before opening so that the header shows the account name demo.
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "1", "demo", "demo@example.com", "avatar-f_01.jpg");
        screen = open(QAActivity.class, new Intent(app, QAActivity.class));
        pager = screen.findViewById(R.id.viewpager);
    }

    private GridView grid(int index) {
        return ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.gridview);
    }

    private static String text(QAActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
