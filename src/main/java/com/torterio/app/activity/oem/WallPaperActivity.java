/*
 * Lists wallpapers from the server in a grid, ten per page, with pull-down to reload from the
 * first page and pull-up to append the next page. Both gestures, and the first load in onCreate,
 * go through find, which appends each page's items to the shared wallPapers list and hands that
 * list to the adapter. currentPage and requestDirect are shared between the gesture listeners and
 * the reply callbacks. requestDirect decides whether a reply may step the page back and which of
 * the layout's loading indicators is closed when the request ends.
 */
package com.torterio.app.activity.oem;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.activity.BaseActivity;
import com.torterio.app.adapter.WallPaperAdapter;
import com.torterio.app.bean.WallPaperEntity;
import com.torterio.app.utils.GsonUtil;
import com.torterio.app.utils.UserUtil;
import com.torterio.app.view.TopBar;
import com.torterio.common.http.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class WallPaperActivity extends BaseActivity {


    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topbar)
    TopBar topBar;

    /**
     * Holds every item loaded since the last pull-down; after each change the adapter is refreshed
     * with this whole list.
     */
    private List<WallPaperEntity> wallPapers = new ArrayList<>();
    private WallPaperAdapter adapter;

    /**
     * Page numbers start at 1, which is also the value a pull-down resets to.
     */
    private int currentPage = 1;
    private int requestDirect = 1; //1:下拉刷新 2：上拉加载更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        ButterKnife.bind(this);
        topBar.setOnButtonClickListener(new TopBar.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                finish();
            }
        });
        topBar.setUserAvatarVisible(View.VISIBLE);

        // The user header is filled only for a logged-in user. The avatar shows the layer icon
        // while loading and on error, and the shown name falls back to the email when the stored
        // name is empty.
        if (UserUtil.isLogin(this)) {
            Picasso.get().load(RequestHelper.getAvatarUrl(UserUtil.getUserAvatar(this)))
                    .placeholder(R.drawable.ic_layer)
                    .error(R.drawable.ic_layer)
                    .into(topBar.getUserIconView());

            String userName = UserUtil.getUserName(this);
            if (TextUtils.isEmpty(userName)) {
                userName = UserUtil.getUserEmail(this);
            }
            topBar.setEmail(userName);
        }

        adapter = new WallPaperAdapter(WallPaperActivity.this);
        gridView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                requestDirect = 1;
                // The list is emptied and the adapter is given it before the request, so the grid
                // stays blank until page 1 arrives.
                currentPage = 1;
                if (wallPapers != null || wallPapers.size() > 0) {
                    wallPapers.clear();
                }
                adapter.refresh(wallPapers);
                find(currentPage);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                requestDirect = 2;
                // The page advances before the request. An empty or failed reply steps it back, so
                // the next pull-up retries the same page. Example: at page 3 a pull-up asks for
                // page 4; an empty result sets currentPage back to 3.
                currentPage++;
                find(currentPage);
            }
        });

        // The first load runs with requestDirect still at 1, so its end is reported through
        // finishRefresh.
        find(currentPage);

    }

    /**
     * The parameter shadows the field, so the page corrections below go through
     * WallPaperActivity.this.currentPage.
     */
    private void find(int currentPage) {
        HttpParams params = new HttpParams();
        params.put("page", currentPage);
        params.put("limit", 10);
        RequestHelper.findWallPapers(this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    List<WallPaperEntity> list = new ArrayList<>(GsonUtil.stringToArray(result.getData(), WallPaperEntity[].class));
                    wallPapers.addAll(list);
                    adapter.refresh(wallPapers);
                    // An empty page on a pull-up means there is nothing more, so the page is
                    // stepped back and the next pull-up asks for that page again. On a pull-down
                    // an empty page just leaves the grid empty.
                    if (requestDirect == 2 && list.size() == 0) {
                        WallPaperActivity.this.currentPage--;
                    }
                } else if (requestDirect == 2) {
                    WallPaperActivity.this.currentPage--;
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (requestDirect == 2) {
                    WallPaperActivity.this.currentPage--;
                }
                showToast("                        ! CAUTION !                        \nCan not connect to Cloud Server!\nplease check your internet connection!");
            }

            @Override
            public void onFinish() {
                // The indicator for whichever gesture started the request is stopped here, after
                // success or error.
                if (requestDirect == 1) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
            }
        });
    }
}
