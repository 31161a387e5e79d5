/*
 * Checks ProductDetailActivity opened with the extras a list row passes: the fields and tags of
 * product 1, and where apply leads. The apply target depends on the is_out_web flag, the product's
 * channels and a server switch. Each test signs in member 8201 first, and open() waits for the
 * product name before returning, so reads and clicks see loaded data.
 */
package com.teldavo.jiekuan.activity;

import static com.teldavo.jiekuan.TestSupport.browsedProductIds;
import static com.teldavo.jiekuan.TestSupport.idleFor;
import static com.teldavo.jiekuan.TestSupport.idleUntil;
import static com.teldavo.jiekuan.TestSupport.nextStarted;
import static com.teldavo.jiekuan.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/**
 * The detail screen as a list opens it (products 1 安心贷, 5 公积金贷 for the browser, 8 盛世金融
 * without channels, 37 如意借 with channel 100 alone).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    /**
     * The signed-in member; browse records are looked up under this id.
     */
    private static final String MEMBER = "8201";

    @Before
    public void signIn() {
        StubServer.start();
        TestSupport.signIn("13900008201", MEMBER);
    }

    @Test
    public void showsTheProductAndApplyOpensItsChannel250Address() throws Exception {
        ProductDetailActivity detail = open(1, 0);

        assertEquals("安心贷", text(detail, R.id.tv_product_name));
        assertEquals("50000～300000", text(detail, R.id.tv_loan_quota));
        assertEquals("12个月～36个月", text(detail, R.id.tv_loan_term));
        assertEquals("参考利率：0.6%/月", text(detail, R.id.tv_product_rate));
        assertEquals("放款时间：1个工作日", text(detail, R.id.tv_product_time));
        assertEquals("年满22周岁\n身份证\n手机号实名满6个月\n本人银行卡", text(detail, R.id.tv_audit));
        assertEquals("大额低息，最长36期", text(detail, R.id.tv_platform));
        RecyclerView tags = detail.findViewById(R.id.rv_tag);
        // The tag grid has three columns, and product 1's three tags fill its first row.
        assertEquals(3, ((GridLayoutManager) tags.getLayoutManager()).getSpanCount());
        assertEquals("[上班族, 公务员, 有公积金]", visibleTexts(tags).toString());

        detail.findViewById(R.id.tv_apply).performClick();
        // Product 1 has channel 250, so the address gets a channel=250 query and opens in
        // X5WebViewActivity under the product name.
        Intent web = nextStarted(detail);
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("安心贷", web.getStringExtra("name"));
        assertEquals("https://apply.jiekuan.example/product/1?channel=250", web.getStringExtra("url"));
        // Apply also records a browse for the member and stores a positive browse_id in Prefs.
        assertTrue(browsedProductIds(MEMBER).contains(1));
        assertTrue(Prefs.getInstance(detail).getInt("browse_id") > 0);
    }

    @Test
    public void applyOpensTheBrowserTheOwnAddressOrTheAuthPage() {
        ProductDetailActivity outside = open(5, 1);
        outside.findViewById(R.id.tv_apply).performClick();
        // With is_out_web set to 1, the channel address goes into the intent data rather than the
        // web view's url extra.
        assertEquals("https://apply.jiekuan.example/product/5?channel=250", nextStarted(outside).getDataString());

        // Product 8 has no channels, so its address carries no channel query.
        ProductDetailActivity noChannels = open(8, 0);
        noChannels.findViewById(R.id.tv_apply).performClick();
        assertEquals("https://apply.jiekuan.example/product/8", nextStarted(noChannels).getStringExtra("url"));

        // Product 37's only channel is 100, not 250, so no channel query is added either.
        ProductDetailActivity no250 = open(37, 0);
        no250.findViewById(R.id.tv_apply).performClick();
        assertEquals("https://apply.jiekuan.example/product/37", nextStarted(no250).getStringExtra("url"));

        // With switch 2 on, apply opens the data authentication page with the product id instead;
        // the switch is read at tap time, so the screen that is already open can be reused.
        StubServer.setSwitch("2", "1");
        try {
            noChannels.findViewById(R.id.tv_apply).performClick();
            Intent auth = nextStarted(noChannels);
            assertEquals("https://h5.loanportal.example/android-DataAuthentication.html", auth.getStringExtra("url"));
            assertEquals(8, auth.getIntExtra("h5_product_id", 0));
        } finally {
            // finally clears the switch even on failure, so later tests see the default route.
            StubServer.setSwitch("2", null);
        }
    }

    /** Opens the screen with the extras a list row gives it, and waits for the product. */
    private static ProductDetailActivity open(int productId, int isOutWeb) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", productId).putExtra("type", 1).putExtra("productType", 9)
                .putExtra("detailPage", 1).putExtra("list_position", 0).putExtra("is_out_web", isOutWeb);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        idleUntil(() -> text(detail, R.id.tv_product_name).length() > 0);
        // The short idle after the name shows lets the remaining fields and tags bind.
        idleFor(100);
        return detail;
    }

    private static String text(ProductDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
