/*
 * Lists the member's browsing history and opens a product's detail page when an item's child view
 * is tapped. The list is fetched once on start and again on pull-to-refresh, always as one full
 * list with no paging. Load-more only tells the user there is no more data.
 */
package com.teldavo.jiekuan.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.adapter.BrowseAdapter;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BrowseListEntuty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 浏览历史记录
 */
public class BrowseActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_browse)
    RecyclerView rvBrowse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BrowseAdapter adapter;
    /**
     * Holds the last list that loaded. Item clicks index into it, and it is null until the first
     * successful load.
     */
    private List<BrowseListEntuty> browseList;

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_browse;
    }

    @Override
    protected void initData() {
        // setListeners registers on this adapter, so it must already be built here.
        adapter = new BrowseAdapter(R.layout.item_browse);
        rvBrowse.setLayoutManager(new LinearLayoutManager(this));
        rvBrowse.setAdapter(adapter);
        loadBrowseList();
    }

    @Override
    protected void initView() {
        showBack();
        setTitle(AppHelper.getString(R.string.text_browse));
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    private void loadBrowseList() {
        ApiClient.getInstance().getApiService().getBrowseList(AppHelper.getMemberId(this)).enqueue(new Callback<BaseEntity<List<BrowseListEntuty>>>() {
            @Override
            public void onResponse(Call<BaseEntity<List<BrowseListEntuty>>> call, Response<BaseEntity<List<BrowseListEntuty>>> response) {
                BaseEntity<List<BrowseListEntuty>> baseEntity = response.body();
                if (baseEntity != null && baseEntity.getCode() == 1) {
                    // A code other than 1 or a null list keeps the previous list on screen, and a
                    // failure is ignored the same way.
                    browseList = baseEntity.getData();
                    if (browseList != null) {
                        adapter.setNewData(browseList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<List<BrowseListEntuty>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions match because this same list was handed to the adapter. An id of 0 means there
        // is nothing to open.
        int id = browseList.get(position).getId();
        if (id == 0)
            return;
        Bundle bundle = new Bundle();
        // Type 3 is the value this screen passes to the detail page along with the product id.
        bundle.putInt("type", 3);
        bundle.putInt("productId", id);
        startActivity(ProductDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        showToast(AppHelper.getString(R.string.text_no_more_data));
        // No further pages exist, so load-more ends at once after the toast.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadBrowseList();
        // The spinner is closed right away rather than when the request returns, so new data may
        // appear after it stops.
        refreshLayout.finishRefresh();
    }
}
