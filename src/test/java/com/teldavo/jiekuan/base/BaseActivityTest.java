/*
 * Checks the title bar that the base activity gives every screen: the customer icon and the back
 * button. A plain screen shows that the icon starts a chat intent and that back closes the screen
 * at once. A screen that opens the soft keyboard shows that back first hides the keyboard and only
 * closes half a second later.
 */
package com.teldavo.jiekuan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.activity.AgreementActivity;
import com.teldavo.jiekuan.activity.FeedSpeakActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** The title bar's back closes the screen, the keyboard first; its customer icon opens
     * a QQ chat. */
    @Test
    public void titleBarBackAndCustomerService() {
        StubServer.start();
        AgreementActivity plain = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        plain.findViewById(R.id.iv_customer).performClick();
        // The customer icon starts a VIEW intent on a fixed chat URI.
        Intent chat = TestSupport.nextStarted(plain);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123456", chat.getDataString());
        // Waits a second before the next tap on the same screen.
        TestSupport.idleFor(1000);
        plain.findViewById(R.id.iv_back).performClick();
        assertTrue(plain.isFinishing());

        FeedSpeakActivity typing = Robolectric.buildActivity(FeedSpeakActivity.class).setup().get();
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager)
                typing.getSystemService(Context.INPUT_METHOD_SERVICE));
        TestSupport.idleUntil(keyboard::isSoftInputVisible); // the screen opens it after 300 ms
        // The keyboard covers the lower part of the window: the visible frame ends above 2/3 of it.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(
                typing.getWindow().getDecorView().getHeight() / 2);
        typing.findViewById(R.id.iv_back).performClick();
        // Right after the tap, the keyboard is hidden but the screen stays open.
        assertFalse(keyboard.isSoftInputVisible());
        assertFalse(typing.isFinishing());
        // The close is delayed; it has happened within 500 ms.
        TestSupport.idleFor(500);
        assertTrue(typing.isFinishing());
    }
}
