/*
 * Robolectric tests of DeviceDetailActivity's unbind flow for logged-in user 1. The helper unbind
 * builds a device from JSON, opens the detail screen with it, taps btn_discard and confirms the
 * question dialog. The cloud then either accepts the request, which brings up a second "Unbind!"
 * dialog whose OK ends the screen with RESULT_OK, or refuses it and the server's message is
 * toasted.
 */
package com.torterio.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torterio.app.CloudTestBase;
import com.torterio.app.R;
import com.torterio.app.bean.DeviceEntity;
import com.torterio.app.utils.GsonUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.TitleEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceDetailActivityTest extends CloudTestBase {

    @Test
    public void unbindAsksSendsConfirmsAndReturnsOk() throws Exception {
        // Device id 3 is one the server lets user 1 unbind; brand and MCU come from the nested
        // model and mcu fields of the JSON.
        DeviceDetailActivity detail = unbind(3);
        assertEquals("TORTERIO", text(detail, R.id.et_brand));
        assertEquals("MCU-TT-2.0.1", text(detail, R.id.et_mcu));
        // The dialog that reports success appears only after the asynchronous request returns,
        // hence the wait on its title.
        await(() -> "Unbind!".equals(latest().getTitleView().getText().toString()));
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRefusedUnbindToastsTheServersMessage() throws Exception {
        // The server refuses device id 2 and its text must reach the toast; the screen stays open.
        DeviceDetailActivity detail = unbind(2);
        await(() -> "This device is not bound to your account".equals(lastToast()));
        assertFalse(detail.isFinishing());
    }

    /**
     * Shows the device of that id to user 1 and says yes to unbinding it.
     */
    private DeviceDetailActivity unbind(int deviceId) {
        UserUtil.recordUserInfo(app, UserUtil.LOGIN_TYPE_APP, "1", "demo", "demo@example.com", "");
        // GsonUtil returns null on unparsable text, so this JSON must stay valid for the screen to
        // receive a device.
        DeviceEntity device = GsonUtil.parseJsonWithGson("{\"id\":" + deviceId + ",\"serial\":\"TT0002\","
                + "\"mcu\":\"MCU-TT-2.0.1\",\"model\":{\"name\":\"TT-700\",\"brand\":\"TORTERIO\"}}", DeviceEntity.class);
        DeviceDetailActivity detail = open(DeviceDetailActivity.class,
                new Intent(app, DeviceDetailActivity.class).putExtra("device", device));
        tap(detail.findViewById(R.id.btn_discard));
        // Confirms the first dialog that btn_discard shows; the request starts only after this.
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        return detail;
    }

    /**
     * Returns the dialog shown last, which the tests treat as the flow's current MaterialDialog.
     */
    private static MaterialDialog latest() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TitleEditText) activity.findViewById(id)).getContentText();
    }
}
