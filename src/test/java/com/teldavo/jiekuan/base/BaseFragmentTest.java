/*
 * Three tests on the fragment bases, each run inside a signed-in MainActivity against StubServer.
 * CountingMe subclasses the real me page to count initData. Page is a minimal BaseFragment with
 * empty hooks, and MarkedPage adds the Marker annotation and an EventBus subscriber. Every
 * transaction uses commitNow, so the fragment lifecycle has run before each assertion.
 */
package com.teldavo.jiekuan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.annotation.Marker;
import com.teldavo.jiekuan.fragment.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.StubServer;

/**
 * The fragment bases, with fragments added to main as it adds its pages: BFragment's init hooks run
 * once; a BaseFragment marked with Marker hears EventBus events, and a hidden one stays hidden when
 * main is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** The me page, counting its initData calls. */
    public static class CountingMe extends MeFragment {
        /**
         * Counts initData calls; the overridden method does nothing else, so the me page loads no
         * data here.
         */
        int loads;

        @Override
        protected void initData() {
            loads++;
        }
    }

    /**
     * A BaseFragment with the me layout and hooks that do nothing, so only the base class's own
     * behaviour is tested.
     */
    public static class Page extends BaseFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_me;
        }

        @Override
        protected void initViews(View view) {
        }

        @Override
        protected void initListeners() {
        }

        @Override
        protected void initData() {
        }
    }

    @Marker
    public static class MarkedPage extends Page {
        /**
         * The last String event received; it stays null if the subscription never happened.
         */
        String heard;

        @Subscribe
        public void onEvent(String event) {
            heard = event;
        }
    }

    /**
     * Kept as a controller so the activity can be recreated, with controller.get() returning the
     * new instance afterwards.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void openMain() {
        StubServer.start();
        TestSupport.signIn("13900008901", "8901");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void aPageRunsItsInitHooksOnce() {
        CountingMe page = new CountingMe();
        // fl_replace is the container main puts its pages in, matching how main adds its own.
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_replace, page).commitNow();
        assertEquals(1, page.loads);
    }

    @Test
    public void aMarkedFragmentHearsEventsWhileItsViewLives() {
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        MarkedPage page = new MarkedPage();
        // Adds the page to the window's content view; it needs no page container of its own.
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        EventBus.getDefault().post("refresh");
        // The page is removed before the check, so the event must have been delivered while it was
        // attached.
        fragments.beginTransaction().remove(page).commitNow();
        assertEquals("refresh", page.heard);
    }

    @Test
    public void aHiddenFragmentStaysHiddenWhenMainIsRecreated() {
        Page page = new Page();
        // The tag is the only way to find the restored fragment in the recreated activity's
        // manager.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page, "page").hide(page).commitNow();
        controller.recreate();
        TestSupport.idleFor(100);
        // The restored fragment must still be hidden after recreation.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("page").isHidden());
    }
}
