/*
 * Checks three small screens under Robolectric: the about-us screen fills in its text and version
 * after creation, and the agreement screen shows the text passed in its "asd" extra but toasts an
 * error when built without it. It also checks that NewHoleActivity stays open with exactly one
 * view in its body frame.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /** About us (message 1 as HTML, the version), the agreement text, the empty screen. */
    @Test
    public void aboutUsAgreementAndEmptyScreenShow() {
        // StubServer starts before the about-us screen is built, so the text the screen loads is
        // there to wait for.
        StubServer.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView text = about.findViewById(R.id.tv_about_us);
        // The text arrives after setup returns, so checking at once would read an empty view.
        TestSupport.idleUntil(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("借款超市是一个贷款信息聚合平台，为用户精选正规持牌机构的借款产品与信用卡。\n\n"));
        assertEquals("当前版本  1.0.2", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());

        Intent withText = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("asd", "第一条 总则");
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, withText).setup().get();
        assertEquals("第一条 总则", ((TextView) agreement.findViewById(R.id.tv_agreement)).getText().toString());
        // No toast yet proves the screen with the extra raised none, so the toast checked next can
        // only come from the build without an intent.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(AgreementActivity.class).setup();
        assertEquals("数据异常, 请退出后重试", ShadowToast.getTextOfLatestToast());

        NewHoleActivity hole = Robolectric.buildActivity(NewHoleActivity.class).setup().get();
        assertFalse(hole.isFinishing());
        assertEquals(1, ((FrameLayout) hole.findViewById(R.id.base_body)).getChildCount());
    }
}
