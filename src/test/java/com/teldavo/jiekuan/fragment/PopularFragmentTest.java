/*
 * Checks, under Robolectric and against the local backend that StubServer runs, that a signed-in
 * user who taps i_mouth in MainActivity gets PopularFragment shown with its list filled, and that
 * tapping rows starts the right screens. Order matters: the server must be running and the user
 * signed in before the activity is built. The switch set near the end is held in a JVM-wide system
 * property, so it is cleared in a finally block to keep it out of later tests.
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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/**
 * The reviews tab (type 260: 2 宏图信贷 with a detail page first, 20, then 7 without one).
 */
@RunWith(RobolectricTestRunner.class)
public class PopularFragmentTest {

    @Test
    public void reviewsTabListsItsProductsAndOpensOne() {
        StubServer.start();
        TestSupport.signIn("13900008401", "8401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.i_mouth).performClick();
        idleFor(100);

        PopularFragment reviews = fragment(main, PopularFragment.class);
        assertFalse(reviews.isHidden());
        View tab = reviews.getView();
        RecyclerView rows = tab.findViewById(R.id.rv_mouth);
        // The rows arrive from the server asynchronously, so the test waits for exactly 10 adapter
        // items instead of asserting at once.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("新口子", visibleTexts(tab).get(0));
        assertEquals("宏图信贷", visibleTexts(row(rows, 0)).get(0));

        row(rows, 0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry the first row's product id, 2, and the tab's type, 260,
        // under productType.
        assertEquals(2, detail.getIntExtra("productId", 0));
        assertEquals(260, detail.getIntExtra("productType", 0));

        // With switch 2 set to "1", tapping the third row, a product without a detail page, must
        // start an activity whose url extra is the data-authentication page.
        StubServer.setSwitch("2", "1");
        try {
            row(rows, 2).performClick();
            assertEquals("https://h5.example/android-DataAuthentication.html", nextStarted(main).getStringExtra("url"));
        } finally {
            // Passing null clears the property, so switchStatus answers the seeded value again.
            StubServer.setSwitch("2", null);
        }
    }
}
