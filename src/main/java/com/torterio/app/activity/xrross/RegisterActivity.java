/*
 * Hosts both a sign-up form and a log-in form on one screen. Sign-up checks its four fields
 * locally, registers the account, then pre-fills the log-in fields. A register call with a
 * non-empty fid instead records a Facebook-type user and binds the device. Log-in stores the
 * returned account details and binds the device serial to the account unless the stored bind
 * record says it is already bound, then opens home. The shared waiting dialog is shown in each
 * request's onStart and hidden in its onFinish.
 */
package com.torterio.app.activity.xrross;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.XrrossApplication;
import com.torterio.app.activity.BaseActivity;
import com.torterio.app.bean.AvatarEntity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.dialogs.RegisterSuccessDialog;
import com.torterio.common.http.HttpResult;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    //EditText
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_email)
    EditText emailEt;
    @BindView(R.id.et_password)
    EditText passwordEt;
    @BindView(R.id.et_password_confirm)
    EditText passwordConfirmEt;
    @BindView(R.id.et_login_name)
    EditText loginNameEt;
    @BindView(R.id.et_login_pwd)
    EditText loginPwdEt;
    @BindView(R.id.btn_fblogin)
    ImageButton fbLoginBtn;

    private AvatarEntity selectAvatar;

    /**
     * Request code that onActivityResult matches to take the picked avatar.
     */
    private static final int REQUEST_GET_AVATAR = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Only the four sign-up fields are restored, and a missing key gives an empty string. The
        // log-in fields are not part of the saved state.
        if(null != savedInstanceState){
            nameEt.setText(savedInstanceState.getString("name", ""));
            emailEt.setText(savedInstanceState.getString("email", ""));
            passwordEt.setText(savedInstanceState.getString("password", ""));
            passwordConfirmEt.setText(savedInstanceState.getString("password_c", ""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GET_AVATAR) {
            if (resultCode == RESULT_OK) {
                // Reads the "avatar" extra only for REQUEST_GET_AVATAR with RESULT_OK, so a
                // cancelled pick keeps the previous choice.
                selectAvatar = (AvatarEntity) data.getSerializableExtra("avatar");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read back in onCreate.
        outState.putString("name", nameEt.getText().toString());
        outState.putString("email", emailEt.getText().toString());
        outState.putString("password", passwordEt.getText().toString());
        outState.putString("password_c", passwordConfirmEt.getText().toString());
    }

    @OnClick({R.id.btn_signup, R.id.btn_skip, R.id.btn_login, R.id.btn_visitors})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_signup:
               // Checks run in this order, and the first failure shows its toast and stops. For
               // example, a filled name and e-mail with an empty password reports only the
               // password.
               String name = nameEt.getText().toString();
               if(TextUtils.isEmpty(name)){
                   showToast("user name can not be empty !");
                   return;
               }
                String email = emailEt.getText().toString();
                if(TextUtils.isEmpty(email)){
                    showToast("email can not be empty !");
                    return;
                }
                String password = passwordEt.getText().toString();
                if(TextUtils.isEmpty(password)){
                    showToast("password can not be empty !");
                    return;
                }
                String passwordConfirm = passwordConfirmEt.getText().toString();
                if(TextUtils.isEmpty(passwordConfirm)){
                    showToast("please enter password once again !");
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abc" and "abc" are rejected.
                if(!password.equals(passwordConfirm)){
                    showToast("The two passwords you entered did not match !");
                    return;
                }
                // An empty fid marks a plain app sign-up, which selects the form-reset branch in
                // register's onSuccess. The avatar sent is a fixed file name.
                register("", "avatar-f_09.jpg", name, email, password);
                break;
            case R.id.btn_skip:
                // Skip opens home without any account.
                XrrossApplication.getRouter().toHomeActivity(this);
                finish();
                break;
            case R.id.btn_login:
                String loginName = loginNameEt.getText().toString();
                String loginPwd = loginPwdEt.getText().toString();
                // Empty fields are rejected inside login, not here.
                login(loginName, loginPwd);
                break;
            case R.id.btn_visitors:
                break;
            default:
        }
    }

    /**
     * 注册
     */
    public void register(String fid, String avatar, String name, String email, String password) {
        // The arguments are sent under the keys fid, avatar, loginName, email and password.
        HttpParams params = new HttpParams();
        params.put("fid", fid);
        params.put("avatar", avatar);
        params.put("loginName", name);
        params.put("email", email);
        params.put("password", password);
        RequestHelper.register(this, params, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showWaittingDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    // With an empty fid, the sign-up form is cleared, and when the success dialog
                    // closes the e-mail and password are copied into the log-in fields. With a
                    // non-empty fid, result.getData() is taken as the account id, stored as a
                    // Facebook login and used to bind the device.
                    if(TextUtils.isEmpty(fid)) {
                        nameEt.setText("");
                        emailEt.setText("");
                        passwordEt.setText("");
                        passwordConfirmEt.setText("");
                        new RegisterSuccessDialog(RegisterActivity.this).
                                setOnDismissListener(dialog -> {
                                    loginNameEt.setText(email);
                                    loginPwdEt.setText(password);
                                }).show();
                    }else{
                        UserUtil.recordUserInfo(RegisterActivity.this,UserUtil.LOGIN_TYPE_FACEBOOK, result.getData(), name, email, avatar);
                        bindDevice(result.getData(), DeviceUtil.getSerial());
                    }
                } else {
                    showToast(result.getMessage());
                    hideWaittingDialog();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("Server request failed :" + response.message());
                hideWaittingDialog();
            }

            @Override
            public void onFinish() {
                // Runs after either success or error and hides the waiting dialog started in
                // onStart.
                hideWaittingDialog();
            }
        });
    }

    /**
     * The imie argument is the device serial, as both callers pass DeviceUtil.getSerial().
     */
    private void bindDevice(String accountId, String imie) {
        // The local bind record is set only on a successful bind, but any server answer shows its
        // message and moves to home. A transport error leaves the user on this screen with a
        // toast.
        RequestHelper.bindDevice(this, accountId, imie, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    UserUtil.setBindRecord(RegisterActivity.this, true);
                }
                showToast(result.getMessage());
                XrrossApplication.getRouter().toHomeActivity(RegisterActivity.this);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                showToast("Server request error:" + response.message());
            }

            @Override
            public void onFinish() {
                // Hides the waiting dialog after either outcome.
                hideWaittingDialog();
            }
        });
    }

    /**
     * 登录
     */
    public void login(String loginName, String loginPwd) {
        // Both fields must be non-empty before any request is sent.
        if (TextUtils.isEmpty(loginName)) {
            showToast("User name can not be null");
            return;
        }
        if (TextUtils.isEmpty(loginPwd)) {
            showToast("Password can not be null");
            return;
        }
        HttpParams params = new HttpParams();
        // The name goes under the "userName" key here, while register sends "loginName".
        params.put("userName", loginName);
        params.put("password", loginPwd);
        RequestHelper.login(this, params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showWaittingDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    // accountId starts empty. If the data is not a JSON object, the exception is
                    // printed, nothing is recorded, and bindDevice receives the empty id.
                    String accountId = "";
                    try {
                        JSONObject object = new JSONObject(result.getData());
                        accountId = object.optString("id");
                        // optString returns an empty string for a missing key, so absent fields
                        // are passed on as empty strings.
                        UserUtil.recordUserInfo(XrrossApplication.getInstance(), UserUtil.LOGIN_TYPE_APP, accountId, object.optString("loginName"), object.optString("email"), object.optString("avatar"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Binding is skipped when the stored record says this device is already bound,
                    // and home opens directly.
                    if (!UserUtil.isBindCurrentDevice(XrrossApplication.getInstance())) {
                        bindDevice(accountId, DeviceUtil.getSerial());
                    } else {
                        hideWaittingDialog();
                        XrrossApplication.getRouter().toHomeActivity(RegisterActivity.this);
                        finish();
                    }

                } else {
                    hideWaittingDialog();
                    showToast("Login failed," + result.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a connection failure only this warning is shown. The screen stays open, and
                // onFinish hides the waiting dialog.
                showToast("                        ! CAUTION !                        \n" +
                        "Can not connect to Cloud Server!\n" +
                        "please check your internet connection!");
            }

            @Override
            public void onFinish() {
                hideWaittingDialog();
            }

        });
    }
}
