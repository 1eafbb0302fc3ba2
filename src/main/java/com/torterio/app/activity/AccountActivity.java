/*
 * Shows the signed-in user's profile and the devices bound to that account. onCreate wires the top
 * bar and a horizontal device list, then asks for the details of the user id from UserUtil. A
 * successful reply goes to initUserInfo, which fills the fields, stores the user and requests the
 * bound devices. That reply either refreshes GalleryAdapter or swaps the list for the empty text.
 * The left top-bar button opens the edit screen and tapping a device opens its detail screen, each
 * with a request code. When either returns RESULT_OK, onActivityResult reloads the profile or the
 * device list.
 */
package com.torterio.app.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.XrrossApplication;
import com.torterio.app.bean.DeviceEntity;
import com.torterio.app.bean.UserEntity;
import com.torterio.app.utils.DensityUtil;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.GsonUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.ImageTitleView;
import com.torterio.app.view.TitleEditText;
import com.torterio.app.view.TopBar;
import com.torterio.common.http.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity {

    /**
     * Passed when the edit screen is opened; a RESULT_OK under this code redisplays the user
     * entity that screen returns.
     */
    private static final int REQUEST_USER_UPDATE = 1;
    /**
     * Passed when a device detail screen is opened; a RESULT_OK under this code refetches the
     * bound devices.
     */
    private static final int REQUEST_DEVICE_UNBIND = 2;
    @BindView(R.id.et_first_name)
    TitleEditText firstNameEt;
    @BindView(R.id.et_last_name)
    TitleEditText lastNameEt;
    @BindView(R.id.et_middle_name)
    TitleEditText middleNameEt;
    @BindView(R.id.et_email)
    TitleEditText emailEt;
    @BindView(R.id.et_phone)
    TitleEditText phoneEt;
    @BindView(R.id.et_address)
    TitleEditText addressEt;
    @BindView(R.id.et_country)
    TitleEditText countryEt;
    @BindView(R.id.et_credit)
    TitleEditText creditEt;
    @BindView(R.id.et_expiry)
    TitleEditText expiryEt;
    @BindView(R.id.et_code)
    TitleEditText codeEt;
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.itv_user)
    ImageTitleView userItv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView emptyTv;
    /**
     * Assigned only at the end of initUserInfo, so it stays null until a detail load succeeds or
     * the edit screen returns a user.
     */
    private UserEntity user;
    /**
     * Starts empty and is handed to the adapter; getBoundDevices later replaces this reference
     * with the parsed list, and SpacesItemDecoration reads its size.
     */
    private List<DeviceEntity> devices = new ArrayList<>();
    private GalleryAdapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        topBar.setOnButtonClickListener(new TopBar.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick() {
                // Sends the stored user as it stands, which is still null if the detail request
                // has not succeeded yet.
                XrrossApplication.getRouter().toAccountEditActivity(AccountActivity.this, user, REQUEST_USER_UPDATE);
            }

            @Override
            public void onRightBtnClick() {
                finish();
            }
        });

        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Devices scroll sideways; each item is a quarter of the screen wide (see
        // onCreateViewHolder).
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        galleryAdapter = new GalleryAdapter(devices);
        recyclerView.setAdapter(galleryAdapter);
        // Adds a 50 px gap after every item but the last; ItemDecoration offsets are in pixels,
        // not dp.
        recyclerView.addItemDecoration(new SpacesItemDecoration(50));

        // Everything else on the screen, including the device list, follows from this request
        // succeeding.
        getUserDetail();
    }

    /**
     * 初始化数据
     *
     * @param user 用户信息
     */
    private void initUserInfo(UserEntity user) {
        // Called both from the detail reply and with the entity the edit screen returns, so every
        // edit also reloads the device list.
        firstNameEt.setContentText(user.getFirstName());
        middleNameEt.setContentText(user.getMiddleName());
        lastNameEt.setContentText(user.getLastName());
        emailEt.setContentText(user.getEmail());
        phoneEt.setContentText(user.getTelephone());
        addressEt.setContentText(user.getAddress());
        countryEt.setContentText(user.getCountry());
        creditEt.setContentText(user.getCreditCardType());
        expiryEt.setContentText(user.getExpiryDate());
        codeEt.setContentText(user.getSecurityCode());

        userItv.setFirstTitle(user.getLoginName());
        userItv.setSecondTitle(user.getEmail());
        Picasso.get().load(RequestHelper.getAvatarUrl(user.getAvatar())).into(userItv.getImageView());

        // 获取绑定设备
        getBoundDevices(user.getId());

        // Stored last, so the edit button and the device reload use the most recently shown user.
        this.user = user;
    }

    /**
     * 获取用户详情信息
     */
    private void getUserDetail() {
        // onStart and onFinish bracket the request with the waiting dialog, so the dialog is
        // hidden after success and after error alike.
        RequestHelper.getUserDetail(this, UserUtil.getUserId(this), new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showWaittingDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                // A reply that is not isSuccess shows no message, leaves the fields empty and
                // keeps user null; only transport failures reach onError.
                if (result.isSuccess()) {
                    // 获取用户信息
                    UserEntity entity = GsonUtil.parseJsonWithGson(result.getData(), UserEntity.class);
                    initUserInfo(entity);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("                        ! CAUTION !                        \nCan not connect to Cloud Server!\nplease check your internet connection!");
            }

            @Override
            public void onFinish() {
                hideWaittingDialog();
            }
        });
    }

    /**
     * Shared by the empty-list, failed-result and network-error paths of the device request.
     */
    private void emptyDeviceHandle() {
        recyclerView.setVisibility(View.GONE);
        emptyTv.setVisibility(View.VISIBLE);
    }

    /**
     * 获取已绑定的设备
     *
     * @param userId
     */
    private void getBoundDevices(int userId) {
        // Runs without a waiting dialog; any outcome other than a non-empty list ends in
        // emptyDeviceHandle.
        RequestHelper.findDevicesByUserId(this, userId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    // Replaces the activity's devices reference, which SpacesItemDecoration reads;
                    // the adapter receives the same list through refresh below.
                    devices = GsonUtil.stringToArray(result.getData(), DeviceEntity[].class);
                    // A null result and an empty array both lead to the empty view.
                    if (devices != null && devices.size() > 0) {
                        galleryAdapter.refresh(devices);
                    } else {
                        emptyDeviceHandle();
                    }
                } else {
                    emptyDeviceHandle();
                }
            }

            @Override
            public void onError(Response<String> response) {
                emptyDeviceHandle();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns change nothing on this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_UPDATE:
                    // The edit screen hands back a null user when the details never loaded.
                    UserEntity user = (UserEntity) data.getSerializableExtra("user");
                    if (user != null) {
                        initUserInfo(user);
                    }
                    break;
                case REQUEST_DEVICE_UNBIND:
                    // Refetches by the stored user's id, for example after the detail screen
                    // unbinds a device and returns RESULT_OK.
                    getBoundDevices(this.user.getId());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * RecyclerView的适配器
     */
    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        /**
         * Holds its own list reference; refresh swaps it and redraws all items with
         * notifyDataSetChanged, with no per-item diffing.
         */
        private List<DeviceEntity> devices;

        public GalleryAdapter(List<DeviceEntity> devices) {
            this.devices = devices;
        }

        public void refresh(List<DeviceEntity> list) {
            this.devices = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item views are built in code rather than inflated. Each is a quarter of the screen
            // wide, for example 270 px on a 1080 px screen, so a little under four items show at
            // once with the 50 px gaps.
            ImageTitleView imageTitleView = new ImageTitleView(AccountActivity.this);
            int width = new DensityUtil(AccountActivity.this).getScreenWidth();
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width / 4, ViewGroup.LayoutParams.MATCH_PARENT);
            imageTitleView.setLayoutParams(layoutParams);
            // Converts 18 px to sp for the first title's text size.
            imageTitleView.setFirstTitleTextSize(DensityUtil.px2sp(AccountActivity.this, 18.0F));
            ViewHolder viewHolder = new ViewHolder(imageTitleView);
            viewHolder.imageTitleView = imageTitleView;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below opens this item's device, not the one at the
            // position when the click happens.
            final DeviceEntity device = devices.get(position);

            holder.imageTitleView.setFirstTitle(device.getModel().getName());
            holder.imageTitleView.setSecondTitle("SN:" + device.getImie());
            Picasso.get().load(RequestHelper.getModelImageUrl(device.getModel().getPhoto())).into(holder.imageTitleView.getImageView());
            holder.imageTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This request code ties the detail screen's RESULT_OK back to a device-list
                    // refetch.
                    XrrossApplication.getRouter().toDeviceDetailActivity(AccountActivity.this, device, REQUEST_DEVICE_UNBIND);
                }
            });

            // Items whose getImie() equals DeviceUtil.getSerial() get img_cover; every other item
            // gets img_cover_other.
            if (device.getImie().equals(DeviceUtil.getSerial())) {
                holder.imageTitleView.setCover(R.drawable.img_cover);
            } else {
                holder.imageTitleView.setCover(R.drawable.img_cover_other);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set by onCreateViewHolder right after the holder is constructed rather than by the
             * constructor.
             */
            ImageTitleView imageTitleView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义分割线
    ///////////////////////////////////////////////////////////////////////////
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Right-hand gap in pixels.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every item except the last gets the gap, so the list has no trailing space; with 3
            // devices, positions 0 and 1 get 50 px each. The count comes from the activity's
            // devices list, not the adapter's.
            if (parent.getChildLayoutPosition(view) != devices.size() - 1) {
                outRect.right = space;
            }
        }
    }
}
