/*
 * Checks the help center: the four common questions and an opened answer, the three category
 * buttons that each open a questions screen, the customer service link, and the contact dialog
 * with its clipboard copy. It also checks that answers fold open one at a time. openHelp starts
 * StubServer, builds the screen and waits for a filled adapter, then idles so the rows are laid
 * out, since the checks read attached child views.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static HelpActivity openHelp() {
        StubServer.start();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.help_center_recyclerview);
        // The adapter may not be set when the wait starts, so it is checked for null before
        // counting.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TestSupport.idleFor(100);
        return help;
    }

    /**
     * Row numbers are indexes of attached children, so only rows on screen can be reached.
     */
    private static View answer(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tv_answer);
    }

    /** The common questions, the category screens, customer service and WeChat. */
    @Test
    public void showsQuestionsAndOpensCategoriesAndContacts() {
        HelpActivity help = openHelp();
        RecyclerView list = help.findViewById(R.id.help_center_recyclerview);
        List<String> texts = TestSupport.visibleTexts(list);
        assertEquals(Arrays.asList("收不到验证码怎么办？", "如何选择适合自己的产品？", "显示“额度已抢光”是什么意思？",
                "怎样联系客服？"), texts);
        // Tapping the first question opens its answer, which then shows among the visible texts.
        list.getChildAt(0).performClick();
        assertTrue(TestSupport.visibleTexts(list).contains(
                "请确认手机号填写正确、手机信号良好，60秒后可重新获取；仍收不到请联系客服。"));

        ShadowActivity shadow = shadowOf(help);
        int[] buttons = {R.id.about_borrow, R.id.about_repay, R.id.about_other};
        String[] groups = {"关于借款", "关于还款", "其他问题"};
        String[] firstQuestions = {"申请借款需要什么条件？", "如何还款？", "平台会收取费用吗？"};
        // The arrays are parallel: index i pairs a button with the first question and the group
        // title that its screen should show.
        for (int i = 0; i < buttons.length; i++) {
            // Every click on a help button follows a one-second idle, so no two taps come back to
            // back.
            TestSupport.idleFor(1000);
            help.findViewById(buttons[i]).performClick();
            Intent intent = shadow.getNextStartedActivity();
            QuestionAndAnswerActivity answers =
                    Robolectric.buildActivity(QuestionAndAnswerActivity.class, intent).setup().get();
            TestSupport.idleFor(100);
            List<String> shown = TestSupport.visibleTexts(answers.getWindow().getDecorView());
            assertEquals(4, shown.size()); // the group's three questions and its name as the title
            assertEquals(firstQuestions[i], shown.get(0));
            // The group name comes after the three questions in the window's visible texts.
            assertEquals(groups[i], shown.get(3));
        }

        TestSupport.idleFor(1000);
        help.findViewById(R.id.help_customer).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123456", TestSupport.nextStarted(help).getDataString());

        TestSupport.idleFor(1000);
        help.findViewById(R.id.focus_weChat).performClick();
        // The dialog appears after the click is handled, so the test waits for it before reading
        // it.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.visibleTexts(dialog.getWindow().getDecorView())
                .contains("微信号：jiekuan_kefu，已复制到剪贴板，是否打开微信添加？"));
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        // The id is on the clipboard while the dialog is still open, before any choice is made in
        // it.
        assertEquals("jiekuan_kefu", clipboard.getText().toString());
    }

    /** ExpandUtils: one answer open at a time; a tap opens a row and shuts the open one, or shuts
     * its own; a redraw of the rows keeps that state. */
    @Test
    public void answersFoldOpenAndShutOneAtATime() {
        HelpActivity help = openHelp();
        RecyclerView list = help.findViewById(R.id.help_center_recyclerview);
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();
        assertEquals(View.GONE, answer(list, 1).getVisibility());
        assertEquals(View.VISIBLE, answer(list, 3).getVisibility());

        // notifyDataSetChanged rebinds the rows, so the open row must be remembered outside the
        // views; the idle lets them lay out again.
        list.getAdapter().notifyDataSetChanged();
        TestSupport.idleFor(100);
        for (int row = 0; row < 4; row++) {
            assertEquals(row == 3 ? View.VISIBLE : View.GONE, answer(list, row).getVisibility());
        }

        // Tapping the open row shuts it, leaving no answer open.
        list.getChildAt(3).performClick();
        assertEquals(View.GONE, answer(list, 3).getVisibility());
    }
}
