/*
 * Shows a paged product list and routes taps on its items. initData attaches the adapter and loads
 * page 1; pull-to-refresh reloads page 1, load-more asks for the page after pageNumber, and
 * loadProducts either replaces or extends productList before handing it to the adapter. Every
 * click handler reads the tapped item from productList by adapter position. A tap is refused for a
 * sold-out item, opens ProductDetailActivity after a click record when the item has a detail page,
 * and otherwise checks a server switch to pick an authentication page, or a browse record followed
 * by an in-app web view or the system browser.
 */
package com.teldavo.jiekuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.teldavo.jiekuan.adapter.HomeCommonAdapter;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.baseapp.AppActivityManager;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.util.StatusBarUtil;
import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SellEmptyEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product list screen with pull-to-refresh and load-more, supplied through the refresh interfaces.
 */
public class LargeAmountActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_credit)
    RecyclerView rvLarge;

    private HomeCommonAdapter productAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the loaded pages in order; click handlers look items up here by adapter position, so
     * it must match what the adapter shows.
     */
    private List<SellEmptyEntity.ListBean> productList = new ArrayList<>();
    /**
     * This is the last page shown; refresh sets it back to 1.
     */
    private int pageNumber = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_customer)
    ImageView ivCustomer;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }


    @Override
    protected void initData() {

        // The adapter is attached before the first load so that the response has a list to fill.
        productAdapter = new HomeCommonAdapter(R.layout.item_credit);
        rvLarge.setLayoutManager(new LinearLayoutManager(this));
        rvLarge.setAdapter(productAdapter);
        // Page 1; loadType 1 replaces the list.
        loadProducts(1, 1);
    }


    @Override
    protected void initView() {
        // hideTitle hides BaseActivity's title, and the layout's own back, title and
        // customer-service views are shown instead.
        hideTitle();
        ivBack.setVisibility(View.VISIBLE);
        ivCustomer.setVisibility(View.VISIBLE);
        tvTitle.setText(AppHelper.getString(R.string.text_large_amount));
        ivBg.setImageResource(R.mipmap.icon_large_amount_bg);
        StatusBarUtil.setTransparentStatusBar(this);
    }

    @Override
    protected void setListeners() {

        // This uses productAdapter, so it relies on initData having created it first.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        productAdapter.setOnItemClickListener(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_home_common;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sold-out status arrives as the string "1"; such an item opens nothing.
        if ("1".equals(productList.get(position).getSoldOut())) {
            showToast("额度已抢光, 明天十点开抢");
            return;
        }
        // An isDetailPage of exactly 1 skips the switch check; any other value takes that route
        // and is passed on to addBrowse as it stands.
        if (1 == productList.get(position).getIsDetailPage()) {
            recordClickThenDetail(position);
        } else {
            handleProductClick(position, productList.get(position).getIsDetailPage());
        }
    }



    // loadType 1 replaces the list, 2 appends to it
    private void loadProducts(int pageIndex, int loadType) {
        // Read on each call, so a memberId saved after the screen opened is used by later pages.
        String memberId = Prefs.getInstance(this).getString("memberId");
        ApiClient.getInstance().getApiService().getProductList(memberId, 9, 250, pageIndex, 10).enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                BaseEntity<SellEmptyEntity> body = response.body();
                // A null body, a code other than 1, null data or an empty list all leave
                // productList and pageNumber untouched with no message; only a failed request
                // shows a toast.
                if (body != null && body.getCode() == 1) {
                    SellEmptyEntity data = body.getData();
                    if (data != null) {
                        List<SellEmptyEntity.ListBean> list = data.getList();
                        if (list != null && !list.isEmpty()) {
                            switch (loadType) {
                                case 1:
                                    productList.clear();
                                    productList.addAll(list);
                                    // A replace load also resets pageNumber to the page it
                                    // fetched, which initData and onRefresh both pass as 1.
                                    pageNumber = pageIndex;
                                    productAdapter.setNewData(productList);
                                    break;
                                // Example: pageNumber is 2 and load-more asks for page 3; if a
                                // refresh sets pageNumber to 1 before page 3 arrives, 3 is not 1 +
                                // 1 and the page is dropped.
                                case 2:
                                    // A page that a refresh or another load-more overtook is dropped.
                                    if (pageIndex != pageNumber + 1) break;
                                    productList.addAll(list);
                                    pageNumber = pageIndex;
                                    // The whole accumulated list is passed again, not just the new
                                    // page.
                                    productAdapter.setNewData(productList);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    private void openProductDetail(int position) {
        Bundle mBundle = new Bundle();
        // ProductDetailActivity receives the item's detail flag, position, id and browse flag,
        // with type 1 and productType 9 fixed.
        mBundle.putInt("detailPage", productList.get(position).getIsDetailPage());
        mBundle.putInt("list_position", position);
        mBundle.putInt("type", 1);
        mBundle.putInt("productId", productList.get(position).getId());
        mBundle.putInt("productType", 9);
        mBundle.putInt("is_out_web", productList.get(position).getIs_browse());
        startActivity(ProductDetailActivity.class, mBundle);
    }

    /**
     * position must still index productList when the response arrives, since every value is read
     * from the list again in the callback.
     */
    private void recordBrowseAndOpen(final int position, final int isDetailPage) {
        String cellPhone = Prefs.getInstance(this).getString("cellPhone");
        String memberId = Prefs.getInstance(this).getString("memberId");
        // The browse record is sent first; the page opens only after a response with code 1.
        ApiClient.getInstance().getApiService().addBrowse(memberId, cellPhone, productList.get(position).getId(), 1, 250, 9, 0, isDetailPage).enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call, Response<BaseSuccessEntity<AddBrowseEntity>> response) {
                BaseSuccessEntity<AddBrowseEntity> body = response.body();
                if (body != null && body.getCode() == 1) {
                    Prefs.getInstance(LargeAmountActivity.this).putInt("aa", body.getData().getProduct_id());
                    Prefs.getInstance(LargeAmountActivity.this).putInt("browse_id", body.getData().getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("name", productList.get(position).getName());
                    bundle.putString("url", productList.get(position).getUrl());
                    bundle.putString("web_from", "product_detail");
                    bundle.putInt("list_position", position);
                    // Only a stored web_control of "0" allows the in-app web view, and then only
                    // for items whose is_browse is not 1; every other case hands the URL to the
                    // system browser through ACTION_VIEW. The bundle is used only by the in-app
                    // branch.
                    if ("0".equals(Prefs.getInstance(LargeAmountActivity.this).getString("web_control"))) {
                        if (productList.get(position).getIs_browse() == 1) {
                            Uri uri = Uri.parse(productList.get(position).getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            startActivity(X5WebViewActivity.class, bundle);
                        }
                    } else {
                        Uri uri = Uri.parse(productList.get(position).getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    // On a null body or a code other than 1, nothing is opened.
                    showToast(AppHelper.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<AddBrowseEntity>> call, Throwable t) {
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    /**
     * The detail page opens whether the click record succeeds or fails; the result is not read.
     */
    private void recordClickThenDetail(final int position) {
        String memberId = Prefs.getInstance(this).getString("memberId");
        ApiClient.getInstance().getApiService().recordProductClick(memberId, productList.get(position).getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                openProductDetail(position);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                openProductDetail(position);
            }
        });
    }

    private void handleProductClick(final int position, final int isDetailPage) {
        // A data value of "1" sends the user to authentication; a failure or non-1 code opens the
        // product, as a null data value with code 1 does.
        ApiClient.getInstance().getApiService().getSwitchStatus("6", "1", 250, 2).enqueue(new Callback<BaseEntity<String>>() {

            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                if (body != null && body.getCode() == 1) {
                    String data = body.getData();
                    if (!"1".equals(data)) {
                        recordBrowseAndOpen(position, isDetailPage);
                    } else {
                        openAuthenticationPage(position);
                    }
                } else {
                    recordBrowseAndOpen(position, isDetailPage);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
               recordBrowseAndOpen(position, isDetailPage);
            }
        });
    }



    /**
     * Opens the authentication web page in X5WebViewActivity, carrying the item's name, id and
     * position in place of the item's own URL.
     */
    private void openAuthenticationPage(int position) {
        Bundle mBundle = new Bundle();
        mBundle.putString("name", productList.get(position).getName());
        mBundle.putString("url", "https://h5.example/android-DataAuthentication.html");
        mBundle.putInt("h5_product_id", productList.get(position).getId());
        mBundle.putInt("list_position", position);
        startActivity(X5WebViewActivity.class, mBundle);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one shown; pageNumber moves on only when that page
        // arrives, so a failed or empty load is asked for again on the next scroll.
        loadProducts(pageNumber + 1, 2);
        // The load-more indicator is closed right after the request is enqueued, before its
        // response arrives.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadProducts(1, 1);
        // Resetting pageNumber now, before the page-1 response, makes any load-more still in
        // flight fail the pageIndex check and be dropped.
        pageNumber = 1;
        mRefreshLayout.finishRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon asks AppActivityManager to finish its top activity rather than
                // calling finish on this one.
                AppActivityManager.getInstance().finishTop();
                break;
            case R.id.iv_customer:
                ContactActions.fetchSystemMessage(this);
                break;
            default:
                break;
        }
    }
}
