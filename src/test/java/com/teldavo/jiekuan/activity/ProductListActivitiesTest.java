/*
 * Checks the large amount, small amount and credit card list screens: each shows its title first
 * and ten rows at first. A tapped row opens the browser, toasts that the product is sold out, or
 * opens X5WebViewActivity, depending on the screen and row. Another test takes the server offline
 * for one load-more and checks that the retry brings the second page. Every test signs in first,
 * and rows() waits for exactly ten items, so a first page of ten is assumed throughout.
 */
package com.teldavo.jiekuan.activity;

import static com.teldavo.jiekuan.TestSupport.idleFor;
import static com.teldavo.jiekuan.TestSupport.idleUntil;
import static com.teldavo.jiekuan.TestSupport.nextStarted;
import static com.teldavo.jiekuan.TestSupport.row;
import static com.teldavo.jiekuan.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/**
 * The three list screens of the home shortcuts: large amount (type 9), small amount (10) and credit
 * card (11), each with its own title and products.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivitiesTest {

    @Before
    public void signIn() {
        StubServer.start();
        TestSupport.signIn("13900008601", "8601");
    }

    @Test
    public void largeAmountListsItsProductsAndOpensOneInTheBrowser() {
        LargeAmountActivity large = Robolectric.buildActivity(LargeAmountActivity.class).setup().get();
        RecyclerView rows = rows(large);
        assertEquals("大额贷款", visibleTexts(large.getWindow().getDecorView()).get(0));
        // A row's texts run name, three tags, amount range with its label, then rate with its
        // label.
        assertEquals("[安心贷, 大额, 低息, 长周期, 50000～30万, 借款额度(元), 0.6%/月, 参考利率]",
                visibleTexts(row(rows, 0)).toString());

        // Row 2 leaves the app through an ACTION_VIEW intent with the product's own address as
        // data.
        row(rows, 2).performClick();
        Intent browser = nextStarted(large);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://apply.jiekuan.example/product/3", browser.getDataString());
    }

    @Test
    public void smallAmountListsItsProductsAndSaysWhenOneIsSoldOut() {
        SmallAmountActivity small = Robolectric.buildActivity(SmallAmountActivity.class).setup().get();
        RecyclerView rows = rows(small);
        assertEquals("小额贷款", visibleTexts(small.getWindow().getDecorView()).get(0));
        assertEquals("闪电借", visibleTexts(row(rows, 0)).get(0));

        row(rows, 3).performClick();
        // The short idle lets the sold-out toast post, and no activity is started.
        idleFor(100);
        assertEquals("额度已抢光, 明天十点开抢", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(small).getNextStartedActivity());
    }

    /** A load-more that finds no network says so, and the next one asks for that page again. */
    @Test
    public void smallAmountLoadMoreOfflineSaysSoAndTheNextOneBringsThatPage() {
        SmallAmountActivity small = Robolectric.buildActivity(SmallAmountActivity.class).setup().get();
        RecyclerView rows = rows(small);
        // The refresh layout is the list's direct parent, hence the cast.
        SmartRefreshLayout refresh = (SmartRefreshLayout) rows.getParent();
        StubServer.setOffline(true);
        try {
            refresh.autoLoadMore();
            // The fixed idle lets load-more run, then the wait holds until the network error toast
            // shows.
            idleFor(2000);
            idleUntil(() -> small.getString(R.string.text_network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // finally brings the server back online even if the wait fails, so later steps and
            // tests are not left offline.
            StubServer.setOffline(false);
        }
        // The failed load must not move the page on: this load-more fetches page two, taking the
        // list from 10 to 12 rows.
        refresh.autoLoadMore();
        idleFor(2000);
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("快乐借", visibleTexts(row(rows, 11)).get(0));
    }

    @Test
    public void creditCardListsItsCardsOpensOneInTheWebViewAndGoesBack() {
        CreditCardActivity credit = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        RecyclerView rows = rows(credit);
        assertEquals("信用卡", visibleTexts(credit.getWindow().getDecorView()).get(0));
        assertEquals("星光白金卡", visibleTexts(row(rows, 0)).get(0));

        row(rows, 3).performClick();
        Intent web = nextStarted(credit);
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Row 3's card name travels to the web view in the name extra.
        assertEquals("车主信用卡", web.getStringExtra("name"));

        credit.findViewById(R.id.iv_back).performClick();
        assertTrue(credit.isFinishing());
    }

    /**
     * All three screens use the same rv_credit list id, so one helper serves them.
     */
    private static RecyclerView rows(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.rv_credit);
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        return rows;
    }
}
