/*
 * Tests the home tab that MainActivity shows on start, against StubServer's product list of type
 * 12. Before each test, the member signs in, main is built, and the test waits for eleven list
 * items. Row 0 precedes the products, so row n holds the nth product: 13, 1, 14, 2, 15, 3, 16 and
 * so on. The tests tap the banner, marquee, shortcuts and rows, then assert the intent queued, the
 * toast shown or the tab selected. Some tests change web_control or switch "2" first to reach the
 * browser and authentication routes.
 */
package com.teldavo.jiekuan.fragment;

import static com.teldavo.jiekuan.TestSupport.browsedProductIds;
import static com.teldavo.jiekuan.TestSupport.fragment;
import static com.teldavo.jiekuan.TestSupport.idleFor;
import static com.teldavo.jiekuan.TestSupport.idleUntil;
import static com.teldavo.jiekuan.TestSupport.nextStarted;
import static com.teldavo.jiekuan.TestSupport.row;
import static com.teldavo.jiekuan.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.activity.CreditCardActivity;
import com.teldavo.jiekuan.activity.LargeAmountActivity;
import com.teldavo.jiekuan.activity.ProductDetailActivity;
import com.teldavo.jiekuan.activity.SmallAmountActivity;
import com.teldavo.jiekuan.activity.X5WebViewActivity;
import com.teldavo.jiekuan.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/**
 * The home tab as MainActivity shows it: banner, marquee, shortcuts and the product list (type 12:
 * 13 闪电借, 1 安心贷, 14, 2, 15 小树借款, 3, 16 速借宝 sold out, ... 19 on page 2).
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {
    /**
     * Member id for signing in and for reading back browse records.
     */
    private static final String MEMBER = "8101";

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openHome() {
        StubServer.start();
        TestSupport.signIn("13900008101", MEMBER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.rv_home);
        // Eleven items is row 0 plus a first page of ten products.
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void homeShowsBannerMarqueeShortcutsAndProducts() throws Exception {
        BGABanner banner = main.findViewById(R.id.banner_home);
        // The banner's pages arrive asynchronously; three is the full set.
        idleUntil(() -> pageCount(banner) == 3);
        MarqueeView marquee = main.findViewById(R.id.marquee_view);
        assertEquals("[尾号5678的用户在闪电借成功借款3000元]", visibleTexts(marquee).toString());
        // Row 2 is product 1, whose amount range is one of its texts.
        assertEquals("安心贷", visibleTexts(row(list, 2)).get(0));
        assertTrue(visibleTexts(row(list, 2)).contains("50000～30万"));

        bannerPage(banner, 0).performClick();
        Intent web = nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新人专享 首借免息", web.getStringExtra("name"));
        assertEquals("https://activity.jiekuan.example/first-loan.html", web.getStringExtra("url"));
        // Tapping a banner also stores a positive browse_id.
        assertTrue(Prefs.getInstance(main).getInt("browse_id") > 0);

        // The marquee's child at index 1 is tapped and opens product 1 in the web screen.
        marquee.getChildAt(1).performClick();
        web = shadowOf(main).getNextStartedActivity();
        assertEquals("安心贷", web.getStringExtra("name"));
        assertEquals("https://apply.jiekuan.example/product/1", web.getStringExtra("url"));

        row(list, 0);
        main.findViewById(R.id.iv1).performClick();
        assertEquals(LargeAmountActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.tv2).performClick();
        assertEquals(SmallAmountActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Each shortcut starts its own list screen; the two shown in between are not checked.
        main.findViewById(R.id.tv6).performClick();
        assertEquals(CreditCardActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshReplacesTheList() {
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refresh.autoLoadMore();
        idleFor(2000);
        // Load more adds three, giving 14 items, with the new last product at row 13.
        idleUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("随心花", visibleTexts(row(list, 13)).get(0));
        // The first page is kept ahead of the appended one.
        assertEquals("闪电借", visibleTexts(row(list, 1)).get(0));

        refresh.autoRefresh();
        idleFor(2000);
        // Refresh drops the appended page and returns to eleven items.
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("闪电借", visibleTexts(row(list, 1)).get(0));
    }

    @Test
    public void bannerOfType260SwitchesToTheReviewsTab() {
        // The banner at index 2 switches tabs instead of starting an activity.
        tapBanner(2);
        idleFor(100);

        assertTrue(fragment(main, NewHomeFragment.class).isHidden());
        assertFalse(fragment(main, PopularFragment.class).isHidden());
        // The bottom bar follows the switch, selecting the reviews item.
        assertEquals(R.id.i_mouth, ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).getSelectedItemId());
    }

    /** Whatever the product at the banner's index (1 安心贷 opens outside), a banner opens in the app. */
    @Test
    public void bannerOpensItsLinkInTheAppWhateverTheProductAtItsIndex() {
        // The banner at index 1 opens its own URL in the web screen, although product 1 at the
        // list's index 1 opens in the browser.
        tapBanner(1);

        Intent web = nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://activity.jiekuan.example/large-amount.html", web.getStringExtra("url"));
    }

    @Test
    public void bannerInBrowserModeOpensItsOwnLink() {
        // With web_control set to "1", banners open in the browser with a VIEW intent instead of
        // the web screen.
        Prefs.getInstance(main).putString("web_control", "1");
        BGABanner banner = main.findViewById(R.id.banner_home);
        idleUntil(() -> pageCount(banner) == 3);
        bannerPage(banner, 0).performClick();

        Intent browser = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://activity.jiekuan.example/first-loan.html", browser.getDataString());
    }

    @Test
    public void soldOutRowSaysSoAndDetailPageRowOpensTheDetailScreen() {
        // Row 7 is product 16, which is sold out: it shows a toast and starts nothing.
        row(list, 7).performClick();
        idleFor(100);
        assertEquals("额度已抢光, 明天十点开抢", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 2 is product 1, which has a detail page; list_position is 1 because row 0 precedes
        // the products.
        row(list, 2).performClick();
        Intent detail = nextStarted(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("productId", 0));
        assertEquals(12, detail.getIntExtra("productType", 0));
        assertEquals(1, detail.getIntExtra("detailPage", 0));
        assertEquals(1, detail.getIntExtra("list_position", 0));
    }

    @Test
    public void otherRowsAskTheSwitchThenRecordTheBrowseAndOpenTheProduct() throws Exception {
        // Row 1 is product 13: it opens in the web screen, marked as coming from the product list,
        // and its browse is recorded for the member.
        row(list, 1).performClick();
        Intent web = nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://apply.jiekuan.example/product/13", web.getStringExtra("url"));
        assertEquals("product_detail", web.getStringExtra("web_from"));
        assertTrue(browsedProductIds(MEMBER).contains(13));

        // Row 5 is product 15, which always opens in the browser.
        row(list, 5).performClick();
        Intent browser = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://apply.jiekuan.example/product/15", browser.getDataString());

        // With web_control set to "1", product 13 opens in the browser as well.
        Prefs.getInstance(main).putString("web_control", "1");
        row(list, 1).performClick();
        assertEquals("https://apply.jiekuan.example/product/13", nextStarted(main).getDataString());

        // Switch "2" set to "1" sends the tap to the authentication page, carrying the product id;
        // the finally block clears it.
        StubServer.setSwitch("2", "1");
        try {
            row(list, 1).performClick();
            Intent auth = nextStarted(main);
            assertEquals("https://auth.example/android-DataAuthentication.html", auth.getStringExtra("url"));
            assertEquals(13, auth.getIntExtra("h5_product_id", 0));
        } finally {
            StubServer.setSwitch("2", null);
        }
    }

    /** Waits for the banner's three pages, turns it to the one at the position and taps that. */
    private void tapBanner(int position) {
        BGABanner banner = main.findViewById(R.id.banner_home);
        idleUntil(() -> pageCount(banner) == 3);
        // Turns the pager, then idles a second so its scroll settles before the page is looked up.
        banner.setCurrentItem(position);
        idleFor(1000);
        bannerPage(banner, position).performClick();
    }

    private static int pageCount(BGABanner banner) {
        // The banner's first child is its ViewPager; the count comes from the pager's adapter.
        return ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    /** The banner page at the position; the pager lays page n out at n widths. */
    private static View bannerPage(BGABanner banner, int position) {
        // Pages are matched by position: in a pager 480 wide, page 2 has its left edge at 960.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Fails when no laid-out child sits at that offset, for example when the pager has not
        // laid that page out yet.
        throw new AssertionError("page " + position + " not laid out");
    }
}
