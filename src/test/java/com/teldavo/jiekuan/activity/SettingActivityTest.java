package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Me → settings → log out → confirm: the prefs cleared, main and settings closed, login shown. */
    @Test
    public void logOutFromSettingsClosesEveryScreenAndShowsLogin() {
        TestSupport.startBackend();
        Prefs prefs = Prefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("cellPhone", "13800138000");
        prefs.putInt("user_status", 10001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.i_personal));
        TestSupport.tap(main.findViewById(R.id.rl_setting));
        Intent open = TestSupport.awaitStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        TestSupport.tap(setting.findViewById(R.id.tv_set_logout));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof LogoutPop && pop.isShowing());
        TestSupport.tap(pop.findViewById(R.id.tv_confirm));
        assertFalse(pop.isShowing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getAll().isEmpty());
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(RegisterAndLoginActivity.class.getName(),
                TestSupport.awaitStartedActivity().getComponent().getClassName());
    }
}
