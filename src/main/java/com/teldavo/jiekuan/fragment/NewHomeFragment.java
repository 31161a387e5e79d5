/*
 * Builds a home screen: a RecyclerView of products whose header holds an image banner, a scrolling
 * news marquee and three shortcut columns, with pull-to-refresh and load-more paging. initData
 * creates the adapter and header and requests the first product page and the news. initListeners
 * reads the bannerView that setupHeader assigns, so it depends on initData having run, then wires
 * the banner, refresh and item callbacks and requests the banners. Network replies fill sellList,
 * bannerList and rollingList, which the click handlers later index by position. A product click
 * passes a sold-out check and either a click report or a switch query with a browse record before
 * a web view, the browser or a detail screen opens.
 */
package com.teldavo.jiekuan.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.activity.CreditCardActivity;
import com.teldavo.jiekuan.activity.LargeAmountActivity;
import com.teldavo.jiekuan.activity.ProductDetailActivity;
import com.teldavo.jiekuan.activity.SmallAmountActivity;
import com.teldavo.jiekuan.activity.X5WebViewActivity;
import com.teldavo.jiekuan.adapter.NewHomeListAdapter;
import com.teldavo.jiekuan.callback.ClickCallback;
import com.teldavo.jiekuan.base.BFragment;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BannerEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.RollRawEntity;
import com.teldavo.jiekuan.entity.RollingEntity;
import com.teldavo.jiekuan.entity.SellEmptyEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHomeFragment extends BFragment implements BGABanner.Delegate,
    BGABanner.Adapter<ImageView, String>, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_home) RecyclerView rvHome;
  /**
   * One-based number of the last page shown. Refresh resets it to 1 and a load-more raises it when
   * its page arrives.
   */
  private int pageIndex = 1;
  private BGABanner bannerView;
  private MarqueeView marqueeView;
  /**
   * Backs the adapter: setNewData is always handed this same instance, and onItemClick and the
   * open methods read items from it by adapter position.
   */
  private List<SellEmptyEntity.ListBean> sellList = new ArrayList<>();
  private NewHomeListAdapter listAdapter;
  /**
   * Set only from a non-empty news reply; the marquee click handler indexes it by marquee
   * position, so it is null until news arrives.
   */
  private List<RollingEntity> rollingList;
  /**
   * Replaced by each successful banner reply and may be null; banner clicks index it by banner
   * position, which lines up because the image list is built from it in the same order.
   */
  private List<BannerEntity> bannerList;
  /**
   * Called for banners of type 260; stays null unless setBannerClickToListListener has been
   * called.
   */
  private ClickCallback bannerToListListener;

  /**
   * Shared by the header's three icons and six labels: in each column the icon, title and hint
   * open the same activity. Any other id does nothing.
   */
  private View.OnClickListener iconClickListener = view -> {
    switch (view.getId()) {
      case R.id.iv1:
      case R.id.tv1:
      case R.id.tv4:
        startActivity(LargeAmountActivity.class);
        break;
      case R.id.iv2:
      case R.id.tv2:
      case R.id.tv5:
        startActivity(SmallAmountActivity.class);
        break;
      case R.id.iv3:
      case R.id.tv3:
      case R.id.tv6:
        startActivity(CreditCardActivity.class);
        break;
    }
  };

  /**
   * Records a browse visit for the banner at pos, then opens its target once the server accepts
   * the record. If the record fails, nothing opens and the network error toast is shown.
   */
  private void openBannerItem(int pos) {
    String memberId = Prefs.getInstance(hostContext).getString("memberId");
    String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
    // Banners send 2 where list products send 1, and a fixed 0 in the last argument where products
    // send their isDetailPage; the other numbers are the same constants both use.
    Call<BaseSuccessEntity<AddBrowseEntity>> call =
        ApiClient.getInstance()
            .getApiService()
            .addBrowse(memberId, cellPhone, bannerList.get(pos).getId(), 2, 250, 12, 0, 0);
    call.enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
      @Override
      public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call,
          Response<BaseSuccessEntity<AddBrowseEntity>> response) {
        BaseSuccessEntity<AddBrowseEntity> entity = response.body();
        if (entity != null && entity.getCode() == 1) {
          // The browse record's id is saved under browse_id before any page opens.
          Prefs.getInstance(hostContext).putInt("browse_id", entity.getData().getId());
          Bundle bundle = new Bundle();
          bundle.putString("name", bannerList.get(pos).getTitle());
          bundle.putString("url", bannerList.get(pos).getLink());
          String webControl =
              Prefs.getInstance(hostContext).getString("web_control");
          // With web_control equal to "0", the banner opens in the in-app web view; a banner has no
          // is_browse flag of its own. Any other value always uses the system browser.
          if ("0".equals(webControl)) {
            startActivityWithBundle(X5WebViewActivity.class, bundle);
          } else {
            Uri webpage = Uri.parse(bannerList.get(pos).getLink());
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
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
   * Same flow as openBannerItem but for a list product, recording with its isDetailPage. When
   * web_control is "0", is_browse 1 sends the URL to the system browser and any other value opens
   * the in-app web view; any other web_control always uses the browser. The bundle adds web_from
   * and list_position for the web view.
   */
  private void openProductItem(int pos, final int isDetailPage) {
    String cellPhone = Prefs.getInstance(hostContext).getString("cellPhone");
    String userId = Prefs.getInstance(hostContext).getString("memberId");
    Call<BaseSuccessEntity<AddBrowseEntity>> call = ApiClient.getInstance()
        .getApiService()
        .addBrowse(userId, cellPhone, sellList.get(pos).getId(), 1, 250,12, 0, isDetailPage);
    call.enqueue(new Callback<BaseSuccessEntity<AddBrowseEntity>>() {
      @Override
      public void onResponse(Call<BaseSuccessEntity<AddBrowseEntity>> call,
          Response<BaseSuccessEntity<AddBrowseEntity>> response) {
        BaseSuccessEntity<AddBrowseEntity> entity = response.body();
        if (entity != null && entity.getCode() == 1) {
          Prefs.getInstance(hostContext).putInt("browse_id", entity.getData().getId());
          Bundle bundle = new Bundle();
          bundle.putString("name", sellList.get(pos).getName());
          bundle.putString("url", sellList.get(pos).getUrl());
          bundle.putString("web_from", "product_detail");
          bundle.putInt("list_position", pos);
          String webControl =
              Prefs.getInstance(hostContext).getString("web_control");
          if ("0".equals(webControl)) {
            if(sellList.get(pos).getIs_browse() == 1){
              Uri webpage = Uri.parse(sellList.get(pos).getUrl());
              Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
              startActivity(webIntent);
            }else{
              startActivityWithBundle(X5WebViewActivity.class, bundle);
            }
          } else {
            Uri webpage = Uri.parse(sellList.get(pos).getUrl());
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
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
   * Reports the click, then opens the detail screen whatever happens: onFailure and onResponse
   * both call openProductDetail, so a failed report never blocks navigation and the reply body is
   * never read.
   */
  private void trackProductClick(final int pos) {
    String memberId = Prefs.getInstance(hostContext).getString("memberId");
    ApiClient.getInstance()
        .getApiService()
        .recordProductClick(memberId, sellList.get(pos).getId(), 1)
        .enqueue(new Callback<BaseEntity<Object>>() {
          @Override
          public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
            openProductDetail(pos);
          }

          @Override
          public void onResponse(Call<BaseEntity<Object>> call,
              Response<BaseEntity<Object>> response) {
            openProductDetail(pos);
          }
        });
  }

  /**
   * Queries a switch status first. Data "1" opens the authentication page; any other data, an
   * error code, a missing body or a network failure falls back to openProductItem, so the product
   * always opens one way or another.
   */
  private void checkAndOpenProduct(int pos, int isDetailPage) {
    ApiClient.getInstance()
        .getApiService()
        .getSwitchStatus("6","1", 250, 2)
        .enqueue(new Callback<BaseEntity<String>>() {
          @Override
          public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
            openProductItem(pos, isDetailPage);
          }

          @Override
          public void onResponse(Call<BaseEntity<String>> call,
              Response<BaseEntity<String>> response) {
            BaseEntity<String> entity = response.body();
            if (entity != null && entity.getCode() == 1) {
              String data = entity.getData();
              // A successful reply with null data opens the product, as a failure does.
              if ("1".equals(data))
                openDataAuthPage(pos);
              else {
                openProductItem(pos, isDetailPage);
              }
            } else {
              openProductItem(pos, isDetailPage);
            }
          }
        });
  }

  /**
   * Opens the fixed authentication page in the web view without any browse record, carrying the
   * product's id and list position in the bundle.
   */
  private void openDataAuthPage(int pos) {
    Bundle bundle = new Bundle();
    bundle.putString("name", sellList.get(pos).getName());
    bundle.putString("url", "https://auth.example/android-DataAuthentication.html");
    bundle.putInt("h5_product_id", sellList.get(pos).getId());
    bundle.putInt("list_position", pos);
    startActivityWithBundle(X5WebViewActivity.class, bundle);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void initData() {
    listAdapter = new NewHomeListAdapter(R.layout.item_list);
    // Adapter-level paging is off; more pages come from the SmartRefreshLayout's load-more
    // callback instead.
    listAdapter.setEnableLoadMore(false);
    rvHome.setLayoutManager(new LinearLayoutManager(hostContext));
    rvHome.setAdapter(listAdapter);
    LayoutInflater factory = LayoutInflater.from(hostContext);
    // The header is inflated with no parent, so setupHeader has to give it layout params
    // explicitly.
    View headView = factory.inflate(R.layout.head_home_banner, null);
    setupHeader(headView);

    // Page 1 with loadType 1 replaces the list, the same request onRefresh makes.
    loadSellList(1, 1);
    loadRollingNews(new RollRawEntity(9, 1, 10, 250));
  }

  /**
   * Only a successful reply with a non-null list changes anything; a failure, an error code or
   * null data leaves any earlier banners and autoplay setting as they were.
   */
  private void loadBanners(final BGABanner bannerView) {
    Call<BaseSuccessEntity<List<BannerEntity>>> call = ApiClient.getInstance().getApiService().getBanners();
    call.enqueue(new Callback<BaseSuccessEntity<List<BannerEntity>>>() {
      @Override
      public void onResponse(Call<BaseSuccessEntity<List<BannerEntity>>> call,
          Response<BaseSuccessEntity<List<BannerEntity>>> response) {
        if (hostContext == null) return; // the fragment is gone: its activity was closed or recreated
        BaseSuccessEntity<List<BannerEntity>> entity = response.body();
        if (entity != null && entity.getCode() == 1) {
          bannerList = entity.getData();
          if (bannerList != null) {
            bannerView.setAutoPlayAble(true);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
              // Each URL is the fixed prefix joined directly to the banner's thumbe value with no
              // separator added; index i of images matches index i of bannerList.
              images.add("http://images.example/image/images" + bannerList.get(i).getThumbe());
            }
            // The second list holds two empty tip strings whatever the number of images.
            bannerView.setData(images, Arrays.asList("", ""));
          }
        }
      }

      @Override
      public void onFailure(Call<BaseSuccessEntity<List<BannerEntity>>> call, Throwable t) {
      }
    });
  }

  /**
   * loadType 1 replaces the list and 2 appends the page after the last one shown. Any other value
   * is ignored. An empty or missing page leaves the list untouched, so the last page simply adds
   * nothing and is asked for again.
   */
  private void loadSellList(int page, final int loadType) {
    String memberId = Prefs.getInstance(hostContext).getString("memberId");
    Call<BaseEntity<SellEmptyEntity>> call =
        ApiClient.getInstance().getApiService().getProductList(memberId, 12, 250, page, 10);
    call.enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
      @Override
      public void onResponse(Call<BaseEntity<SellEmptyEntity>> call,
          Response<BaseEntity<SellEmptyEntity>> response) {
        if (hostContext == null) return; // the fragment is gone: its activity was closed or recreated
        BaseEntity<SellEmptyEntity> entity = response.body();
        if (entity != null && entity.getCode() == 1) {
          SellEmptyEntity data = entity.getData();
          if (data != null) {
            List<SellEmptyEntity.ListBean> list = data.getList();
            if (list != null && !list.isEmpty()) {
              // Example: pageIndex is 3 and a load-more reply for page 4 arrives; 4 equals 3 + 1,
              // so the items are appended and pageIndex becomes 4. A page-1 reply with loadType 1
              // always replaces the list and sets pageIndex back to 1.
              switch (loadType) {
                case 1:
                  sellList.clear();
                  sellList.addAll(list);
                  pageIndex = page;
                  // Passing the same sellList each time keeps the adapter and the click handlers
                  // on one list.
                  listAdapter.setNewData(sellList);
                  break;
                case 2:
                  // A page that a refresh or another load-more overtook is dropped.
                  if (page != pageIndex + 1) break;
                  sellList.addAll(list);
                  pageIndex = page;
                  listAdapter.setNewData(sellList);
                  break;
              }
            }
          }
        }
      }

      @Override
      public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {
        // Only a network failure shows a toast; an error code, null data or an empty page ends
        // silently.
        showToast(AppHelper.getString(R.string.text_network_error));
      }
    });
  }

  private void loadRollingNews(RollRawEntity rollRawEntity) {
    Call<BaseSuccessEntity<List<RollingEntity>>> call =
        ApiClient.getInstance().getApiService().getRollingList(rollRawEntity);
    call.enqueue(new Callback<BaseSuccessEntity<List<RollingEntity>>>() {
      @Override
      public void onResponse(Call<BaseSuccessEntity<List<RollingEntity>>> call,
          Response<BaseSuccessEntity<List<RollingEntity>>> response) {
        if (hostContext == null) return; // the fragment is gone: its activity was closed or recreated
        BaseSuccessEntity<List<RollingEntity>> entity = response.body();
        if (entity != null && entity.getCode() == 1) {
          // A successful reply is expected to carry a list here; an empty one hides the marquee
          // instead of starting it.
          if (entity.getData().size() != 0) {
            rollingList = entity.getData();
            List<String> news = new ArrayList<>();
            for (RollingEntity rolling : rollingList) {
              news.add(rolling.getContent());
            }
            // Texts are added in rollingList order, so the position the marquee reports on click
            // indexes rollingList directly.
            marqueeView.startWithList(news, R.anim.anim_bottom_in,
                R.anim.anim_top_out);
          } else {
            marqueeView.setVisibility(View.GONE);
          }
        } else {
          showToast(AppHelper.getString(R.string.text_network_error));
        }
      }

      @Override
      public void onFailure(Call<BaseSuccessEntity<List<RollingEntity>>> call,
          Throwable t) {
      }
    });
  }

  /**
   * Must run before initListeners, the news reply and onStart, because it assigns bannerView and
   * marqueeView, which those use.
   */
  private void setupHeader(View headView) {
    listAdapter.setHeaderView(headView);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // A 36-pixel bottom margin separates the header from the first product row.
    params.setMargins(0, 0, 0, 36);
    headView.setLayoutParams(params);
    bannerView = headView.findViewById(R.id.banner_home);
    marqueeView = headView.findViewById(R.id.marquee_view);
    ImageView ivBroad = headView.findViewById(R.id.iv_broad);
    ImageView ivLargeAmount = headView.findViewById(R.id.iv1);
    ImageView ivSmallAmount = headView.findViewById(R.id.iv2);
    ImageView ivCreditCard = headView.findViewById(R.id.iv3);
    TextView tvLargeAmount = headView.findViewById(R.id.tv1);
    TextView tvSmallAmount = headView.findViewById(R.id.tv2);
    TextView tvCreditCard = headView.findViewById(R.id.tv3);
    TextView tvLargeAmountHint = headView.findViewById(R.id.tv4);
    TextView tvSmallAmountHint = headView.findViewById(R.id.tv5);
    TextView tvCreditCardHint = headView.findViewById(R.id.tv6);

    ivBroad.setImageResource(R.mipmap.icon_broad);
    ivLargeAmount.setImageResource(R.mipmap.icon_large_amount);
    ivSmallAmount.setImageResource(R.mipmap.icon_small_amount);
    ivCreditCard.setImageResource(R.mipmap.icon_credit_card);
    tvLargeAmount.setText(AppHelper.getString(R.string.text_large_amount));
    tvSmallAmount.setText(AppHelper.getString(R.string.text_small_amount));
    tvCreditCard.setText(AppHelper.getString(R.string.text_credit_card));
    tvLargeAmountHint.setText(AppHelper.getString(R.string.text_head_t4));
    tvSmallAmountHint.setText(AppHelper.getString(R.string.text_head_t5));
    tvCreditCardHint.setText(AppHelper.getString(R.string.text_head_t6));

    // A news item opens its URL in the in-app web view with no browse record, titled with its
    // product name.
    marqueeView.setOnItemClickListener((position, textView) -> {
      Bundle bundle = new Bundle();
      bundle.putString("name", rollingList.get(position).getProductName());
      bundle.putString("url", rollingList.get(position).getUrl());

      startActivityWithBundle(X5WebViewActivity.class, bundle);
    });
    ivLargeAmount.setOnClickListener(iconClickListener);
    ivSmallAmount.setOnClickListener(iconClickListener);
    ivCreditCard.setOnClickListener(iconClickListener);
    tvLargeAmount.setOnClickListener(iconClickListener);
    tvSmallAmount.setOnClickListener(iconClickListener);
    tvCreditCard.setOnClickListener(iconClickListener);
    tvLargeAmountHint.setOnClickListener(iconClickListener);
    tvSmallAmountHint.setOnClickListener(iconClickListener);
    tvCreditCardHint.setOnClickListener(iconClickListener);
  }

  @Override
  protected void initViews(View rootView) {
  }

  /**
   * Supplies the callback used when a banner of type 260 is clicked; without it, such a click has
   * no listener to call.
   */
  public void setBannerClickToListListener(ClickCallback bannerToListListener) {
    this.bannerToListListener = bannerToListListener;
  }

  @Override
  protected void initListeners() {
    // Delegate and adapter are set before loadBanners, so the images the reply supplies are drawn
    // by fillBannerItem and their clicks reach onBannerItemClick.
    bannerView.setDelegate(this);
    bannerView.setAdapter(this);
    loadBanners(bannerView);

    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    listAdapter.setOnItemClickListener(this);
  }

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar immersionBar = ImmersionBar.with(this);
    // fitsSystemWindows keeps the content below a white status bar, and dark font keeps the status
    // icons readable on it.
    immersionBar.fitsSystemWindows(true);
    immersionBar.statusBarColor(R.color.colorWhite);
    immersionBar.statusBarDarkFont(true);
    immersionBar.init();
  }

  @Override
  public void fillBannerItem(BGABanner bannerView, ImageView bannerImg,
      @Nullable String imgUrl, int pos) {
    // Glide is tied to the activity's lifecycle, not the fragment's; the holder image shows while
    // loading and on error, center crop fills the slot and dontAnimate skips the fade-in.
    RequestBuilder<Drawable> load = Glide.with(getActivity()).load(imgUrl);
    load.placeholder(R.mipmap.icon_holder);
    load.error(R.mipmap.icon_holder);
    load.centerCrop();
    load.dontAnimate();
    load.into(bannerImg);
  }

  /**
   * 横幅广告的点击事件
   */
  @Override
  public void onBannerItemClick(BGABanner bannerView, View advImg,
      @Nullable Object imgUrl, int pos) {
    // Type 0 records a browse and opens the banner link, 260 hands off to bannerToListListener,
    // and any other type ignores the click.
    int product_info_type = bannerList.get(pos).getProduct_info_type();
    switch (product_info_type) {
      case 0:
        openBannerItem(pos);
        break;
      case 260:
        bannerToListListener.onClickListener();
        break;
      default:
        break;
    }
  }

  /**
   * 商品列表的点击事件
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
    // A sold-out item only shows the toast; no request is made.
    if("1".equals(sellList.get(pos).getSoldOut())){  //已抢光, 明天十点开抢
      showToast("额度已抢光, 明天十点开抢");
    }else{
      String cellPhone =
          Prefs.getInstance(hostContext).getString("cellPhone");
      // These two phone numbers skip every request and go straight to the authentication page.
      if("13000000001".equals(cellPhone) || "13000000002".equals(cellPhone)){
        openDataAuthPage(pos);
      }else{
        // isDetailPage 1 leads to the native detail screen after a click report; any other value
        // goes through the switch check and ends in a web view or the browser.
        if (1 == sellList.get(pos).getIsDetailPage()) {
          trackProductClick(pos);
        } else {
          checkAndOpenProduct(pos, sellList.get(pos).getIsDetailPage());
        }
      }
    }
  }

  /**
   * type 1 and productType 12 are fixed; detailPage, list_position, productId and is_out_web come
   * from the clicked item.
   */
  private void openProductDetail(int pos) {
    Bundle bundle = new Bundle();
    bundle.putInt("detailPage", sellList.get(pos).getIsDetailPage());
    bundle.putInt("list_position", pos);
    bundle.putInt("type", 1);
    bundle.putInt("productId", sellList.get(pos).getId());
    bundle.putInt("productType", 12);
    bundle.putInt("is_out_web", sellList.get(pos).getIs_browse());

    startActivityWithBundle(ProductDetailActivity.class, bundle);
  }

  /**
   * 加载更多钩子函数
   */
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Asks for the page after the last one shown; pageIndex goes up only when that page arrives,
    // so a failed page is asked for again on the next load-more.
    loadSellList(pageIndex + 1, 2);
    // finishLoadMore runs at once, not when the reply arrives, so the indicator closes before the
    // new page is added.
    refreshLayout.finishLoadMore();
  }

  /**
   * 下拉刷新钩子函数
   */
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Example: after pages 1 to 4 are shown, a refresh asks for page 1 and pageIndex becomes 1 at
    // once; a page-5 load-more reply still in flight then fails 5 == 1 + 1 and is dropped.
    loadSellList(1, 1);
    refreshLayout.finishRefresh();
    pageIndex = 1;
  }

  @Override
  public void onStart() {
    super.onStart();
    // 开始自动翻页
    marqueeView.startFlipping();
  }

  @Override
  public void onStop() {
    super.onStop();
    // 停止自动翻页
    marqueeView.stopFlipping();
  }
}
