/*
 * Lets the user edit profile fields, change the avatar, or log out. onCreate reads a UserEntity
 * from the "user" extra and prefills the fields. The left top-bar button sends the fields to the
 * server; on success it copies them into the entity and returns it with RESULT_OK. The right
 * button returns the entity as it stands. Tapping the avatar opens a selection screen, and its
 * result triggers updateAvatar, which updates the entity, the stored avatar and the image without
 * leaving the screen.
 */
package com.torterio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.torterio.app.bean.AvatarEntity;
import com.torterio.app.bean.UserEntity;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.ImageTitleView;
import com.torterio.app.view.TitleEditText;
import com.torterio.app.view.TopBar;
import com.torterio.common.http.HttpResult;

public class AccountEditActivity extends BaseActivity {
    @BindView(R.id.et_first_name)
    TitleEditText firstNameEt;
    @BindView(R.id.et_last_name)
    TitleEditText lastNameEt;
    @BindView(R.id.et_middle_name)
    TitleEditText middleNameEt;
    @BindView(R.id.et_phone)
    TitleEditText phoneEt;
    @BindView(R.id.et_address)
    TitleEditText addressEt;
    @BindView(R.id.et_country)
    TitleEditText countryEt;
    @BindView(R.id.et_paypal)
    TitleEditText paypalEt;
    @BindView(R.id.et_credit)
    TitleEditText creditEt;
    @BindView(R.id.et_expiry)
    TitleEditText expiryEt;
    @BindView(R.id.et_code)
    TitleEditText codeEt;
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.itv_user)
    ImageTitleView imageTitleView;

    /**
     * The only request code onActivityResult handles.
     */
    private static final int REQUEST_AVATAR = 100;
    /**
     * Comes from the launching intent and is changed in place by the setters after saves; it is
     * the object sent back under "user". If the extra is missing it stays null and the fields stay
     * empty.
     */
    private UserEntity user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_edit);
        ButterKnife.bind(this);

        topBar.setOnButtonClickListener(new TopBar.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick() {
                updateUserInfo();
            }

            @Override
            public void onRightBtnClick() {
                // Returns the entity as held now; this includes an avatar already saved by
                // updateAvatar but not field edits that were never sent.
                Intent intent = new Intent();
                intent.putExtra("user", user);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        user = (UserEntity) getIntent().getSerializableExtra("user");
        if (user != null) {
            imageTitleView.setFirstTitle(user.getLoginName());
            imageTitleView.setSecondTitle(user.getEmail());

            if (user.getAvatar().startsWith("http://") || user.getAvatar().startsWith("https://")) {
                Picasso.get().load(user.getAvatar()).into(imageTitleView.getImageView());
            } else {
                Picasso.get().load(RequestHelper.getAvatarUrl(user.getAvatar())).into(imageTitleView.getImageView());
            }

            firstNameEt.setContentText(user.getFirstName());
            middleNameEt.setContentText(user.getMiddleName());
            lastNameEt.setContentText(user.getLastName());
            countryEt.setContentText(user.getCountry());
            addressEt.setContentText(user.getAddress());
            phoneEt.setContentText(user.getTelephone());
            paypalEt.setContentText(user.getPaypal());
            creditEt.setContentText(user.getCreditCardType());
            expiryEt.setContentText(user.getExpiryDate());
            codeEt.setContentText(user.getSecurityCode());
        }
    }

    @OnClick({R.id.btn_logout, R.id.itv_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Stored user info is removed locally before the login screen opens and this one
                // finishes; no server call is made.
                UserUtil.removeUserInfo(this);
                XrrossApplication.getRouter().toLoginActivity(this);
                finish();
                break;
            case R.id.itv_user:
                XrrossApplication.getRouter().toAvatarSelectActivity(this, REQUEST_AVATAR);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AVATAR:
                    // Expects an AvatarEntity under "avatar"; only its file name goes to the
                    // server.
                    AvatarEntity avatarEntity = (AvatarEntity) data.getSerializableExtra("avatar");
                    updateAvatar(user.getId(), avatarEntity.getFileName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Sends the id plus ten field values; email has no field on this screen and is not sent.
        HttpParams params = new HttpParams();
        params.put("id", user.getId());
        params.put("firstName", firstNameEt.getContentText());
        params.put("middleName", middleNameEt.getContentText());
        params.put("lastName", lastNameEt.getContentText());
        params.put("country", countryEt.getContentText());
        params.put("address", addressEt.getContentText());
        params.put("telephone", phoneEt.getContentText());

        params.put("paypal", paypalEt.getContentText());
        params.put("creditCardType", creditEt.getContentText());
        params.put("expiryDate", expiryEt.getContentText());
        params.put("securityCode", codeEt.getContentText());

        RequestHelper.updateUserInfo(this, params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showWaittingDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    showToast(result.getMessage());
                    // The fields are read again when the reply arrives, so the returned entity
                    // matches what is on screen at that moment.
                    user.setFirstName(firstNameEt.getContentText());
                    user.setMiddleName(middleNameEt.getContentText());
                    user.setLastName(lastNameEt.getContentText());
                    user.setCountry(countryEt.getContentText());
                    user.setAddress(addressEt.getContentText());
                    user.setTelephone(phoneEt.getContentText());
                    user.setPaypal(paypalEt.getContentText());
                    user.setCreditCardType(creditEt.getContentText());
                    user.setExpiryDate(expiryEt.getContentText());
                    user.setSecurityCode(codeEt.getContentText());
                    Intent intent = new Intent();
                    intent.putExtra("user", user);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // On failure the screen stays open with the edits kept, showing the server's
                    // message.
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport errors also keep the screen open; onFinish hides the dialog in both
                // cases.
                showToast("                        ! CAUTION !                        \nCan not connect to Cloud Server!\nplease check your internet connection!");
            }

            @Override
            public void onFinish() {
                hideWaittingDialog();
            }
        });
    }

    /**
     * 更新头像
     * @param userId
     * @param avatar
     */
    public void updateAvatar(int userId, String avatar) {
        // Runs without a waiting dialog and does not finish the screen. The new avatar reaches
        // AccountActivity only when a top-bar button later returns the entity.
        HttpParams params = new HttpParams();
        params.put("id", userId);
        params.put("avatar", avatar);
        RequestHelper.updateAvatar(this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    user.setAvatar(avatar);
                    // Also updates the avatar kept by UserUtil through the application context,
                    // not just this screen's entity.
                    UserUtil.setUserAvatar(XrrossApplication.getInstance(), avatar);
                    Picasso.get().load(RequestHelper.getAvatarUrl(avatar)).into(imageTitleView.getImageView());
                }
                // Shown after success and after a failed result.
                showToast(result.getMessage());
            }

            @Override
            public void onError(Response<String> response) {
                // Unlike the other error paths, shows the response's own message instead of the
                // fixed connection warning.
                showToast(response.message());
            }
        });
    }
}
