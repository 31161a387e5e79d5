/*
 * Checks that AppActivityManager tracks open screens: finishTop closes the newest, a destroyed
 * screen drops out of its stack, and finishAll closes the rest.
 */
package com.teldavo.jiekuan.baseapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teldavo.jiekuan.activity.NewHoleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityManagerTest {

    /**
     * Builds and fully starts a fresh NewHoleActivity, which registers itself with the manager.
     */
    private static NewHoleActivity open() {
        return Robolectric.buildActivity(NewHoleActivity.class).setup().get();
    }

    /** The screens register themselves: finishTop closes the newest open one, a destroyed screen
     * leaves the stack, finishAll closes every open one. */
    @Test
    public void closesTheNewestOrAllOpenScreens() {
        AppActivityManager manager = AppActivityManager.getInstance();
        NewHoleActivity first = open();
        NewHoleActivity second = open();
        // With two open, only the second is closed by finishTop.
        manager.finishTop();
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());

        ActivityController<NewHoleActivity> gone = Robolectric.buildActivity(NewHoleActivity.class).setup();
        // A screen destroyed on top is no longer counted, so the next finishTop closes first
        // instead of it.
        gone.pause().stop().destroy();
        manager.finishTop();
        assertTrue(first.isFinishing());

        NewHoleActivity third = open();
        NewHoleActivity fourth = open();
        // Closes both screens opened after the earlier ones were finished.
        manager.finishAll();
        assertTrue(third.isFinishing());
        assertTrue(fourth.isFinishing());
    }
}
