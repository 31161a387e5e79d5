/*
 * Shows a paged product list that pull-to-refresh replaces and load-more extends. loadList fetches
 * ten products per page and merges them into items, and page records the last page merged so that
 * load-more asks for page + 1. A tap checks the sold-out mark, then the stored phone number, then
 * the product's detail-page flag. Flag 1 records a click and opens the detail screen; other flags
 * go through a switch query to either the authorization page or addBrowseAndOpen. Every step reads
 * items by the tapped position, so a refresh that lands before a callback makes that position name
 * another row.
 */
package com.teldavo.jiekuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.activity.ProductDetailActivity;
import com.teldavo.jiekuan.activity.X5WebViewActivity;
import com.teldavo.jiekuan.adapter.NewHomeListAdapter;
import com.teldavo.jiekuan.base.BFragment;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SellEmptyEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFragment extends BFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_mouth) RecyclerView rvMouth;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_customer) ImageView ivCustomer;
    @BindView(R.id.rl_titleBar) RelativeLayout rlTitleBar;

    private NewHomeListAdapter listAdapter;
    /**
     * Last page merged into items. It starts at 1, so the first load-more requests page 2, and
     * only a successful non-empty reply moves it.
     */
    private int page = 1;
    /**
     * Rows backing the list. The adapter is handed this list after each merge, and the tap
     * handlers index it by position.
     */
    private List<SellEmptyEntity.ListBean> items = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.fragment_mouth;
    }

    @Override protected void initViews(View contentView) {
        tvTitle.setText(AppHelper.getString(R.string.text_xkz));
    }

    @Override protected void initData() {
        listAdapter = new NewHomeListAdapter(R.layout.item_mouth);
        // The adapter's own load-more is turned off, so paging comes only from refreshLayout's
        // onLoadMore.
        listAdapter.setEnableLoadMore(false);
        rvMouth.setLayoutManager(new LinearLayoutManager(hostContext));
        rvMouth.setAdapter(listAdapter);
        // The first load uses load type 1, so its result replaces items and sets page to 1.
        loadList(1, 1);
    }

    /**
     * This uses listAdapter, so it must run after initData has created it, or
     * setOnItemClickListener throws NullPointerException.
     */
    @Override protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listAdapter.setOnItemClickListener(this);
    }

    /**
     * Asks for the page after the last one shown; page goes up only when that page arrives, so a
     * failed or empty page is asked for again on the next load-more.
     */
    @Override public void onLoadMore(RefreshLayout refreshLayout) {
        loadList(page + 1, 2);
        // The footer is finished right away rather than when the page arrives, since the request
        // runs asynchronously.
        refreshLayout.finishLoadMore();
    }

    /**
     * Page 1 is requested with load type 1, which replaces the list; page is reset only after the
     * request is sent, but the request already carries 1.
     */
    @Override public void onRefresh(RefreshLayout refreshLayout) {
        loadList(1, 1);
        refreshLayout.finishRefresh();
        page = 1;
    }

    /**
     * 客服
     */
    @OnClick(R.id.iv_customer)
    public void onViewClicked() {
        ContactActions.fetchSystemMessage(hostContext);
    }

    /**
     * 获取产品列表数据
     */
    private void loadList(int pageIndex, int loadType) {
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        // Requests ten products for pageIndex; the other numeric arguments are the same for every
        // list request made here.
        ApiClient.getInstance().getApiService().getProductList(memberId, 260, 250, pageIndex, 10)
                .enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<SellEmptyEntity>> call,
                            Response<BaseEntity<SellEmptyEntity>> response) {
                        if (hostContext == null) return; // the fragment is gone: its activity was closed or recreated
                        BaseEntity<SellEmptyEntity> body = response.body();
                        // Only a body whose code is 1 is merged. Any other code, a null body or
                        // null data leaves items and page unchanged and shows no message.
                        if (body != null && body.getCode() == 1) {
                            SellEmptyEntity entity = body.getData();
                            if (entity != null) {
                                List<SellEmptyEntity.ListBean> list = entity.getList();
                                // An empty or missing page with load type 2 returns without
                                // touching page, so the next load-more asks for the same page
                                // again.
                                if (list == null || list.isEmpty()) {
                                    // An empty refresh leaves no stale rows behind.
                                    if (loadType == 1) {
                                        items.clear();
                                        listAdapter.setNewData(items);
                                    }
                                    return;
                                }
                                // Load type 1 comes from initData and onRefresh, and type 2 comes
                                // from onLoadMore. Any other value matches no case and changes
                                // nothing.
                                switch (loadType) {
                                    case 1:
                                        items.clear();
                                        items.addAll(list);
                                        // Setting page to pageIndex keeps the next load-more at
                                        // pageIndex + 1, which is 2 after a refresh.
                                        page = pageIndex;
                                        listAdapter.setNewData(items);
                                        break;
                                    case 2:
                                        // A page that a refresh or another load-more overtook is
                                        // dropped.
                                        if (pageIndex != page + 1) break;
                                        // Example: two quick load-mores both send page 2 while
                                        // page is 1. The first reply appends and sets page to 2,
                                        // then the second sees 2 != 3 and is skipped.
                                        items.addAll(list);
                                        page = pageIndex;
                                        listAdapter.setNewData(items);
                                        break;
                                }
                            }
                        }
                    }

                    @Override public void onFailure(Call<BaseEntity<SellEmptyEntity>> call,
                            Throwable t) {
                        // A transport failure only shows a toast; items, page and the list are
                        // left as they were.
                        showToast(AppHelper.getString(R.string.text_network_error));
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // A product whose sold-out value is the string "1" stops here with a toast, before any
        // request is made.
        if ("1".equals(items.get(position).getSoldOut())) {
            showToast("额度已抢光, 明天十点开抢");
            return;
        }
        String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
        // These two stored phone values skip the flag and switch checks and go straight to the
        // authorization page.
        if ("10000000001".equals(cellPhone) || "10000000002".equals(cellPhone)) {
            openAuthWebPage(position);
            return;
        }
        // Detail-page flag 1 leads to the detail screen. Any other value goes through the switch
        // query and is carried on to addBrowse.
        if (1 == items.get(position).getIsDetailPage()) {
            submitClickAndOpenDetail(position);
        } else {
            verifyAndOpen(position, items.get(position).getIsDetailPage());
        }
    }

    /**
     * 提交点击后打开产品详情, 请求失败时也打开
     */
    private void submitClickAndOpenDetail(final int position) {
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        // The reply body is never read, and both callbacks open the same screen, so the click
        // record never blocks navigation.
        ApiClient.getInstance().getApiService().recordProductClick(memberId, items.get(position).getId(), 1)
                .enqueue(new Callback<BaseEntity<Object>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<Object>> call,
                            Response<BaseEntity<Object>> response) {
                        openProductDetail(position);
                    }

                    @Override public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                        openProductDetail(position);
                    }
                });
    }

    /**
     * 产品详情页面
     */
    private void openProductDetail(int position) {
        Bundle bundle = new Bundle();
        // The detail screen gets the product's flag, id and row position. The type and productType
        // values are fixed, and is_out_web carries the product's is_browse value.
        bundle.putInt("detailPage", items.get(position).getIsDetailPage());
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", items.get(position).getId());
        bundle.putInt("productType", 260);
        bundle.putInt("is_out_web", items.get(position).getIs_browse());
        startActivityWithBundle(ProductDetailActivity.class, bundle);
    }

    /**
     * 查询开关: 返回"1"时进入授权页面, 否则记录浏览后打开产品
     */
    private void verifyAndOpen(final int position, final int isDetailPage) {
        // The switch query sends fixed arguments that do not depend on the tapped product; only
        // position and the flag reach the callbacks.
        ApiClient.getInstance().getApiService().getSwitchStatus("6", "1", 250, 2)
                .enqueue(new Callback<BaseEntity<String>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<String>> call,
                            Response<BaseEntity<String>> response) {
                        BaseEntity<String> body = response.body();
                        if (body != null && body.getCode() == 1) {
                            String switchStatus = body.getData();
                            // Only data exactly equal to "1" opens the authorization page. Null,
                            // any other string, an error code or a failed call all fall back to
                            // addBrowseAndOpen.
                            if (!"1".equals(switchStatus)) {
                                addBrowseAndOpen(position, isDetailPage);
                            } else {
                                openAuthWebPage(position);
                            }
                        } else {
                            addBrowseAndOpen(position, isDetailPage);
                        }
                    }

                    @Override public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                        addBrowseAndOpen(position, isDetailPage);
                    }
                });
    }

    /**
     * 进入授权页面
     */
    private void openAuthWebPage(int position) {
        Bundle bundle = new Bundle();
        // The authorization page gets a fixed url plus the product's name, id and row position.
        bundle.putString("name", items.get(position).getName());
        bundle.putString("url", "https://h5.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", items.get(position).getId());
        bundle.putInt("list_position", position);
        startActivityWithBundle(X5WebViewActivity.class, bundle);
    }

    /**
     * 记录浏览后打开产品链接
     */
    private void addBrowseAndOpen(final int position, final int isDetailPage) {
        String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        // The browse record carries the member, the phone, the product id and, as the last
        // argument, the product's detail-page flag; the other numbers are fixed.
        ApiClient.getInstance().getApiService().addBrowse(memberId, cellPhone, items.get(position).getId(), 1, 250, 260, 0,
                isDetailPage)
                .enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call,
                            Response<BaseSuccessEntity<AddBrowseEntity>> response) {
                        BaseSuccessEntity<AddBrowseEntity> body = response.body();
                        if (body != null && body.getCode() == 1) {
                            // Stores the product id and browse record id returned by the server
                            // before the product is opened.
                            Prefs.getInstance(hostContext).putInt("aa", body.getData().getProduct_id());
                            Prefs.getInstance(hostContext).putInt("browse_id", body.getData().getId());
                            // The bundle is built before the route is chosen and is used only by
                            // the in-app web screen branch.
                            Bundle bundle = new Bundle();
                            bundle.putString("name", items.get(position).getName());
                            bundle.putString("url", items.get(position).getUrl());
                            bundle.putString("web_from", "product_detail");
                            bundle.putInt("list_position", position);
                            // When web_control is "0", is_browse chooses the route: 1 opens the
                            // url in an outside app via ACTION_VIEW, and any other value opens
                            // X5WebViewActivity. Any other stored web_control value always opens
                            // the url outside.
                            if ("0".equals(Prefs.getInstance(hostContext).getString("web_control"))) {
                                if (items.get(position).getIs_browse() == 1) {
                                    Uri uri = Uri.parse(items.get(position).getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    startActivityWithBundle(X5WebViewActivity.class, bundle);
                                }
                            } else {
                                Uri uri = Uri.parse(items.get(position).getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        } else {
                            // An error code or null body shows the network-error toast and opens
                            // nothing, unlike the detail path, which opens regardless.
                            showToast(AppHelper.getString(R.string.text_network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseSuccessEntity<AddBrowseEntity>> call, Throwable t) {
                        showToast(AppHelper.getString(R.string.text_network_error));
                    }
                });
    }
}
