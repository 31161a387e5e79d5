/*
 * Tests the me tab of MainActivity. The first test signs in through TestSupport and checks the
 * masked phone number. It then checks that each entry starts its own screen, and that the group
 * and customer icons start external URIs. The second test seeds the preferences directly and taps
 * log out. It checks that the "config" preferences are emptied, that main finishes, and that login
 * is queued next.
 */
package com.teldavo.jiekuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.activity.AboutUsActivity;
import com.teldavo.jiekuan.activity.BrowseActivity;
import com.teldavo.jiekuan.activity.FeedbackActivity;
import com.teldavo.jiekuan.activity.HelpActivity;
import com.teldavo.jiekuan.activity.RegisterAndLoginActivity;
import com.teldavo.jiekuan.activity.SettingActivity;
import com.teldavo.jiekuan.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /** The "me" tab shows the masked phone and each entry opens its screen or app. */
    @Test
    public void meTabShowsPhoneAndOpensEntries() {
        StubServer.start();
        // Signs in as member 1001 so the tab has a phone number to mask.
        TestSupport.signIn("13912345678", "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.i_personal).performClick();
        TestSupport.idleFor(100);

        TextView phone = main.findViewById(R.id.tv_phone);
        assertTrue(phone.isShown());
        // The mask keeps the first three and last four digits: 13912345678 becomes 139****5678.
        assertEquals("139****5678", phone.getText().toString());

        ShadowActivity shadow = shadowOf(main);
        // Parallel arrays: entry i must start screens[i].
        int[] entries = {R.id.rl_browse, R.id.rl_setting, R.id.rl_help, R.id.rl_feedback, R.id.rl_about_us};
        Class<?>[] screens = {BrowseActivity.class, SettingActivity.class, HelpActivity.class,
                FeedbackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            TestSupport.idleFor(1000); // past the click debounce
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        // The group entry starts an intent on a fixed URI, compared whole.
        main.findViewById(R.id.rl_qun).performClick();
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr"
                        + "%3Ffrom%3Dapp%26p%3Dandroid%26k%3DZk9pQ2xR7vT4mB1sW8yN3cL6",
                TestSupport.nextStarted(main).getDataString());

        // Waits out the debounce again before the next tap on main.
        TestSupport.idleFor(1000);
        main.findViewById(R.id.iv_top_kf).performClick();
        Intent chat = TestSupport.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123456", chat.getDataString());
    }

    /** Logged in as the seeded member; the Me tab shows the masked phone; log out clears, closes all and shows login. */
    @Test
    public void logOutClearsThePrefsClosesEveryScreenAndShowsLogin() {
        StubServer.start();
        Prefs prefs = Prefs.getInstance(RuntimeEnvironment.getApplication());
        // Seeds the preferences by hand, so the masked phone below comes from this number:
        // 13800138000 becomes 138****8000.
        prefs.putString("cellPhone", "13800138000");
        prefs.putString("memberId", "1001");
        prefs.putInt("user_status", 10001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.i_personal));
        assertEquals("138****8000", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());

        TestSupport.tap(main.findViewById(R.id.tv_out));
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Log out empties the whole "config" file, including memberId and user_status.
        assertTrue(config.getAll().isEmpty());
        assertTrue(main.isFinishing());
        assertEquals(RegisterAndLoginActivity.class.getName(),
                TestSupport.nextStarted(main).getComponent().getClassName());
    }
}
