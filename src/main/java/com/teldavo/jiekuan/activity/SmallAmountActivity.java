/*
 * Shows a pull-to-refresh list of products fetched page by page and opens a tapped product in one
 * of several ways. initData and onRefresh request page 1 with load type 1, which replaces the
 * list. onLoadMore requests the next page with type 2, which appends. Both share the items list
 * and the page counter, and the adapter is handed items after each accepted page. A tap on an item
 * that is not sold out either records a click and opens the native detail screen, or first queries
 * a switch and then opens an authentication page or records a browse and opens the product's URL;
 * those later steps read items by the tapped position when their response arrives.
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
import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SellEmptyEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmallAmountActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_credit)
    RecyclerView rvLarge;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_customer)
    ImageView ivCustomer;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Created in initData; setListeners dereferences it, so initData must have run before
     * setListeners.
     */
    private HomeCommonAdapter adapter;
    /**
     * Backing list for the adapter and the list every click handler indexes by position; load type
     * 1 clears and refills it, type 2 appends to it.
     */
    private List<SellEmptyEntity.ListBean> items = new ArrayList<>();
    /**
     * Last page shown; refresh resets it to 1 and a load-more moves it on when its page arrives.
     */
    private int page = 1;

    @Override
    protected void initData() {
        adapter = new HomeCommonAdapter(R.layout.item_credit);
        rvLarge.setLayoutManager(new LinearLayoutManager(this));
        rvLarge.setAdapter(adapter);
        // Load type 1, so whatever items holds is replaced when the first page arrives.
        loadProducts(1, 1);
    }

    @Override
    protected void initView() {
        hideTitle();
        ivBack.setVisibility(View.VISIBLE);
        ivCustomer.setVisibility(View.VISIBLE);
        tvTitle.setText(AppHelper.getString(R.string.text_small_amount));
        ivBg.setImageResource(R.mipmap.icon_small_amount_bg);
        AppHelper.getMemberId(this);
    }

    @Override
    protected void setListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_home_common;
    }

    @OnClick({R.id.iv_back, R.id.iv_customer})
    public void onViewClicked(View view) {
        // The binding wires only the back and customer icons to this method, so any other id falls
        // through and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getInstance().finishTop();
                break;
            case R.id.iv_customer:
                ContactActions.fetchSystemMessage(this);
                break;
        }
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout 刷新辅助类
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one shown; page moves on only when that page arrives, so
        // a failed or empty response is asked for again on the next load-more.
        loadProducts(page + 1, 2);
        // Ends the load-more indicator at once, before the request answers, so the indicator says
        // nothing about whether a page came.
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout 刷新辅助类
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadProducts(1, 1);
        // page is reset before the response arrives, so a load-more started right after a refresh
        // asks for page 2 even while page 1 is still on its way.
        page = 1;
        mRefreshLayout.finishRefresh();
    }

    /**
     * @param adapter  adapter
     * @param view     view
     * @param position 点击位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // equals is called on the literal, so a null soldOut counts as not sold out.
        if("1".equals(items.get(position).getSoldOut())) {
            showToast("额度已抢光, 明天十点开抢");
            return;
        }
        // Only isDetailPage 1 goes to the native detail screen after a click record; any other
        // value, e.g. 0, goes through the switch check and is passed on to the browse record as
        // detailPage.
        if (1 == items.get(position).getIsDetailPage()) {
            checkDetailAndOpen(position);
        } else {
            verifyAndOpen(position, items.get(position).getIsDetailPage());
        }

    }

    /**
     * 加载产品列表
     *
     * @param pageNumber 页码
     * @param loadType 1 刷新, 2 加载更多
     */
    private void loadProducts(int pageNumber, int loadType) {
        String memberId = Prefs.getInstance(this).getString("memberId");
        ApiClient.getInstance().getApiService().getProductList(memberId, 10, 250, pageNumber, 10).enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                BaseEntity<SellEmptyEntity> responseBody = response.body();
                // A missing body or any code other than 1 leaves items and page unchanged and
                // shows no message; only a transport failure reaches the toast in onFailure.
                if (responseBody == null || responseBody.getCode() != 1) {
                    return;
                }
                SellEmptyEntity data = responseBody.getData();
                if (data == null) {
                    return;
                }
                List<SellEmptyEntity.ListBean> list = data.getList();
                // An empty page changes nothing either: a refresh that returns no products keeps
                // the old list, and a load-more past the end never advances page.
                if(list == null || list.isEmpty()) {
                    return;
                }
                switch (loadType) {
                    case 1:
                        items.clear();
                        items.addAll(list);
                        // Records page 1 as the last page shown, so the next load-more asks for
                        // page 2.
                        page = pageNumber;
                        adapter.setNewData(items);
                        break;
                    case 2:
                        // Load-more appends only the page after the last one shown; a page that a
                        // refresh or another load-more overtook is dropped.
                        if (pageNumber != page + 1) break;
                        // Example: with page 2 shown, a response for page 3 is appended and page
                        // becomes 3; if a refresh landed first and set page to 1, the page-3
                        // response fails the check above and is dropped.
                        items.addAll(list);
                        page = pageNumber;
                        // setNewData gets the same items instance every time, so the adapter shows
                        // the whole accumulated list.
                        adapter.setNewData(items);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {
                // The list stays as it was; no retry is made.
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    /**
     * 更新项目点击数
     *
     * @param position 选择的产品
     */
    private void recordBrowseAndOpen(int position, int detailPage) {
        // Sends a browse record for the tapped item, with the stored phone number and memberId and
        // the detailPage value taken from the click, and opens the product only after a code-1
        // answer.
        final String cellPhone = Prefs.getInstance(this).getString("cellPhone");
        final String memberId = Prefs.getInstance(this).getString("memberId");
        ApiClient.getInstance().getApiService().addBrowse(memberId, cellPhone,
                items.get(position).getId(), 1, 250, 10, 0, detailPage).
                enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call, Response<BaseSuccessEntity<AddBrowseEntity>> response) {
                        BaseSuccessEntity<AddBrowseEntity> responseBody = response.body();
                        // Unlike verifyAndOpen, which falls through to this method on its own
                        // failures, a bad answer here shows the error toast and opens nothing.
                        if (responseBody == null || responseBody.getCode() != 1) {
                            showToast(AppHelper.getString(R.string.text_network_error));
                            return;
                        }
                        // Stores the returned product id under "aa" and the browse record id under
                        // "browse_id" before any screen is opened.
                        Prefs.getInstance(SmallAmountActivity.this).putInt("aa", responseBody.getData().getProduct_id());

                        Prefs.getInstance(SmallAmountActivity.this).putInt("browse_id", responseBody.getData().getId());
                        // Carries the item's name and URL to the in-app web view, tagged with
                        // web_from "product_detail" and the list position.
                        Bundle bundle = new Bundle();
                        bundle.putString("name", items.get(position).getName());
                        bundle.putString("url", items.get(position).getUrl());
                        bundle.putString("web_from", "product_detail");
                        bundle.putInt("list_position", position);
                        // web_control is saved by the splash screen from its system-message
                        // request. Only the exact string "0" allows the in-app web view, and even
                        // then an item with is_browse 1 goes to the system browser; any other
                        // stored value always uses the system browser.
                        if ("0".equals(Prefs.getInstance(SmallAmountActivity.this).getString("web_control"))) {
                            if (items.get(position).getIs_browse() == 1) {
                                Uri uri = Uri.parse(items.get(position).getUrl());
                                // ACTION_VIEW with the item's URL hands it to whatever app handles
                                // that URI.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                startActivity(X5WebViewActivity.class, bundle);
                            }
                        } else {
                            // 调用系统浏览
                            Uri uri = Uri.parse(items.get(position).getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseSuccessEntity<AddBrowseEntity>> call, Throwable t) {
                        showToast(AppHelper.getString(R.string.text_network_error));
                    }
                });
    }

    /**
     * 查询开关, 为 1 时打开认证网页, 否则记录浏览后打开产品
     *
     * @param position 点击第几个项目
     */
    private void verifyAndOpen(final int position, final int detailPage) {
        ApiClient.getInstance().getApiService().getSwitchStatus("6", "1", 250, 2).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> responseBody = response.body();
                if (responseBody == null || responseBody.getCode() != 1) {
                    // A missing body or a non-1 code is treated like the switch being off.
                    recordBrowseAndOpen(position, detailPage);
                    return;
                }
                String data = responseBody.getData();
                // Only an exact "1" sends the user to the authentication page instead of the
                // product; anything else, null too, goes the ordinary way, as a failure does.
                if (!"1".equals(data)) {
                    recordBrowseAndOpen(position, detailPage);
                } else {
                    openWebPage(position);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                // 如果http请求失败的话就直接打开
                recordBrowseAndOpen(position, detailPage);
            }
        });
    }

    /**
     * 记录产品点击, 无论结果如何都打开产品详情
     *
     * @param position 点击第几个项目
     */
    private void checkDetailAndOpen(final int position) {
        final String memberId = Prefs.getInstance(this).getString("memberId");
        // The reply is never read: a success, an error code or a transport failure all open the
        // detail screen, so the click record never holds up navigation.
        ApiClient.getInstance().getApiService().recordProductClick(memberId, items.get(position).getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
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
     * 原生页面展示
     *
     * @param position 选中的产品
     */
    private void openProductDetail(int position) {
        Bundle bundle = new Bundle();
        // This method's only caller is checkDetailAndOpen, which runs only for items whose
        // isDetailPage was 1 when tapped.
        bundle.putInt("detailPage", items.get(position).getIsDetailPage());
        bundle.putInt("list_position", position);
        // Sends a fixed type of 1 and productType of 10 together with the item's own id, is_browse
        // and position.
        bundle.putInt("type", 1);
        bundle.putInt("productId", items.get(position).getId());
        bundle.putInt("productType", 10);
        bundle.putInt("is_out_web", items.get(position).getIs_browse());
        startActivity(ProductDetailActivity.class, bundle);
    }


    /**
     * 网页页面展示
     *
     */
    private void openWebPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", items.get(position).getName());
        // Opens a fixed authentication page instead of the item's URL; the item's id goes along as
        // h5_product_id.
        bundle.putString("url", "https://h5.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", items.get(position).getId());
        bundle.putInt("list_position", position);
        startActivity(X5WebViewActivity.class, bundle);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

}
