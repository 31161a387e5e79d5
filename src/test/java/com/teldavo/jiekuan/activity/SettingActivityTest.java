/*
 * Checks SettingActivity's two agreement links and its log-out path against StubServer. Each
 * agreement click starts ProtocolActivity, which is built from that intent and polled until its
 * text arrives. Log-out is reached from MainActivity's me tab through the settings entry. After
 * confirming, it must leave the "config" preferences empty, both screens finishing and
 * RegisterAndLoginActivity next to start.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.view.LogoutPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The two agreements open with their texts, placeholders filled, shown as HTML. */
    @Test
    public void agreementsShowTheirTexts() {
        // The server must be up before the activity starts, because the protocol screens fetch
        // their texts from it.
        StubServer.start();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The four arrays are parallel: index i holds the link to click and the title, opening and
        // closing text it must show.
        int[] links = {R.id.tv_protocol1, R.id.tv_protocol2};
        String[] titles = {"《用户注册协议》", "《隐私保护政策》"};
        String[] starts = {"借款超市用户注册协议\n\n欢迎您注册成为借款超市的用户。本协议由您与Example Co.共同缔结。",
                "借款超市隐私政策\n\n本政策由Example Co.制定，适用于借款超市提供的全部服务。"};
        String[] ends = {"联系地址：No. 1 Example Road, Example City；客服电话：000-00000000。",
                "联系地址：No. 1 Example Road, Example City；联系电话：000-00000000。"};
        for (int i = 0; i < links.length; i++) {
            // Idles a second before each click, so the second link is tapped a second after the
            // first.
            TestSupport.idleFor(1000);
            setting.findViewById(links[i]).performClick();
            // Reads and removes the intent the click queued, so the next pass sees only its own.
            Intent intent = shadowOf(setting).getNextStartedActivity();
            ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
            TextView text = protocol.findViewById(R.id.tv_protocol);
            // The text arrives asynchronously, so the checks wait until the view is non-empty
            // instead of reading it at once.
            TestSupport.idleUntil(() -> text.getText().length() > 0);
            String shown = text.getText().toString().trim();
            // The shown text is the failure message, so a mismatch prints the whole page.
            assertTrue(shown, shown.startsWith(starts[i]));
            assertTrue(shown, shown.endsWith(ends[i]));
            assertEquals(titles[i], ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
            // The latest dialog is taken to be the loading indicator, which must be gone once the
            // text is in.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Me → settings → log out → confirm: the prefs cleared, main and settings closed, login shown. */
    @Test
    public void logOutFromSettingsClosesEveryScreenAndShowsLogin() {
        StubServer.start();
        // Seeds the preferences directly rather than signing in; user_status 10001 lets
        // MainActivity open.
        Prefs prefs = Prefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("cellPhone", "13800138000");
        prefs.putInt("user_status", 10001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.i_personal));
        TestSupport.tap(main.findViewById(R.id.rl_setting));
        // The settings screen is not started by Robolectric, so the test builds it from the intent
        // the me tab queued.
        Intent open = TestSupport.nextStarted(main);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        TestSupport.tap(setting.findViewById(R.id.tv_set_logout));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof LogoutPop && pop.isShowing());
        TestSupport.tap(pop.findViewById(R.id.tv_confirm));
        assertFalse(pop.isShowing());
        // Log-out must clear the whole "config" file, not just the two keys seeded above.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getAll().isEmpty());
        // Both the main screen and the settings screen close, not only the one that was tapped.
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(RegisterAndLoginActivity.class.getName(),
                TestSupport.nextStarted(setting).getComponent().getClassName());
    }
}
