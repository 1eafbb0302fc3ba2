/*
 * Shows a sign-up form with name, email and password fields under an icon taken from the device's
 * OEM setting. Tapping register checks that each field is non-empty, then posts the values through
 * RequestHelper.register. On a successful reply the returned data is stored with UserUtil and the
 * screen closes. A waiting dialog covers the request, and the server's message or the failure
 * reason is shown as a toast.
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
import com.torterio.app.activity.BaseActivity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.common.http.HttpResult;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_login_name)
    EditText nameEt;
    @BindView(R.id.et_email)
    EditText emailEt;
    @BindView(R.id.et_password)
    EditText passwordEt;
    @BindView(R.id.iv_oem_icon)
    ImageView oemIconIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supportcenter_register);
        ButterKnife.bind(this);
        // RequestHelper turns the icon name from DeviceUtil into a full URL, and Picasso loads it
        // into the header image in the background.
        Picasso.get().load(RequestHelper.getAvatarUrl(DeviceUtil.getOEMIcon(this))).into(oemIconIv);
    }

    @OnClick(R.id.btn_skip)
    public void skipClick() {
        finish();
    }


    @OnClick(R.id.btn_register)
    public void registerClick() {
        // Fields are checked in the order name, email, password, and the first empty one stops the
        // click with its own toast; TextUtils.isEmpty rejects only null or zero length, so a name
        // made of spaces passes.
        final String name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("user name can not be empty !");
            return;
        }
        final String email = emailEt.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast("email can not be empty !");
            return;
        }
        String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("password can not be empty !");
            return;
        }
        // On this path the fid is empty and the avatar is a fixed file name, and both still go to
        // the server as parameters.
        register("", "avatar-f_09.jpg", name, email, password);
    }


    public void register(final String fid, final String avatar, final String name, final String email, final String password) {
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
                // Both branches fall through to the toast, so the server's message shows on
                // success and on a rejected registration alike; only success stores the user and
                // closes the screen.
                if (result.isSuccess()) {
                    UserUtil.recordUserInfo(RegisterActivity.this, UserUtil.LOGIN_TYPE_FACEBOOK, result.getData(), name, email, avatar);
                    finish();
                } else {
                    hideWaittingDialog();
                }
                showToast(result.getMessage());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("Server request failed :" + response.message());
                hideWaittingDialog();
            }

            @Override
            public void onFinish() {
                hideWaittingDialog();
            }
        });
    }
}
