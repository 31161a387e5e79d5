/*
 * Drives MainActivity under Robolectric with StubServer running: the bottom bar's four tabs and
 * their pages, recreation, the centre icon's web link, and the back-to-exit rule. The helpers read
 * which fragment in fl_replace is visible and which menu item shows its selected icon, and all
 * waits go through TestSupport, which idles the main looper where Retrofit delivers answers.
 */
package com.teldavo.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.teldavo.jiekuan.activity.X5WebViewActivity;
import com.teldavo.jiekuan.fragment.FastFragment;
import com.teldavo.jiekuan.fragment.MeFragment;
import com.teldavo.jiekuan.fragment.NewHomeFragment;
import com.teldavo.jiekuan.fragment.PopularFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private BottomNavigationViewEx nav;

    @Before
    public void setUp() {
        // The server is started before the activity is built, because setup() runs the activity
        // straight through to onResume.
        StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = main.findViewById(R.id.bnve);
    }

    /** Recreated (a rotation, a restored process), main holds its four pages once, home alone shown. */
    @Test
    public void recreatedMainHoldsEachPageOnce() {
        // A separate controller is built because recreate() needs one; the activity made in setUp
        // is left as it is.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        main = controller.get();
        TestSupport.idleFor(100);
        int pages = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Pages are counted by their container id; a recreation that added the pages a second
            // time would count 8 here.
            if (f.getId() == R.id.fl_replace) pages++;
        }
        assertEquals(4, pages);
        assertEquals(NewHomeFragment.class, shownPage());
    }

    /** The one fragment shown, after asserting that its page is the only one on screen. */
    private Class<?> shownPage() {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A page counts as shown when it is not hidden; its view must then also be VISIBLE,
            // and finding a second such page fails the test.
            if (f.getId() == R.id.fl_replace && !f.isHidden()) {
                assertTrue("two pages shown", shown == null);
                shown = f;
                assertEquals(View.VISIBLE, f.getView().getVisibility());
            }
        }
        // If no page is shown, shown is still null and this line throws, which fails the test.
        return shown.getClass();
    }

    /** The item whose icon is its selected one (the others show their unselected icons). */
    private int selectedIconItem() {
        int[] items = {R.id.i_home, R.id.i_mouth, R.id.i_fast, R.id.i_personal};
        int[] selected = {R.mipmap.icon_home, R.mipmap.icon_mouth, R.mipmap.icon_fast, R.mipmap.icon_me};
        int found = 0;
        Menu menu = nav.getMenu();
        for (int i = 0; i < items.length; i++) {
            // Items are matched by the resource id their icon drawable was created from, not by
            // comparing the images.
            if (shadowOf(menu.findItem(items[i]).getIcon()).getCreatedFromResId() == selected[i]) {
                assertEquals("two selected icons", 0, found);
                found = items[i];
            }
        }
        return found;
    }

    @Test
    public void eachTabShowsItsPageAndSelectedIcon() {
        assertEquals(NewHomeFragment.class, shownPage());
        // Each row holds an item id and its expected page; the list ends on home, so a return to
        // the first tab is checked too.
        Object[][] tabs = {{R.id.i_mouth, PopularFragment.class}, {R.id.i_fast, FastFragment.class},
                {R.id.i_personal, MeFragment.class}, {R.id.i_home, NewHomeFragment.class}};
        for (Object[] tab : tabs) {
            TestSupport.tap(nav.findViewById((Integer) tab[0]));
            assertEquals(tab[1], shownPage());
            assertEquals(tab[0], selectedIconItem());
            // The double cast unboxes to int, so the long overload of assertEquals compares it
            // with the int item id.
            assertEquals((int) (Integer) tab[0], nav.getSelectedItemId());
        }
    }

    /** A touch at the icon's centre on screen, so a bar drawn over it would take it. */
    @Test
    public void centreIconShownByMessage82OpensMessage80InTheWebView() {
        View centre = main.findViewById(R.id.iv_center_icon);
        TestSupport.idleUntil(() -> centre.getVisibility() == View.VISIBLE);
        int[] at = new int[2];
        centre.getLocationInWindow(at);
        // This is the centre in window coordinates: an icon at (100, 300) that is 60 by 40 gives x
        // 130 and y 320.
        float x = at[0] + centre.getWidth() / 2f, y = at[1] + centre.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The touch is sent through the activity rather than to the view, so whichever view lies
        // on top at that point receives it.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent web = TestSupport.nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新人福利", web.getStringExtra("name"));
        assertEquals("https://activity.jiekuan.example/newcomer.html", web.getStringExtra("url"));
    }

    /** Back once says how to exit; a second back within 2 s ends the process (caught here). */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager before = System.getSecurityManager();
        // System.exit becomes a SecurityException carrying the status, and the empty
        // checkPermission lets every other action through, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        int presses = 0;
        try {
            presses++;
            assertTrue(main.dispatchKeyEvent(back));
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            // A gap of exactly 2000 ms must not exit, so press 2 starts a new pair; press 3 comes
            // 1999 ms after it and must exit.
            TestSupport.idleFor(2000);
            presses++;
            assertTrue(main.dispatchKeyEvent(back));
            TestSupport.idleFor(1999);
            presses++;
            main.dispatchKeyEvent(back);
            fail("the second back within 2 s did not exit");
        } catch (SecurityException e) {
            // The press count is folded into the message, so a failure names the press that
            // exited.
            assertEquals("exit 0 at press 3", e.getMessage() + " at press " + presses);
        } finally {
            System.setSecurityManager(before);
        }
    }
}
