package com.torterio.app.activity;

import android.content.Intent;

import com.torterio.app.CloudTestBase;
import com.torterio.app.activity.oem.LoginActivity;
import com.torterio.app.utils.DeviceUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SplashActivityTest extends CloudTestBase {

    @Test
    public void launchLooksTheDeviceUpAndOpensTheOemLogin() throws Exception {
        Intent next = launchApp();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TORTERIO", DeviceUtil.getBrand(app));
        assertFalse(DeviceUtil.isBind(app));
    }
}
