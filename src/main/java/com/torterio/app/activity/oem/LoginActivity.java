/*
 * Runs the login screen. On submit, the email and password are checked for emptiness and posted to
 * the login endpoint. A successful response's user data is stored through UserUtil, then the
 * screen moves to Home and finishes. Other buttons skip to Home without logging in, open
 * registration, or show a device information dialog. The OEM icon is loaded on create in the same
 * way as on the home screen.
 */
package com.torterio.app.activity.oem;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.XrrossApplication;
import com.torterio.app.activity.BaseActivity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.dialogs.DeviceInfoDialog;
import com.torterio.common.http.HttpResult;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_email)
    EditText emailEt;
    @BindView(R.id.et_password)
    EditText passwordEt;
    @BindView(R.id.iv_oem_icon)
    ImageView oemIconIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supportcenter_login);
        ButterKnife.bind(this);
        Picasso.get().load(RequestHelper.getAvatarUrl(DeviceUtil.getOEMIcon(this))).into(oemIconIv);
    }

    @OnClick(R.id.btn_qrcode)
    public void showQRCode() {
        DeviceInfoDialog dialog = new DeviceInfoDialog(this);
        dialog.show();
    }

    /**
     * Finishing means Back from Home does not return here.
     */
    @OnClick(R.id.btn_skip)
    public void toHome() {
        XrrossApplication.getRouter().toHomeActivity(this);
        finish();
    }

    @OnClick(R.id.btn_register)
    public void toRegister() {
        XrrossApplication.getRouter().toRegisterActivity(this);
    }

    /**
     * Submit stops at the first empty field and shows a toast. Only when both fields have text
     * does it call login.
     */
    @OnClick(R.id.btn_ok)
    public void submit() {
        String email = emailEt.getText().toString();
        String password = passwordEt.getText().toString();
        if(TextUtils.isEmpty(email)) {
            showToast("Please enter the email");
            return;
        }
        if(TextUtils.isEmpty(password)) {
            showToast("Please enter the Confirm");
            return;
        }
        login(email, password);

    }

    /**
     * Checks again for empty values because login is public and can be called without going
     * through submit. The email typed by the user is sent under the "userName" key.
     */
    public void login(String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            showToast("User name can not be null");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("Password can not be null");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("password", password);
        RequestHelper.login(this, params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showWaittingDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    try {
                        // If the data is not a JSON object, JSONException is caught and printed,
                        // and the user stays on this screen with no message. optString returns ""
                        // for any missing key, so absent fields are stored as empty strings.
                        JSONObject dataObject = new JSONObject(result.getData());
                        String id = dataObject.optString("id");
                        // The info is recorded against the application instance with the app login
                        // type, so it is available to other screens such as HomeActivity.onResume.
                        UserUtil.recordUserInfo(XrrossApplication.getInstance(), UserUtil.LOGIN_TYPE_APP, id, dataObject.optString("loginName"), dataObject.optString("email"), dataObject.optString("avatar"));
                        XrrossApplication.getRouter().toHomeActivity(LoginActivity.this);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("Login failed,"+result.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Covers transport-level failures; a server reply that reports failure is handled
                // in onSuccess instead.
                showToast("Server request failed :" +response.message());
            }

            @Override
            public void onFinish() {
                hideWaittingDialog();
            }
        });
    }
}
