/*
 * Shows a four-column grid of avatars fetched page by page from the server, and returns the one
 * the user picks. onCreate wires the top bar, the grid, pull-to-refresh and load-more, then starts
 * the first request. findAvatars sends the page and limit. Its callback replaces or extends the
 * shared avatars list, and onFinish pushes that list into the adapter and ends the pull. Picking
 * an avatar puts it in the result intent under "avatar" with RESULT_OK and closes the screen.
 */
package com.torterio.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.adapter.AvatarAdapter;
import com.torterio.app.bean.AvatarEntity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.GsonUtil;
import com.torterio.app.view.SpacesItemDecoration;
import com.torterio.app.view.TopBar;
import com.torterio.common.http.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class AvatarSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view_avatar)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topbar)
    TopBar topBar;
    private RecyclerView.LayoutManager mLayoutManager;
    private AvatarAdapter mAvatarAdapter;

    /**
     * Page numbers start at 1. Refresh resets to 1 and load-more advances by one. A failed
     * load-more steps back, so the next load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * The list the adapter is given. A refresh swaps in a new list, and load-more appends to this
     * one.
     */
    private List<AvatarEntity> avatars = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_select);
        ButterKnife.bind(this);

        topBar.setOnButtonClickListener(new TopBar.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick() {
            }

            @Override
            public void onRightBtnClick() {
                // Closing this way sets no result, so the launching activity gets the default
                // canceled result.
                finish();
            }
        });
        // Picasso loads the title image in the background, from a URL that RequestHelper builds
        // out of DeviceUtil.getOEMIcon's value for this context.
        Picasso.get()
                .load(RequestHelper.getAvatarUrl(DeviceUtil.getOEMIcon(this)))
                .into(topBar.getTitleIv());

        mLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        // The adapter starts with no data, and the first onFinish fills it.
        mAvatarAdapter = new AvatarAdapter(this, null);
        mRecyclerView.setAdapter(mAvatarAdapter);
        mAvatarAdapter.setOnSelectedListener((avatar) -> {
            Intent intent = new Intent();
            // The picked entry goes back under the key "avatar" together with RESULT_OK.
            intent.putExtra("avatar", avatar);
            setResult(RESULT_OK, intent);
            finish();
        });
        refreshLayout.setOnRefreshListener((l) -> {
            // A refresh always restarts at page 1, so earlier pages are dropped once it succeeds.
            currentPage = 1;
            findAvatars(currentPage, true);
        });
        refreshLayout.setOnLoadMoreListener((l) -> {
            // Example: after pages 1 and 2 have loaded, currentPage is 2. A load-more asks for
            // page 3, and if it fails the counter returns to 2, so the next attempt asks for 3
            // again.
            currentPage++;
            findAvatars(currentPage, false);
        });
        // The first load takes the refresh path, so it replaces the empty list and ends with
        // finishRefresh.
        findAvatars(currentPage, true);

    }

    private void findAvatars(int page, boolean isRefresh) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        // Each page asks for 20 entries.
        httpParams.put("limit", 20);
        RequestHelper.findAvatars(this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    ArrayList<AvatarEntity> newest = new ArrayList<>(
                            GsonUtil.stringToArray(result.getData(), AvatarEntity[].class));
                    if (isRefresh) {
                        // On refresh the new page replaces everything shown before.
                        avatars = newest;
                    } else {
                        avatars.addAll(newest);
                    }
                } else if (!isRefresh) {
                    currentPage--;
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (!isRefresh) {
                    currentPage--;
                }
                showToast("                        ! CAUTION !                        \nCan not connect to Cloud Server!\nplease check your internet connection!");
            }

            // Runs after both success and error. The adapter always gets the current list, which
            // is unchanged when the request failed, and the pull ends either way.
            @Override
            public void onFinish() {
                mAvatarAdapter.updateData(avatars);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
