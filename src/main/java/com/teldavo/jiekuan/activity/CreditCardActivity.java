/*
 * Shows a paged list of credit-card products from the server, with pull-to-refresh and load-more,
 * and opens a tapped product. initData creates the adapter and asks for page 1. setListeners hands
 * that same adapter the item-click listener, so it relies on initData having run first. The
 * products list and the page counter are shared by the load callbacks, the refresh and load-more
 * handlers and the click handlers; the adapter is given the products list itself. A tap goes one
 * of three ways: a sold-out toast, the detail route (record the click, then open
 * ProductDetailActivity), or a server switch check that opens either a web view or the product's
 * URL after recording a browse.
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
import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SellEmptyEntity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 信用卡业务
 */
public class CreditCardActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Views bound by the generated CreditCardActivity_ViewBinding; they stay null until binding
     * has run.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_credit)
    RecyclerView rvProducts;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_customer)
    ImageView ivCustomer;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Created in initData; setListeners and the load callbacks use it, so it must exist before
     * either runs.
     */
    private HomeCommonAdapter adapter;
    /**
     * Backing list for the adapter, which is handed this same instance through setNewData; a click
     * position from the adapter indexes straight into it.
     */
    private List<SellEmptyEntity.ListBean> products = new ArrayList<>();
    /**
     * Page index of the last page shown, starting at 1. It moves on only when a load-more's page
     * arrives, so a failed or empty page is asked for again.
     */
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_home_common;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Hides the base title and makes this layout's own back and customer icons visible
        // instead.
        hideTitle();
        ivBack.setVisibility(View.VISIBLE);
        ivCustomer.setVisibility(View.VISIBLE);
        tvTitle.setText(AppHelper.getString(R.string.text_credit_card));
        ivBg.setImageResource(R.mipmap.icon_credit_bg);
    }

    @Override
    protected void setListeners() {
        // The refresh layout gets this activity as both refresh and load-more listener.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        adapter = new HomeCommonAdapter(R.layout.item_credit);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setAdapter(adapter);
        // Type 1 replaces the list, so the first load and a refresh share one path.
        loadProducts(1, 1);
    }

    private void openWebView(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", products.get(position).getName());
        bundle.putString("url", "https://loan.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", products.get(position).getId());
        bundle.putInt("list_position", position);
        startActivity(X5WebViewActivity.class, bundle);
    }

    /**
     * Fetches one page and applies it when the reply has code 1 and a non-empty list: type 1
     * replaces the list, type 2 appends. A null body, another code, null data or an empty list
     * changes nothing, so page does not advance and the next load-more asks for the same page
     * again.
     */
    private void loadProducts(int pageIndex, int loadType) {
        String memberId = Prefs.getInstance(this).getString("memberId");
        ApiClient.getInstance().getApiService().getProductList(memberId, 11, 250, pageIndex, 10).enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                BaseEntity<SellEmptyEntity> entity = response.body();
                if (entity != null && entity.getCode() == 1) {
                    SellEmptyEntity data = entity.getData();
                    if (data != null) {
                        List<SellEmptyEntity.ListBean> list = data.getList();
                        if (list != null && !list.isEmpty()) {
                            switch (loadType) {
                                case 1:
                                    products.clear();
                                    products.addAll(list);
                                    page = pageIndex;
                                    adapter.setNewData(products);
                                    break;
                                case 2:
                                    // A page that a refresh or another load-more overtook is dropped.
                                    if (pageIndex != page + 1) break;
                                    products.addAll(list);
                                    page = pageIndex;
                                    adapter.setNewData(products);
                                    break;
                                default:
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {
                // A failed request only shows a toast; the list and page stay as they were.
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A product whose soldOut is "1" is never opened; the toast replaces the whole route.
        if ("1".equals(products.get(position).getSoldOut())) {
            showToast("额度已抢光, 明天十点开抢");
            return;
        }
        // isDetailPage 1 takes the detail route; any other value goes through the server switch
        // check first.
        if (1 == products.get(position).getIsDetailPage()) {
            trackAndOpenDetail(position);
        } else {
            checkAndOpenProduct(position, products.get(position).getIsDetailPage());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_customer})
    public void onViewClicked(View view) {
        // Back closes the top activity through AppActivityManager; the customer icon hands off to
        // ContactActions.
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getInstance().finishTop();
                break;
            case R.id.iv_customer:
                ContactActions.fetchSystemMessage(CreditCardActivity.this);
                break;
            default:
        }
    }

    /**
     * Opens the native detail screen; productType 11 is the same value sent to getProductList, and
     * is_browse is passed on as is_out_web.
     */
    private void openProductDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("detailPage", products.get(position).getIsDetailPage());
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", products.get(position).getId());
        bundle.putInt("productType", 11);
        bundle.putInt("is_out_web", products.get(position).getIs_browse());
        startActivity(ProductDetailActivity.class, bundle);
    }

    /**
     * Records a browse, stores the returned id under "browse_id", then opens the product URL. With
     * web_control "0", is_browse 1 opens the URL in an external app through ACTION_VIEW, and any
     * other value opens X5WebViewActivity marked "product_detail". Any other web_control value,
     * including a missing one, always opens the URL externally. A non-1 code or a failure only
     * shows a toast.
     */
    private void recordBrowseAndOpen(int position, int isDetailPage) {
        String cellPhone = Prefs.getInstance(this).getString("cellPhone");
        String memberId = Prefs.getInstance(this).getString("memberId");
        ApiClient.getInstance().getApiService().addBrowse(memberId, cellPhone, products.get(position).getId()
                , 1, 250, 11, 0, isDetailPage).enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call, Response<BaseSuccessEntity<AddBrowseEntity>> response) {
                BaseSuccessEntity<AddBrowseEntity> entity = response.body();
                if (entity != null && entity.getCode() == 1) {
                    Prefs.getInstance(CreditCardActivity.this).putInt("browse_id", entity.getData().getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("name", products.get(position).getName());
                    bundle.putString("url", products.get(position).getUrl());
                    bundle.putString("web_from", "product_detail");
                    bundle.putInt("list_position", position);
                    if ("0".equals(Prefs.getInstance(CreditCardActivity.this).getString("web_control"))) {
                        if (products.get(position).getIs_browse() == 1) {
                            Uri uri = Uri.parse(products.get(position).getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            startActivity(X5WebViewActivity.class, bundle);
                        }
                    } else {
                        Uri uri = Uri.parse(products.get(position).getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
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
     * Opens the detail screen once the click record finishes, whether it succeeded or failed; the
     * reply body is never read.
     */
    private void trackAndOpenDetail(int position) {
        String memberId = Prefs.getInstance(this).getString("memberId");
        ApiClient.getInstance().getApiService().recordProductClick(memberId, products.get(position).getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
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

    /**
     * Asks the server which way to open a non-detail product. "1" means the fixed web view. Any
     * other value, an error code, a failure or a code-1 reply with null data goes through
     * recordBrowseAndOpen.
     */
    private void checkAndOpenProduct(final int position, final int isDetailPage) {
        ApiClient.getInstance().getApiService().getSwitchStatus("6", "1", 250, 2).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> entity = response.body();
                if (entity != null && entity.getCode() == 1) {
                    String data = entity.getData();
                    if ("1".equals(data)) {
                        openWebView(position);
                    } else {
                        recordBrowseAndOpen(position, isDetailPage);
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset right away, before the reply arrives, so a load-more started now asks for
        // page 2, and a load-more already in flight for any other page is dropped.
        loadProducts(1, 1);
        page = 1;
        // The spinner is closed at once rather than when the reply arrives.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one shown.
        loadProducts(page + 1, 2);
        // The footer is closed at once; the page is applied later in the callback, or not at all.
        mRefreshLayout.finishLoadMore();
    }
}
