/*
 * Tests the fast-loan tab in MainActivity against StubServer's product list of type 261. Before
 * each test, the member signs in, the fast tab is selected and shown, and the test waits for the
 * first page of ten rows. The tests then check what a row shows and which intent each apply button
 * starts. They also check that loading more appends the next page.
 */
package com.teldavo.jiekuan.fragment;

import static com.teldavo.jiekuan.TestSupport.fragment;
import static com.teldavo.jiekuan.TestSupport.idleFor;
import static com.teldavo.jiekuan.TestSupport.idleUntil;
import static com.teldavo.jiekuan.TestSupport.nextStarted;
import static com.teldavo.jiekuan.TestSupport.row;
import static com.teldavo.jiekuan.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.activity.ProductDetailActivity;
import com.teldavo.jiekuan.activity.X5WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/**
 * The fast-loan tab (type 261: 37 如意借, with two tags and a detail page, heads it, then 13 闪电借, 15,
 * 17 叮当贷 with a detail page, ...; page 2 is 20, 22, 24 快乐借).
 */
@RunWith(RobolectricTestRunner.class)
public class FastFragmentTest {
    private MainActivity main;
    private RecyclerView rows;

    @Before
    public void openTab() {
        StubServer.start();
        TestSupport.signIn("13900008501", "8501");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's fragment becomes visible only after this tap; the short idle lets the switch
        // finish.
        main.findViewById(R.id.i_fast).performClick();
        idleFor(100);
        FastFragment fast = fragment(main, FastFragment.class);
        assertFalse(fast.isHidden());
        rows = fast.getView().findViewById(R.id.rv_fast);
        // Ten rows is the first page; the tests below rely on it being fully loaded.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void firstProductHeadsTheListAndEachApplyOpensItsProduct() {
        // Row 0 is product 37, whose two tags appear after the rate.
        assertEquals("[极速贷, 如意借, 1000～10000, 借款额度(元), 参考利率0.06%/日, 秒批, 随借随还, 立即申请]",
                visibleTexts(row(rows, 0)).toString());
        row(rows, 0).findViewById(R.id.tv_apply).performClick();
        Intent detail = nextStarted(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping apply on a product with a detail page opens ProductDetailActivity with its id
        // and the tab's type, 261.
        assertEquals(37, detail.getIntExtra("productId", 0));
        assertEquals(261, detail.getIntExtra("productType", 0));

        // Row 1 is product 13, which opens its URL in the web screen.
        row(rows, 1).findViewById(R.id.tv_apply_to_web).performClick();
        Intent web = nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://apply.jiekuan.example/product/13", web.getStringExtra("url"));

        // Row 3 is product 17; its apply opens the detail screen even though the button is the web
        // one.
        assertEquals("叮当贷", visibleTexts(row(rows, 3)).get(0));
        row(rows, 3).findViewById(R.id.tv_apply_to_web).performClick();
        detail = nextStarted(main);
        assertEquals(17, detail.getIntExtra("productId", 0));

        // With switch "2" set to "1", the same tap opens a fixed data-authentication page instead
        // of the product. The finally block clears the switch for later tests.
        StubServer.setSwitch("2", "1");
        try {
            row(rows, 1).findViewById(R.id.tv_apply_to_web).performClick();
            assertEquals("https://app.example/android-DataAuthentication.html", nextStarted(main).getStringExtra("url"));
        } finally {
            StubServer.setSwitch("2", null);
        }
    }

    @Test
    public void loadMoreAddsEveryProductOfTheNextPageAsRows() {
        ((SmartRefreshLayout) rows.getParent()).autoLoadMore();
        idleFor(2000);
        // Three more rows, 10 + 3 = 13, for page 2's products 20, 22 and 24; the first page is
        // kept ahead of them.
        idleUntil(() -> rows.getAdapter().getItemCount() == 13);
        assertEquals("如意借", visibleTexts(row(rows, 0)).get(1));
        // Row 12 is the last appended row, product 24.
        assertEquals("快乐借", visibleTexts(row(rows, 12)).get(0));
    }
}
