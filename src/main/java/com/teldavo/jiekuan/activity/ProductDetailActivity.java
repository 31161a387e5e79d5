/*
 * Shows one loan product and handles its apply button. initData reads the member id and phone from
 * Prefs and the ids and flags from the intent extras, then loadProductDetail fetches the product;
 * bindProductDetail fills the views and stores productName, productUrl and productInfoId. A tap on
 * apply runs checkDataAuthentication, which either opens the data authentication page or calls
 * recordBrowseAndOpen. recordBrowseAndOpen records the browse, saves the returned ids in Prefs and
 * opens productUrl. The apply path reads the fields that the detail load sets, so a tap before the
 * load finishes sends a null name and url and a productInfoId of 0.
 */
package com.teldavo.jiekuan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.adapter.ApplyTagAdapter;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.ProductDetailEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Read from the "productId" extra and used for both the detail request and the browse record;
     * it stays 0 if the extras are missing.
     */
    private int productId;
    /**
     * Sent unchanged as an argument of addBrowse; nothing else here reads it.
     */
    private int type;
    /**
     * Passed on as "list_position" to whichever page apply opens.
     */
    private int listPosition;
    /**
     * Sent as the last argument of addBrowse.
     */
    private int detailPage;
    @BindView(R.id.tv_loan_quota)
    TextView tvLoanQuota;
    @BindView(R.id.tv_loan_quota_text)
    TextView tvLoanQuotaText;
    @BindView(R.id.tv_loan_term)
    TextView tvLoanTerm;
    @BindView(R.id.tv_loan_term_text)
    TextView tvLoanTermText;
    @BindView(R.id.iv_product_logo)
    CircleImageView ivProductLogo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_rate)
    TextView tvProductRate;
    @BindView(R.id.tv_product_time)
    TextView tvProductTime;
    @BindView(R.id.ll_product_msg)
    LinearLayout llProductMsg;
    @BindView(R.id.tv_apply_text)
    TextView tvApplyText;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_audit_text)
    TextView tvAuditText;
    @BindView(R.id.tv_audit)
    TextView tvAudit;
    private String productName;
    private String productUrl;
    @BindView(R.id.tv_platform_text)
    TextView tvPlatformText;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    /**
     * From the "productType" extra and sent with addBrowse.
     */
    private int productType;
    /**
     * The id inside the product info, set by bindProductDetail and passed to the authentication
     * page as "h5_product_id".
     */
    private int productInfoId;
    /**
     * From the "is_out_web" extra; 1 sends the product url to an external ACTION_VIEW handler, but
     * only while "web_control" in Prefs is "0".
     */
    private int isOutWeb;
    /**
     * Both read once from Prefs in initData and sent with each browse record.
     */
    private String memberId;
    private String cellPhone;

    @Override
    protected void initData() {

        memberId = Prefs.getInstance(this).getString("memberId");
        cellPhone = Prefs.getInstance(this).getString("cellPhone");
        Log.d("ProductDetailActivity", memberId);
        // Bundle.getInt returns 0 for absent keys, so a missing extra leaves that field at 0, and
        // a null bundle leaves every id at 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getInt("productId");
            type = bundle.getInt("type");
            listPosition = bundle.getInt("list_position");
            detailPage = bundle.getInt("detailPage");
            productType = bundle.getInt("productType");
            isOutWeb = bundle.getInt("is_out_web");

        }
        // Started from initData, so the request goes out with the ids just read; the views are
        // filled only when the response arrives.
        loadProductDetail();


    }

    @Override
    protected void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Dark status bar font off, fits system windows, and the status bar is tinted
        // colorBlue40 to match the title bar set below.
        immersionBar.statusBarDarkFont(false);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.colorBlue40);
        immersionBar.init();
        // Back and customer buttons get white icons and the title text is white, to stand out on
        // the colorBlue40 bar.
        showBack();
        changeBack(R.mipmap.icon_white_back);
        showCustomer();
        changeCustomer(R.mipmap.icon_kf_white);
        setTitleColor(R.color.colorWhite);
        setTitleBarBgColor(R.color.colorBlue40);

    }

    /**
     * 判断数据认证
     */
    private void checkDataAuthentication() {
        // Only a code-1 response whose data is exactly "1" leads to the authentication page. A
        // network failure, a null body or any other code falls through to recordBrowseAndOpen, so
        // applying still works when this query fails.
        ApiClient.getInstance().getApiService().getSwitchStatus("6", "1", 250, 2)
                .enqueue(new Callback<BaseEntity<String>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                        BaseEntity<String> entity = response.body();
                        if (entity != null && entity.getCode() == 1) {
                            String data = entity.getData();
                            // A null data value with code 1 goes the ordinary way, as a failure does.
                            if ("1".equals(data)) {
                                openDataAuthenticationPage();
                            } else {
                                recordBrowseAndOpen();
                            }
                        }else {
                            recordBrowseAndOpen();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                        recordBrowseAndOpen();
                    }
                });
    }
    /**
     * 数据认证页面
     */
    private void openDataAuthenticationPage() {
        // Unlike recordBrowseAndOpen, this path records no browse and saves nothing in Prefs
        // before it opens X5WebViewActivity with a fixed page url.
        Bundle bundle = new Bundle();
        bundle.putString("name", productName);
        bundle.putString("url", "https://h5.loanportal.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", productInfoId);
        bundle.putInt("list_position", listPosition);
        startActivity(X5WebViewActivity.class, bundle);
    }

    /**
     * Loads the product and fills the screen; on failure the network error toast appears.
     */
    private void loadProductDetail() {
        Call<BaseSuccessEntity<ProductDetailEntity>> call = ApiClient.getInstance().getApiService().getProductDetail(productId);
        call.enqueue(new Callback<BaseSuccessEntity<ProductDetailEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<ProductDetailEntity>> call, Response<BaseSuccessEntity<ProductDetailEntity>> response) {
                BaseSuccessEntity<ProductDetailEntity> entity = response.body();
                // A code-1 response whose data is null leaves the screen unfilled and shows no
                // toast; only a null body or another code shows the error.
                if (entity != null && entity.getCode() == 1) {
                    ProductDetailEntity productDetailEntity = entity.getData();
                    if (productDetailEntity != null) {
                        bindProductDetail(productDetailEntity);
                    }

                } else {
                    showToast(AppHelper.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<ProductDetailEntity>> call, Throwable t) {
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindProductDetail(ProductDetailEntity entity) {
        // The title is set here rather than in initView, so it stays unset until the detail
        // arrives.
        setTitle(AppHelper.getString(R.string.text_product_detail));
        // The logo value is appended with no separator, so any slash between the base path and the
        // file name has to come from the logo value itself.
        String logoUrl = "http://img.companysite.example/image/images" + entity.getProductInfo().getLogo();
        ImageLoader.getInstance().loadImage(this, logoUrl, ivProductLogo);
        // Renders the range with a full-width tilde, e.g. limits 1000 and 5000 give "1000～5000";
        // the term range on the next line is formatted the same way.
        tvLoanQuota.setText(entity.getProductInfo().getLower_limit_amount() + "～" + entity.getProductInfo().getUpper_limit_amount());
        tvLoanTerm.setText(entity.getProductInfo().getLower_limit_stage() + "～" + entity.getProductInfo().getUpper_limit_stage());
        tvProductName.setText(entity.getProductInfo().getName());
        tvProductRate.setText(AppHelper.getString(R.string.text_product_rate) + entity.getProductInfo().getRate());
        tvProductTime.setText(AppHelper.getString(R.string.text_product_time) + entity.getProductInfo().getFast_lending_time());
        // Each full-width semicolon becomes a line break, so "A；B" shows as two lines; a null
        // auditing value throws here.
        tvAudit.setText(entity.getProductInfo().getAuditing().replace('；', '\n'));
        tvPlatform.setText(entity.getProductInfo().getSlogan());
        tvLoanQuotaText.setText(AppHelper.getString(R.string.text_loan_quota));
        tvLoanTermText.setText(AppHelper.getString(R.string.text_loan_term));
        tvApplyText.setText(AppHelper.getString(R.string.text_apply_text));
        tvAuditText.setText(AppHelper.getString(R.string.text_audit));
        tvPlatformText.setText(AppHelper.getString(R.string.text_platform));
        tvApply.setText(AppHelper.getString(R.string.text_apply));
        // Kept for openDataAuthenticationPage.
        productInfoId = entity.getProductInfo().getId();

        // A new adapter is built on each bind, and the applicant tags are laid out three to a row.
        BaseQuickAdapter<ProductDetailEntity.ApplicantBean, BaseViewHolder> adapter = new ApplyTagAdapter(R.layout.item_apply_tag);
        rvTag.setLayoutManager(new GridLayoutManager(this, 3));
        rvTag.setAdapter(adapter);
        adapter.setNewData(entity.getApplicant());
        // Read later by both openDataAuthenticationPage and recordBrowseAndOpen as the page name.
        productName = entity.getProductInfo().getName();

        // productUrl is the product's own url unless a channel with code 250 gives one; the last
        // such channel wins. A null list throws here.
        List<ProductDetailEntity.ProductChannelBean> productChannel = entity.getProductChannel();
        productUrl = entity.getProductInfo().getUrl();
        for (ProductDetailEntity.ProductChannelBean bean : productChannel) {
            if (bean.getChannel_code() == 250) {
                productUrl = bean.getChannel_url();
            }
        }


    }

    /**
     * The page is opened only after the browse record succeeds; on failure nothing opens and the
     * network error toast appears.
     */
    private void recordBrowseAndOpen() {
        // The same 250 passed to the switch query and matched against channel codes is also sent
        // here, and the argument before detailPage is always 0.
        Call<BaseSuccessEntity<AddBrowseEntity>> call = ApiClient.getInstance().getApiService().addBrowse(memberId, cellPhone, productId, type, 250, productType, 0, detailPage);
        call.enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call, Response<BaseSuccessEntity<AddBrowseEntity>> response) {
                BaseSuccessEntity<AddBrowseEntity> entity = response.body();
                if (entity != null && entity.getCode() == 1) {
                    // Overwrites any earlier values: the returned product id goes under "aa" and
                    // the browse id under "browse_id". A code-1 body with null data throws here.
                    Prefs.getInstance(context).putInt("aa", entity.getData().getProduct_id());
                    Prefs.getInstance(context).putInt("browse_id", entity.getData().getId());
                    // The bundle is only used in the X5WebViewActivity branch; the external
                    // branches pass just the url.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", productName);
                    bundle.putString("url", productUrl);
                    bundle.putString("web_from", "product_detail");
                    bundle.putInt("list_position", listPosition);
                    // With "web_control" equal to "0", isOutWeb 1 opens the url externally and any
                    // other value opens X5WebViewActivity. With any other web_control value,
                    // including a missing one, the url always opens externally.
                    if ("0".equals(Prefs.getInstance(ProductDetailActivity.this).getString("web_control"))) {
                        if (isOutWeb == 1) {
                            Uri uri = Uri.parse(productUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }else {
                            startActivity(X5WebViewActivity.class, bundle);
                        }

                    }else {
                        Uri uri = Uri.parse(productUrl); // 此处uri是你要访问的网址
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }else {
                    showToast(AppHelper.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<AddBrowseEntity>> call, Throwable t) {
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_product_detail;
    }



    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


    @OnClick(R.id.tv_apply)
    public void onViewClicked(View view) {
        // Each tap on apply restarts the whole chain, so every tap sends a new switch query.
        if (view.getId() == R.id.tv_apply) {
            checkDataAuthentication();
        }
    }
}
