/*
 * Lists products from a paged server query, showing the first product of a refreshed page as a
 * header card and the rest as rows. A pull-to-refresh reloads page 1 and a pull-up appends the
 * page after pageIndex. Both go through loadProducts, which fills productList and headProduct, the
 * state that every click handler reads. A tap on a row's child view or on the header's apply
 * button first stops sold-out products. It then either opens a fixed web page, records a click and
 * opens the in-app detail screen, or asks a server switch whether to open that web page and
 * otherwise records a browse and opens the product link. Header and row paths mirror each other,
 * and the header always passes position 0.
 */
package com.teldavo.jiekuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.activity.ProductDetailActivity;
import com.teldavo.jiekuan.activity.X5WebViewActivity;
import com.teldavo.jiekuan.adapter.FastAdapter;
import com.teldavo.jiekuan.base.BFragment;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SellEmptyEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 条目描述：极速借款
 */
public class FastFragment extends BFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_fast)
    RecyclerView rvFast;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page shown. A refresh resets it to 1, and a load-more moves it on when its page arrives.
     */
    private int pageIndex = 1;
    /**
     * Row adapter, which also carries the header view set by bindHeadView.
     */
    private FastAdapter adapter;
    /**
     * Holds rows only; on refresh the first product is kept apart in headProduct, so index 0 here
     * is the second product of page 1. Click positions index this list directly.
     */
    private List<SellEmptyEntity.ListBean> productList = new ArrayList<>();//产品列表
    /**
     * Null until the first refreshed page arrives, replaced on each refresh and never changed by
     * load-more.
     */
    private SellEmptyEntity.ListBean headProduct;//头部产品
    /**
     * Written by bindHeadView from the header product and only read there.
     */
    private String productName;

    /**
     * Chooses one of three paths for the row at position. A product with isDetailPage 1 records a
     * click and opens the detail screen, and any other value asks the server switch first. A
     * sold-out product ("1") stops with a toast before any path is taken.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if ("1".equals(productList.get(position).getSoldOut())) {
            showToast("额度已抢光, 明天十点开抢");
            return;
        }
        // The check for the two fixed phone numbers runs before any network call, so these
        // accounts go straight to the web page and never record a click or a browse.
        String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
        if ("13000000001".equals(cellPhone) || "13000000002".equals(cellPhone)) {//这两个号码直接打开认证页
            openListAuthPage(position);
        } else {
            if (1 == productList.get(position).getIsDetailPage()) {
                recordListItemClick(position);
            } else {
                checkListItemAccess(position, productList.get(position).getIsDetailPage());
            }
        }
    }

    /**
     * 添加浏览记录--列表条目
     */
    private void browseListItem(int position, int isDetailPage) {
        // Phone and member id are read from Prefs on every tap, so the values current at that
        // moment are sent.
        String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        // Records the visit with fixed arguments 1, 250, 261 and 0. The browse id is saved only
        // when the code equals 1; a network failure shows the network error toast.
        ApiClient.getInstance().getApiService().addBrowse(memberId, cellPhone, productList.get(position).getId(), 1, 250, 261, 0, isDetailPage)
                .enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call, Response<BaseSuccessEntity<AddBrowseEntity>> response) {
                        final BaseSuccessEntity<AddBrowseEntity> body = response.body();
                        if (body != null && body.getCode() == 1) {
                            // A code-1 reply is expected to carry data, and its id becomes the
                            // stored browse_id.
                            Prefs.getInstance(hostContext).putInt("browse_id", body.getData().getId());
                            // This bundle is used only by the in-app branch below; the external
                            // branches pass just the URL.
                            Bundle bundle = new Bundle();
                            bundle.putString("name", productList.get(position).getName());
                            bundle.putString("url", productList.get(position).getUrl());
                            bundle.putString("web_from", "product_detail");
                            bundle.putInt("list_position", position);
                            // The link opens in the in-app X5WebViewActivity only when web_control
                            // is "0" and the product's is_browse is not 1; every other combination
                            // hands the URL to an external ACTION_VIEW handler. Example:
                            // web_control "0" with is_browse 0 opens in-app, while web_control "1"
                            // opens externally whatever is_browse holds.
                            if ("0".equals(Prefs.getInstance(hostContext).getString("web_control"))) {
                                if (productList.get(position).getIs_browse() == 1) {
                                    Uri uri = Uri.parse(productList.get(position).getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    startActivityWithBundle(X5WebViewActivity.class, bundle);
                                }
                            } else {
                                Uri uri = Uri.parse(productList.get(position).getUrl());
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
     * 添加浏览记录--头部产品
     */
    private void browseHeadItem(int position, int isDetailPage) {
        // Same flow as browseListItem but for headProduct, with the same fixed arguments. Position
        // is only forwarded as list_position, and callers pass 0.
        String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        ApiClient.getInstance().getApiService().addBrowse(memberId, cellPhone, headProduct.getId(), 1, 250, 261, 0, isDetailPage)
                .enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call, Response<BaseSuccessEntity<AddBrowseEntity>> response) {
                        final BaseSuccessEntity<AddBrowseEntity> body = response.body();
                        if (body != null && body.getCode() == 1) {
                            Prefs.getInstance(hostContext).putInt("browse_id", body.getData().getId());
                            Bundle bundle = new Bundle();
                            bundle.putString("name", headProduct.getName());
                            bundle.putString("url", headProduct.getUrl());
                            bundle.putString("web_from", "product_detail");
                            bundle.putInt("list_position", position);
                            if ("0".equals(Prefs.getInstance(hostContext).getString("web_control"))) {
                                if (headProduct.getIs_browse() == 1) {
                                    Uri uri = Uri.parse(headProduct.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    startActivityWithBundle(X5WebViewActivity.class, bundle);
                                }
                            } else {
                                Uri uri = Uri.parse(headProduct.getUrl());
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
     * The reply is not inspected: success, any error code and a network failure all open the
     * detail screen, so the record call only delays navigation.
     */
    private void recordListItemClick(int position) {
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        ApiClient.getInstance().getApiService().recordProductClick(memberId, productList.get(position).getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                openListDetail(position);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                openListDetail(position);
            }
        });
    }

    /**
     * Header counterpart of recordListItemClick, sending headProduct's id; callers pass position
     * 0.
     */
    private void recordHeadItemClick(int position) {
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        ApiClient.getInstance().getApiService().recordProductClick(memberId, headProduct.getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                openHeadDetail(position);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                openHeadDetail(position);
            }
        });
    }

    /**
     * 查询开关--列表条目: 返回"1"打开认证页, 否则添加浏览记录
     */
    private void checkListItemAccess(int position, int isDetailPage) {
        // If the server returns "1", the authentication page opens. Any other data, a null one, a
        // non-1 code or a failure falls back to adding a browse record.
        ApiClient.getInstance().getApiService().getSwitchStatus("6", "1", 250, 2).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                if (body != null && body.getCode() == 1) {
                    String data = body.getData();
                    if ("1".equals(data)) {//转跳认证页
                        openListAuthPage(position);
                    } else {//普通流程
                        browseListItem(position, isDetailPage);
                    }
                } else {//普通流程
                    browseListItem(position, isDetailPage);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                browseListItem(position, isDetailPage);//普通流程
            }
        });
    }

    /**
     * 查询开关--头部产品: 返回"1"打开认证页, 否则添加浏览记录
     */
    private void checkHeadItemAccess(int position, int isDetailPage) {
        // Same switch query and fallback rules as checkListItemAccess. A "1" opens the header's
        // web page, and anything else records a browse of headProduct.
        ApiClient.getInstance().getApiService().getSwitchStatus("6", "1", 250, 2).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                if (body != null && body.getCode() == 1) {
                    String data = body.getData();
                    if ("1".equals(data)) {//转跳认证页
                        openHeadAuthPage();
                    } else {//普通流程
                        browseHeadItem(position, isDetailPage);
                    }
                } else {//普通流程
                    browseHeadItem(position, isDetailPage);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                browseHeadItem(position, isDetailPage);//普通流程
            }
        });
    }

    /**
     * 打开-认证页-列表条目
     */
    private void openListAuthPage(int position) {
        // Opens a fixed URL rather than the product's own link. The product's id and row position
        // travel in the bundle as h5_product_id and list_position.
        Bundle bundle = new Bundle();
        bundle.putString("name", productList.get(position).getName());
        bundle.putString("url", "https://app.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", productList.get(position).getId());
        bundle.putInt("list_position", position);
        startActivityWithBundle(X5WebViewActivity.class, bundle);
    }

    /**
     * 打开-认证页-头部产品
     */
    private void openHeadAuthPage() {
        // Header version of openListAuthPage, where list_position is always 0.
        Bundle bundle = new Bundle();
        bundle.putString("name", headProduct.getName());
        bundle.putString("url", "https://app.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", headProduct.getId());
        bundle.putInt("list_position", 0);
        startActivityWithBundle(X5WebViewActivity.class, bundle);
    }

    /**
     * 加载产品. mode= 1 下拉刷新; mode 2 上拉加载
     */
    private void loadProducts(int pageNum, int mode) {
        // Requests 10 products per page with fixed arguments 261 and 250. An empty or failed
        // result leaves the current list and header unchanged; a failure says the network failed.
        String memberId = Prefs.getInstance(hostContext).getString("memberId");
        Call<BaseEntity<SellEmptyEntity>> call =
                ApiClient.getInstance().getApiService().getProductList(memberId, 261, 250, pageNum, 10);
        call.enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                if (hostContext == null) return; // the fragment is gone: its activity was closed or recreated
                BaseEntity<SellEmptyEntity> body = response.body();
                // Non-1 codes, a null body and null data all end here silently, unlike a transport
                // failure, which shows a toast.
                if (body != null && body.getCode() == 1) {
                    SellEmptyEntity data = body.getData();
                    if (data != null) {
                        List<SellEmptyEntity.ListBean> list = data.getList();
                        if (list != null && !list.isEmpty()) {
                            if (mode == 1) {//刷新
                                // A refresh replaces everything: the first product becomes the
                                // header and the rest become rows. Example: a page of 10 gives 1
                                // header and 9 rows, and a page of 1 gives a header and no rows,
                                // since subList(1, 1) is empty.
                                productList.clear();
                                pageIndex = pageNum;
                                headProduct = list.get(0);
                                productList.addAll(list.subList(1, list.size()));
                                // A new header view is inflated on each refresh and bound to the
                                // new headProduct, so bindHeadView has to run after headProduct is
                                // assigned above.
                                View headView = LayoutInflater.from(hostContext).inflate(R.layout.head_fast, null);
                                //设置头部
                                bindHeadView(headView);
                                adapter.setNewData(productList);
                            } else if (mode == 2) {//加载更多
                                // Load-more appends every result as a row; no header is taken from
                                // later pages. A page that a refresh or another load-more overtook
                                // is dropped.
                                if (pageNum != pageIndex + 1) return;
                                // Example: with pageIndex 1, two pull-ups both ask for page 2. The
                                // first reply appends here and sets pageIndex to 2, and the second
                                // then fails the check above (2 != 3) and is dropped, so no page
                                // is added twice.
                                productList.addAll(list);
                                pageIndex = pageNum;
                                adapter.setNewData(productList);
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

    /**
     * 设置头部视图
     */
    private void bindHeadView(View view) {
        // Hands the inflated view to the adapter as its header, then fills it from headProduct,
        // which must be non-null when this runs.
        adapter.setHeaderView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin of 36 is in pixels, as LayoutParams margins are, so the gap below the
        // card varies with screen density.
        layoutParams.setMargins(0, 0, 0, 36);
        view.setLayoutParams(layoutParams);
        TextView tvTitle = findView(view, R.id.tv_title);
        ImageView ivCustomer = findView(view, R.id.iv_customer);
        tvTitle.setText(AppHelper.getString(R.string.text_fast_loan));
        TextView tvQuota = view.findViewById(R.id.tv_quota_fast_head);
        TextView tvRate = view.findViewById(R.id.tv_rate_fast_head);
        CircleImageView ivLogo = view.findViewById(R.id.iv_logo);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTag1 = view.findViewById(R.id.tv_tag1);
        TextView tvTag2 = view.findViewById(R.id.tv_tag2);
        TextView tvTag3 = view.findViewById(R.id.tv_tag3);
        TextView tvApply = view.findViewById(R.id.tv_apply);
        productName = headProduct.getName();
        String logo = headProduct.getLogo();
        // The logo value is appended as is to a fixed prefix, with no separator added between
        // them.
        ImageLoader.getInstance().loadImage(hostContext, "http://img.example/image/images" + logo, ivLogo);
        String lowerLimitAmount = headProduct.getLower_limit_amount();
        String upperLimitAmount = headProduct.getUpper_limit_amount();
        // Example: limits "1000" and "5000" show as "1000～5000"; the values are joined as text and
        // never parsed.
        tvQuota.setText(lowerLimitAmount + "～" + upperLimitAmount);
        // The rate line is the localized label followed directly by the raw rate string.
        String rateText = AppHelper.getString(R.string.text_loan_rate) + headProduct.getRate();
        tvRate.setText(rateText);
        tvName.setText(productName);
        // Shows up to three tags; the views of tags the product lacks are hidden.
        TextView[] tagViews = {tvTag1, tvTag2, tvTag3};
        for (int i = 0; i < tagViews.length; i++) {
            // Example: two tags fill tvTag1 and tvTag2 and hide tvTag3, and any tags beyond the
            // third are not shown.
            boolean has = i < headProduct.getTags().size();
            tagViews[i].setText(has ? headProduct.getTags().get(i).getTagName() : "");
            tagViews[i].setVisibility(has ? View.VISIBLE : View.GONE);
        }
        // The customer icon hands the fragment's context to ContactActions and does nothing else
        // itself.
        ivCustomer.setOnClickListener(v -> ContactActions.fetchSystemMessage(hostContext));
        tvApply.setOnClickListener(v -> {
            // A sold-out product only shows a toast, as list rows do.
            if ("1".equals(headProduct.getSoldOut())) {
                showToast("额度已抢光, 明天十点开抢");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("productId", headProduct.getId());
            bundle.putInt("is_out_web", headProduct.getIs_browse());
            String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
            // Same routing as onItemChildClick, with position 0 passed to every header path.
            if ("13000000001".equals(cellPhone) || "13000000002".equals(cellPhone)) {//这两个号码直接打开认证页
                openHeadAuthPage();
            } else {
                if (1 == headProduct.getIsDetailPage()) {
                    recordHeadItemClick(0);
                } else {
                    checkHeadItemAccess(0, headProduct.getIsDetailPage());
                }
            }
        });
    }

    /**
     * 打开-列表项-内置页面
     */
    private void openListDetail(int position) {
        // Opens the in-app detail screen with the product's id, detail flag, browse flag and
        // productType 261, the same fixed value the product list request sends.
        Bundle bundle = new Bundle();
        bundle.putInt("detailPage", productList.get(position).getIsDetailPage());
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", productList.get(position).getId());
        bundle.putInt("productType", 261);
        bundle.putInt("is_out_web", productList.get(position).getIs_browse());
        startActivityWithBundle(ProductDetailActivity.class, bundle);
    }

    /**
     * 打开-头部产品-内置页面
     */
    private void openHeadDetail(int position) {
        // Header counterpart of openListDetail; list_position is whatever the caller passes, which
        // is 0 from the apply button.
        Bundle bundle = new Bundle();
        bundle.putInt("detailPage", headProduct.getIsDetailPage());
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", headProduct.getId());
        bundle.putInt("productType", 261);
        bundle.putInt("is_out_web", headProduct.getIs_browse());
        startActivityWithBundle(ProductDetailActivity.class, bundle);
    }

    @Override
    protected void initViews(View inflateView) {
    }

    @Override
    protected void initData() {
        // The adapter is built before the first load so the reply has a target. Its own load-more
        // is switched off, leaving paging to the SmartRefreshLayout pull-up.
        adapter = new FastAdapter(R.layout.item_list);
        adapter.setEnableLoadMore(false);
        rvFast.setLayoutManager(new LinearLayoutManager(hostContext));
        rvFast.setAdapter(adapter);
        // The first load is a refresh of page 1, which also creates the header.
        loadProducts(1, 1);
    }

    @Override
    protected void initListeners() {
        // Relies on the adapter built in initData; running this before initData would dereference
        // a null adapter.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The request is only queued here, so the refresh indicator closes at once rather than
        // when the page arrives. pageIndex drops to 1 immediately, so a pull-up before the reply
        // asks for page 2.
        loadProducts(1, 1);
        refreshLayout.finishRefresh();
        pageIndex = 1;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one shown, so a failed or empty page is asked for again
        // on the next load-more.
        loadProducts(pageIndex + 1, 2);
        // Closes the pull-up indicator right after queuing, before the page arrives.
        refreshLayout.finishLoadMore();
    }
}
