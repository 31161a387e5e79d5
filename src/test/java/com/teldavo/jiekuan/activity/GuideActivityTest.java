/*
 * Checks that the guide moves from page 0 to page 1 and, from page 1, starts
 * RegisterAndLoginActivity and finishes itself, whether the user taps the page or flings left. The
 * pager is the banner's first child, and the current page is the pager child at the current index.
 * One-second idles let a page change settle before the current item is read.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.bgabanner.BGABanner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static ViewPager pager(BGABanner banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    private static View page(BGABanner banner) {
        return pager(banner).getChildAt(pager(banner).getCurrentItem());
    }

    @Test
    public void tapPageZeroShowsPageOneAndTapOnItOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BGABanner banner = guide.findViewById(R.id.banner_guide_foreground);
        assertEquals(0, pager(banner).getCurrentItem());

        page(banner).performClick();
        TestSupport.idleFor(1000);
        assertEquals(1, pager(banner).getCurrentItem());
        // A tap on page 0 only turns the page and starts nothing.
        assertNull(shadowOf(guide).getNextStartedActivity());

        page(banner).performClick();
        assertEquals(RegisterAndLoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void leftFlingTurnsPageZeroAndOpensLoginFromPageOne() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BGABanner banner = guide.findViewById(R.id.banner_guide_foreground);
        // Fling points are fractions of the decor width, so the swipe spans 80% of whatever width
        // the window has.
        int width = guide.getWindow().getDecorView().getWidth();

        fling(guide, width * 9 / 10, width / 10);
        // Right after the fling nothing has started; the page turn is checked only after the idle.
        assertNull(shadowOf(guide).getNextStartedActivity());
        TestSupport.idleFor(1000);
        assertEquals(1, pager(banner).getCurrentItem());

        fling(guide, width * 9 / 10, width / 10);
        assertEquals(RegisterAndLoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * Sends down, move and up events 20 ms apart at a fixed height of 400, all with down time t,
     * through the activity's dispatch so the banner sees one quick swipe from fromX to toX.
     */
    private static void fling(GuideActivity guide, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = 400;
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
