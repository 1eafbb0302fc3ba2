/*
 * Checks UserUtil's login record on a fresh Robolectric application. The user id reads "0" before
 * anyone logs in, and recordUserInfo makes isLogin true. removeUserInfo clears the id, email and
 * device bind record. Model data remembered through DeviceUtil is kept apart from the user record,
 * so its name and DeviceUtil.isBind survive the logout.
 */
package com.torterio.app.utils;

import android.content.Context;

import com.torterio.app.bean.ModelEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    @Test
    public void logoutClearsTheUserAndTheBindRecordButKeepsTheModel() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("0", UserUtil.getUserId(app));
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "1", "demo", "demo@example.com", "a.jpg");
        UserUtil.setBindRecord(app, true);
        ModelEntity model = new ModelEntity();
        model.setName("TT-700");
        DeviceUtil.rememberModelInfo(app, model);
        assertTrue(UserUtil.isLogin(app));
        assertEquals("1", UserUtil.getUserId(app));
        assertEquals("demo", UserUtil.getUserName(app));

        UserUtil.removeUserInfo(app);
        assertFalse(UserUtil.isLogin(app));
        assertEquals("0", UserUtil.getUserId(app));
        assertEquals("", UserUtil.getUserEmail(app));
        assertFalse(UserUtil.isBindCurrentDevice(app));
        assertEquals("TT-700", DeviceUtil.getModelName(app));
        assertTrue(DeviceUtil.isBind(app));
    }
}
