/*
 * Shows the goods of one category in a paged grid that supports pull-to-refresh and load-more.
 * setCategory stores the category in the arguments, and onCreateView reads it back, binds the
 * views, loads page 1 and connects both gestures to findGoods. goodsList is shared by the adapter,
 * the item click listener and the response callback. A refresh clears it and reloads page 1, while
 * load-more appends the next page. requestDirect tells the callback which gesture started the
 * request, so it can undo a page advance that failed and stop the matching indicator.
 */
package com.torterio.app.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.XrrossApplication;
import com.torterio.app.adapter.GoodsAdapter;
import com.torterio.app.bean.GoodsCategory;
import com.torterio.app.bean.GoodsEntity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.GsonUtil;
import com.torterio.common.http.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends Fragment {

    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;
    private GoodsAdapter goodsAdapter;
    /**
     * This same list instance is handed to the adapter and responses append into it in place, so
     * an index here is the same as a grid position.
     */
    private List<GoodsEntity> goodsList = new ArrayList<>();
    private GoodsCategory category;

    /**
     * One-based number of the last page requested. Load-more raises it before the request, and the
     * callback lowers it again when that page fails or comes back empty. For example, an empty
     * page 3 returns it to 2, so the next load-more asks for page 3 again.
     */
    private int currentPage = 1;

    /**
     * 1 for the first load or a refresh, 2 for load-more. The callback reads it only when the
     * response arrives, so a later gesture overwrites it for any request still in flight.
     */
    private int requestDirect = 1;

    public GoodsFragment() {

    }

    /**
     * Returns this so that creating the fragment and setting its category fit in one expression.
     */
    public GoodsFragment setCategory(GoodsCategory category) {
        this.category = category;
        // The arguments bring it back to the fragment that a recreated screen restores.
        Bundle arguments = new Bundle();
        arguments.putSerializable("category", category);
        setArguments(arguments);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_goods, null);
        unbinder = ButterKnife.bind(this, view);
        // Reads the category back from the arguments, so setCategory must be called before the
        // view is created; findGoods dereferences it on every request.
        category = (GoodsCategory) getArguments().getSerializable("category");

        goodsAdapter = new GoodsAdapter(getContext(), goodsList);
        gridView.setAdapter(goodsAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes goodsList directly, which holds because the adapter
                // displays that same list.
                XrrossApplication.getRouter().toGoodsDetailActivity(getActivity(), goodsList.get(position));
            }
        });

        // First load with the page at 1 and requestDirect still 1, so onFinish stops the refresh
        // indicator.
        findGoods(currentPage);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                requestDirect = 1;
                currentPage = 1;
                // Empties the shared list before the request so that page 1 replaces the old items
                // instead of being appended to them; the adapter refresh shows the empty grid in
                // the meantime.
                if (goodsList != null || goodsList.size() > 0) {
                    goodsList.clear();
                }
                goodsAdapter.refresh(goodsList);

                findGoods(currentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestDirect = 2;
                // Advances the page before the request; the callback steps it back if the page
                // does not arrive.
                currentPage ++;
                findGoods(currentPage);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * find goods
     * @param page
     */
    private void findGoods(int page) {
        // Sends the device's hardware platform, model id and brand together with the category type
        // and the paging values, ten items per page.
        HttpParams params = new HttpParams();
        params.put("hardwarePlatform", DeviceUtil.getHardwarePlatform(getContext()));
        params.put("modelId", DeviceUtil.getModelID(getContext()));
        params.put("brand", DeviceUtil.getBrand(getContext()));
        params.put("category", category.getType());
        params.put("page", page);
        params.put("limit", 10);
        RequestHelper.findGoods(this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    // Parses the data payload as a GoodsEntity array and copies it into a new
                    // list, so it can be appended and its size checked afterwards.
                    List<GoodsEntity> temp = new ArrayList<>(GsonUtil.stringToArray(result.getData(), GoodsEntity[].class));
                    goodsList.addAll(temp);
                    goodsAdapter.refresh(goodsList);

                    if (requestDirect == 2) {//加载更多的时候发现请求成功但是返回数据为空，则还原要请求的页码
                        if (temp.size() == 0) {
                            currentPage --;
                        }
                    }
                } else if (requestDirect == 2) {
                    currentPage --;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network or HTTP error, a load-more page is rolled back the same way, then a
                // short toast is shown.
                if (requestDirect == 2) {
                    currentPage --;
                }
                String errorMsg = "                        ! CAUTION !                        \n" +
                        "Can not connect to Cloud Server!\n" +
                        "please check your internet connection!";
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // The view, and with it refreshLayout, is gone when the screen closed meanwhile.
                if (refreshLayout == null) {
                    return;
                }
                // Stops whichever indicator the last gesture started.
                if (requestDirect == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
