/*
 * Drives SplashActivity through its start-up routes using the "is_agree" and "user_status"
 * preferences and the protocol popup. Each test builds a fresh splash against StubServer. It then
 * advances the main looper with TestSupport idles and reads what the splash stored, logged under
 * its tag, or queued to start. The timings matter: a choice is followed by a report log line,
 * agreeing routes two seconds later, and refusing closes the splash after one second.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.view.ProtocolPop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Every route first talks to the server, so it must run before any splash is built.
        StubServer.start();
    }

    private static Prefs prefs() {
        return Prefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the popup only if the newest dialog is a showing ProtocolPop, otherwise null, so
     * callers can assert either outcome.
     */
    private static Dialog popupAfterStart() {
        TestSupport.idleFor(500);
        Dialog pop = ShadowDialog.getLatestDialog();
        return pop instanceof ProtocolPop && pop.isShowing() ? pop : null;
    }

    /**
     * The report of the user's choice is seen only as a log line under the "SplashActivity" tag,
     * so the test polls the log until that exact message appears.
     */
    private static void awaitReportLogged(String line) {
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(l -> l.msg.equals(line)));
    }

    /** A first run: the start-up answers stored, the popup, agree, the report, the guide after 2 s. */
    @Test
    public void firstRunAgreeOpensGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The three start-up answers are all written before the popup is checked, so the test
        // waits until each preference holds its expected value.
        TestSupport.idleUntil(() -> prefs().getInt("record_id") > 0
                && "0".equals(prefs().getString("web_control")) && "1".equals(prefs().getString("popup_retain")));
        Dialog pop = popupAfterStart();

        pop.findViewById(R.id.tv_agree).performClick();
        assertEquals("true", prefs().getString("is_agree"));
        assertFalse(pop.isShowing());
        awaitReportLogged("1---已记录同意协议");
        // Shows the route fires at two seconds rather than earlier: nothing has started after 1800
        // ms, and the guide appears after another 200 ms.
        TestSupport.idleFor(1800);
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.idleFor(200);
        assertEquals(GuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeStoresFalseReportsAndClosesAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog pop = popupAfterStart();

        pop.findViewById(R.id.tv_disagree).performClick();
        assertEquals("false", prefs().getString("is_agree"));
        awaitReportLogged("1---已记录不同意协议");
        // Refusing does not close at once; the splash is still open until the one-second idle
        // below has passed.
        assertFalse(splash.isFinishing());
        TestSupport.idleFor(1000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Where a start goes: the popup again after a refusal; the first launch to the guide; later main only for 10001. */
    @Test
    public void laterRunsRouteByAgreementAndUserStatus() {
        // A stored refusal makes the next launch show the popup again.
        prefs().putString("is_agree", "false");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(popupAfterStart() != null);

        prefs().putString("is_agree", "true");
        prefs().putInt("user_status", 10001);
        // With the user agreed and status 10001, the first launch goes to the guide and the second
        // to main, so the guide is shown only once.
        assertEquals(GuideActivity.class, routeOfOneStart());
        assertEquals(MainActivity.class, routeOfOneStart());
        // Any other status, here 10002, sends a later launch to login.
        prefs().putInt("user_status", 10002);
        assertEquals(RegisterAndLoginActivity.class, routeOfOneStart());
    }

    /** A splash left during its wait opens nothing afterwards. */
    @Test
    public void leftDuringTheWaitOpensNothing() {
        prefs().putString("is_agree", "true");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idleFor(1000);
        // Destroying the splash one second into its two-second wait must cancel the pending route.
        controller.pause().stop().destroy();
        TestSupport.idleFor(2000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Launches one splash, checks it showed no new popup, waits past the two-second route and
     * returns the class of the activity it started.
     */
    private static Class<?> routeOfOneStart() {
        Dialog before = ShadowDialog.getLatestDialog();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleFor(500);
        // Passes when no dialog appeared since launch, or the newest one is already hidden.
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.idleFor(2000);
        try {
            // Turns the started component's name back into a class, so callers can compare against
            // class literals.
            return Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
