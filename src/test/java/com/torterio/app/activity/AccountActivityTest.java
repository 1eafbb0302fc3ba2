/*
 * Robolectric tests of AccountActivity against the CloudServer that CloudTestBase starts. Each
 * test logs in a given user id, opens the account screen, and waits for the cloud answer to fill
 * it. The tests check the profile fields, the device list and its empty state, and the paths to
 * device detail and edit. They also check how a result coming back from the edit screen updates
 * the screen or leaves it alone.
 */
package com.torterio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.XrrossApplication;
import com.torterio.app.bean.DeviceEntity;
import com.torterio.app.bean.UserEntity;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.TitleEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AccountActivityTest extends CloudTestBase {

    /**
     * Installs the head unit as TT0002 for these tests instead of the base class's TT0001.
     */
    @Override
    protected String serial() {
        return "TT0002";
    }

    @Test
    public void accountShowsTheUserAndTheDevicesAndOpensEditAndDetail() throws Exception {
        AccountActivity account = openAccount("1");
        RecyclerView devices = account.findViewById(R.id.recycler_view);
        // The device list fills asynchronously after the cloud answers, so the test waits for both
        // rows before reading the profile or the covers.
        await(() -> devices.getChildCount() == 2);
        assertEquals("Dan", field(account));
        assertEquals(R.drawable.img_cover, cover(devices.getChildAt(0)));
        assertEquals(R.drawable.img_cover_other, cover(devices.getChildAt(1)));

        // Tapping the second row must start DeviceDetailActivity with that row's DeviceEntity
        // under "device"; here its serial is TT0003.
        tap(devices.getChildAt(1));
        Intent detail = nextStarted();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TT0003", ((DeviceEntity) detail.getSerializableExtra("device")).getImie());

        tap(account.findViewById(R.id.btn_left));
        Intent edit = nextStarted();
        UserEntity user = (UserEntity) edit.getSerializableExtra("user");
        assertEquals(AccountEditActivity.class.getName(), edit.getComponent().getClassName());
        // Simulates the edit screen returning RESULT_OK with a changed first name; the account
        // screen must then show "Ann" in place of "Dan".
        user.setFirstName("Ann");
        shadowOf(account).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("user", user));
        assertEquals("Ann", field(account));
    }

    @Test
    public void accountWithoutDevicesShowsEmpty() throws Exception {
        // User 2 has no devices, so the empty view must turn visible once the answer arrives.
        AccountActivity account = openAccount("2");
        await(() -> account.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("Jane", field(account));
    }

    @Test
    public void closingEditAfterTheDetailsFailedKeepsTheAccount() throws Exception {
        // For user 9 the details request fails. The test waits for the loading dialog to close,
        // then opens the edit screen, closes it with btn_right and hands its result back. The
        // account must stay open with an empty first name.
        AccountActivity account = openAccount("9");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(account.findViewById(R.id.btn_left));
        Intent editIntent = nextStarted();
        AccountEditActivity edit = open(AccountEditActivity.class, editIntent);
        tap(edit.findViewById(R.id.btn_right));
        shadowOf(account).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertFalse(account.isFinishing());
        assertEquals("", field(account));
    }

    /**
     * Builds the router and records the login before open, because setup() runs the activity's
     * creation at once and it loads the stored user id then.
     */
    private AccountActivity openAccount(String userId) {
        XrrossApplication.buildRouter("TORTERIO");
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, userId, "demo", "demo@example.com", "");
        return open(AccountActivity.class, null);
    }

    private static String field(Activity account) {
        return ((TitleEditText) account.findViewById(R.id.et_first_name)).getContentText();
    }

    /**
     * Returns the resource id that the row's cover drawable was created from, so the two covers
     * can be told apart.
     */
    private static int cover(View item) {
        return shadowOf(((ImageView) item.findViewById(R.id.iv_cover)).getDrawable()).getCreatedFromResId();
    }
}
