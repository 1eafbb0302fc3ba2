/*
 * Lists question-and-answer entries of one type in a paged grid with pull-to-refresh, load-more
 * and keyword search. setType keeps the type in the arguments, and onCreateView restores it, binds
 * the views, loads page 1 and connects both gestures to findQAs. list is shared by the adapter and
 * the response callback, while currentPage and requestDirect carry the paging state from a gesture
 * to its callback. search resets the list the same way a refresh does but sends the keyword;
 * refresh and load-more send an empty key.
 */
package com.torterio.app.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torterio.app.adapter.QAAdapter;
import com.torterio.app.bean.QAEntity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.GsonUtil;
import com.torterio.common.http.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class QAFragment extends Fragment {

    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;
    private QAAdapter qaAdapter;
    /**
     * Backing list handed to QAAdapter; responses append to it in place.
     */
    private List<QAEntity> list = new ArrayList<>();
    private String type;

    /**
     * Last page requested, starting at 1. Load-more increments it up front, and the callback
     * decrements it when that page fails or is empty, so a failed page 4 is requested as page 4
     * again next time.
     */
    private int currentPage = 1;

    /**
     * 1 for the first load, a refresh or a search, 2 for load-more; it decides both the rollback
     * and which indicator onFinish stops.
     */
    private int requestDirect = 1;

    public QAFragment setType(String type) {
        this.type = type;
        // The arguments bring it back to the fragment that a recreated screen restores.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);

        return this;
    }

    /**
     * Needs onCreateView to have run, because qaAdapter is created there. Clears the list and
     * requests page 1 filtered by the keyword.
     */
    public void search(String search) {
        requestDirect = 1;
        currentPage = 1;
        if (list != null || list.size() > 0) {
            list.clear();
        }
        qaAdapter.refresh(list);

        findQAs(currentPage, search);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pager_qa, null);
        unbinder = ButterKnife.bind(this, v);
        // Restores the type saved by setType, so those arguments must be set before the view is
        // created.
        type = getArguments().getString("type");
        qaAdapter = new QAAdapter(getContext(), list);
        gridView.setAdapter(qaAdapter);

        // First load with the page at 1 and no keyword.
        findQAs(currentPage);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestDirect = 1;
                currentPage = 1;
                if (list != null || list.size() > 0) {
                    list.clear();
                }
                qaAdapter.refresh(list);

                findQAs(currentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestDirect = 2;
                currentPage ++;
                findQAs(currentPage);
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * find qa
     * @param page
     */
    private void findQAs(int page) {
        // Uses an empty key for the unfiltered list; the first load, refresh and load-more all go
        // through here.
        findQAs(page, "");
    }

    /**
     * find qa
     * @param page
     * @param search 关键搜索字段
     */
    private void findQAs(int page, String search) {
        HttpParams params = new HttpParams();
        params.put("hardwarePlatform", DeviceUtil.getHardwarePlatform(getContext()));
        params.put("modelId", DeviceUtil.getModelID(getContext()));
        params.put("type", type);
        // The keyword is sent as the key parameter, together with the type, the device platform
        // and model, and ten items per page.
        params.put("key", search);
        params.put("page", page);
        params.put("limit", 10);
        // Logs the full parameter set under the device tag for every request.
        Log.d("device", params.toString());
        RequestHelper.findQAs(this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                if (result.isSuccess()) {
                    // Parses the data payload into QAEntity objects and copies them, so the count
                    // can still be checked after they are appended.
                    List<QAEntity> temp = new ArrayList<>(GsonUtil.stringToArray(result.getData(), QAEntity[].class));
                    list.addAll(temp);
                    qaAdapter.refresh(list);

                    // An empty load-more page restores the previous page number, for example 3
                    // back to 2.
                    if (requestDirect == 2 && temp.size() == 0) {
                        currentPage --;
                    }
                } else if (requestDirect == 2) {
                    // A non-success result on load-more is rolled back as well.
                    currentPage --;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network or HTTP error, a load-more page is rolled back, then a short toast
                // is shown.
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
                // Stops the refresh or load-more indicator that matches the request.
                if (requestDirect == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
