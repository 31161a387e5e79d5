package com.teldavo.jiekuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.activity.RegisterAndLoginActivity;
import com.teldavo.jiekuan.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /** Logged in as the seeded member; the Me tab shows the masked phone; log out clears, closes all and shows login. */
    @Test
    public void logOutClearsThePrefsClosesEveryScreenAndShowsLogin() {
        TestSupport.startBackend();
        Prefs prefs = Prefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("cellPhone", "13800138000");
        prefs.putString("memberId", "1001");
        prefs.putInt("user_status", 10001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.i_personal));
        assertEquals("138****8000", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());

        TestSupport.tap(main.findViewById(R.id.tv_out));
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        assertTrue(config.getAll().isEmpty());
        assertTrue(main.isFinishing());
        assertEquals(RegisterAndLoginActivity.class.getName(),
                TestSupport.awaitStartedActivity().getComponent().getClassName());
    }
}
