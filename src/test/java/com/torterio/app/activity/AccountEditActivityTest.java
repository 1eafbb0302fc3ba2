/*
 * Robolectric tests of AccountEditActivity against the cloud server of CloudTestBase. editIntent
 * reaches the edit screen the way a user does: it logs in user 1, waits for the account screen to
 * load, and taps its edit button. The test then drives the edit screen: avatar choice, saving the
 * profile, and logout. To prove the changes reached the cloud, editIntent is called a second time,
 * which reloads the account from the cloud.
 */
package com.torterio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.XrrossApplication;
import com.torterio.app.activity.oem.LoginActivity;
import com.torterio.app.bean.AvatarEntity;
import com.torterio.app.bean.UserEntity;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.TitleEditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountEditActivityTest extends CloudTestBase {

    @Test
    public void editSavesTheProfileAndTheChosenAvatarInTheCloud() throws Exception {
        AccountEditActivity edit = open(AccountEditActivity.class, editIntent());
        // Tapping the avatar row must start AvatarSelectActivity. The test feeds back a chosen
        // avatar as that screen's result, then waits until the saved avatar name appears in
        // UserUtil, since the save is asynchronous.
        tap(edit.findViewById(R.id.itv_user));
        Intent select = nextStarted();
        assertEquals(AvatarSelectActivity.class.getName(), select.getComponent().getClassName());
        AvatarEntity avatar = new AvatarEntity();
        avatar.setFileName("avatar-f_05.jpg");
        shadowOf(edit).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("avatar", avatar));
        await(() -> "avatar-f_05.jpg".equals(UserUtil.getUserAvatar(app)));

        ((TitleEditText) edit.findViewById(R.id.et_first_name)).setContentText("Ann");
        // btn_left saves. The screen finishes with RESULT_OK and returns the edited user under
        // "user".
        tap(edit.findViewById(R.id.btn_left));
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Ann", user(shadowOf(edit).getResultIntent()).getFirstName());

        // A fresh load of user 1 from the cloud must carry both the new first name and the new
        // avatar.
        UserEntity stored = user(editIntent());
        assertEquals("Ann", stored.getFirstName());
        assertEquals("avatar-f_05.jpg", stored.getAvatar());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        AccountEditActivity edit = open(AccountEditActivity.class, editIntent());
        // Logout must clear the stored login, start LoginActivity and finish the edit screen.
        tap(edit.findViewById(R.id.btn_logout));
        assertFalse(UserUtil.isLogin(app));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    /**
     * Opens the account of user 1 from the cloud and taps its edit button.
     */
    private Intent editIntent() throws InterruptedException {
        XrrossApplication.buildRouter("TORTERIO");
        // The stored avatar starts as avatar-f_01.jpg, so the later check for avatar-f_05.jpg can
        // only pass after a real change.
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "1", "demo", "demo@example.com", "avatar-f_01.jpg");
        AccountActivity account = open(AccountActivity.class, null);
        EditText email = account.findViewById(R.id.et_email).findViewById(R.id.et_content);
        // A filled email field shows the cloud answer has arrived, so the edit intent carries the
        // loaded user rather than an empty one.
        await(() -> email.length() > 0);
        tap(account.findViewById(R.id.btn_left));
        return nextStarted();
    }

    private static UserEntity user(Intent intent) {
        return (UserEntity) intent.getSerializableExtra("user");
    }
}
