/*
 * Seeds browse records for one member through the API client, then checks that BrowseActivity
 * lists them newest first and picks up a new record on refresh. It also checks that load-more
 * toasts when it finds nothing and that a tapped row opens the detail screen. Sign-in uses the
 * same phone and member id as the seeding calls and happens before the screen is built.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    private static final String MEMBER = "9012";

    /**
     * Records one browse of the product for MEMBER with a blocking execute(), so the record exists
     * before the screen or a refresh asks for it; the remaining arguments stay fixed.
     */
    private static void browse(int productId) throws IOException {
        ApiClient.getInstance().getApiService()
                .addBrowse(MEMBER, "13900009012", productId, 1, 250, 9, 0, 0).execute();
    }

    /** The member's browsed products; refresh, load more and apply. */
    @Test
    public void listsBrowsedProductsRefreshesAndOpensDetail() throws IOException {
        StubServer.start();
        TestSupport.signIn("13900009012", MEMBER);
        browse(13);
        browse(1);
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_browse);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // names() reads laid-out child views, not the adapter, so a short idle follows the count
        // wait.
        TestSupport.idleFor(100);
        // Product 1 was browsed after 13 and leads, so the list is newest first.
        assertEquals(Arrays.asList("安心贷", "闪电借"), names(list));

        browse(7);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // A fixed idle lets the refresh run before the wait for the third row.
        TestSupport.idleFor(1000);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        TestSupport.idleFor(100);
        assertEquals(Arrays.asList("融易通", "安心贷", "闪电借"), names(list));

        refresh.autoLoadMore();
        TestSupport.idleFor(1000);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Child 2 is the oldest record, product 13, so the detail intent carries productId 13
        // along with type 3.
        list.getChildAt(2).findViewById(R.id.tv_browse_apply).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("type", 0));
        assertEquals(13, detail.getIntExtra("productId", 0));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_browse_name)).getText().toString());
        }
        return names;
    }
}
