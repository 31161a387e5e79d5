/*
 * Exercises ContactActions under Robolectric with a HelpActivity as host and the local backend
 * answering message requests. Each request ends in a started activity, a toast or a dialog, and
 * the answer helper waits for whichever comes first. The app tests switch on checkActivities, so
 * an intent with no matching activity fails instead of being recorded. They then register a
 * launcher ResolveInfo for WeChat so that it counts as installed. The text helpers maskText and
 * colorSpan are checked without the server.
 */
package com.teldavo.jiekuan.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactActionsTest {

    /**
     * Clears the recorded toast and dialog first, so a result left by an earlier request cannot
     * satisfy the wait. Started activities are only peeked at here and are never cleared, so
     * callers must take each one with getNextStartedActivity before making the next request.
     */
    private static void answer(Runnable request, ShadowActivity shadow) {
        ShadowToast.reset();
        ShadowDialog.reset();
        request.run();
        TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null
                || ShadowDialog.getLatestDialog() != null);
    }

    /** The system message types: 3 dials, 37 and 66 store their value, any other type (or one the
     * server lacks) reports a network error. */
    @Test
    public void systemMessageTypes() {
        StubServer.start();
        HelpActivity screen = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        answer(() -> ContactActions.handleSystemMessage(screen, "3"), shadow);
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Type 3 must open the dialer prefilled with the number (ACTION_DIAL) rather than place a
        // call.
        assertEquals("tel:4008201234", dial.getDataString());

        Prefs prefs = Prefs.getInstance(screen);
        // Blanking both keys first lets the single wait below tell when both asynchronous handlers
        // have written their values, since neither call is awaited on its own.
        prefs.putString("popup_retain", "");
        prefs.putString("is_audit", "");
        ContactActions.handleSystemMessage(screen, "37");
        ContactActions.handleSystemMessage(screen, "66");
        TestSupport.idleUntil(() -> !prefs.getString("popup_retain").isEmpty()
                && !prefs.getString("is_audit").isEmpty());
        assertEquals("1", prefs.getString("popup_retain"));
        assertEquals("0", prefs.getString("is_audit"));

        // Both types must end in the same generic network-error toast.
        for (String type : new String[]{"94", "99"}) {
            answer(() -> ContactActions.handleSystemMessage(screen, type), shadow);
            assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        }
    }

    /** QQ and WeChat missing give their messages; once installed, WeChat opens from the dialog. */
    @Test
    public void missingAndInstalledApps() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        HelpActivity screen = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        // With nothing installed, fetchSystemMessage must end in the same QQ-missing toast as type
        // 12 sent directly.
        answer(() -> ContactActions.fetchSystemMessage(screen), shadow);
        assertEquals("您还没有安装QQ，请先安装", ShadowToast.getTextOfLatestToast());
        answer(() -> ContactActions.handleSystemMessage(screen, "12"), shadow);
        assertEquals("您还没有安装QQ，请先安装", ShadowToast.getTextOfLatestToast());
        // Type 14 only shows a dialog, and the WeChat step happens after its positive button is
        // clicked, so the result is awaited with idleFor rather than with answer.
        answer(() -> ContactActions.handleSystemMessage(screen, "14"), shadow);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);
        assertEquals("您还没有安装微信，请先安装", ShadowToast.getTextOfLatestToast());
        // No activity may be recorded, because checkActivities refuses to start the unresolvable
        // WeChat intent.
        assertEquals(null, shadow.getNextStartedActivity());

        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = weChat.getPackageName();
        installed.activityInfo.name = weChat.getClassName();
        // The registration matches the explicit MAIN/LAUNCHER intent aimed at LauncherUI, so the
        // package manager now resolves it and the launch after the dialog goes through.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(weChat), installed);
        answer(() -> ContactActions.handleSystemMessage(screen, "14"), shadow);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);
        assertEquals(weChat, shadow.getNextStartedActivity().getComponent());
        // The toast was reset in answer before the click, so null shows that no missing-app toast
        // followed the launch.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** maskText stars the range [from, to) and leaves the text as it is when the range does not fit;
     * colorSpan colours [from, to). */
    @Test
    public void maskAndColour() {
        // For "12345" the range [1, 3) stars the characters at indexes 1 and 2, giving "1**45". A
        // range ending at 7 on a 4-character text, or one where from is greater than to, leaves
        // the input unchanged.
        assertEquals("1**45", ContactActions.maskText("12345", 1, 3));
        assertEquals("1380", ContactActions.maskText("1380", 3, 7));
        assertEquals("13800138000", ContactActions.maskText("13800138000", 7, 3));

        // 登录即同意 fills indexes 0 to 4, so the range [5, 11) covers exactly 《服务协议》, the last six
        // characters.
        SpannableStringBuilder text = ContactActions.colorSpan("登录即同意《服务协议》", "#131313", 5, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#131313"), spans[0].getForegroundColor());
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(11, text.getSpanEnd(spans[0]));
    }
}
