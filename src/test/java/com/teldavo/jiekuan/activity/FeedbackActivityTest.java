/*
 * Checks the feedback flow for a signed-in user: the list shows an earlier message with its
 * official reply, the speak button starts FeedSpeakActivity, and a submitted message appears when
 * the list is opened again. openList waits for a filled adapter, then idles so the rows are laid
 * out before their texts are read.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static FeedbackActivity openList() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView list = feedback.findViewById(R.id.rv_feed);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        TestSupport.idleFor(100);
        return feedback;
    }

    private static List<String> texts(FeedbackActivity feedback) {
        return TestSupport.visibleTexts(feedback.findViewById(R.id.rv_feed));
    }

    /** The user's feedback with replies; speak, submit, and the new entry is listed. */
    @Test
    public void listsFeedbackAndSubmitsNewOne() {
        StubServer.start();
        TestSupport.signIn("13800138000", "1001");
        FeedbackActivity feedback = openList();
        List<String> texts = texts(feedback);
        assertTrue(texts.contains("希望能多一些大额的产品。"));
        assertTrue(texts.contains("官方客服: 感谢建议，我们已新增多款大额产品，欢迎到“大额贷款”查看。"));

        feedback.findViewById(R.id.tv_speak).performClick();
        Intent speakIntent = shadowOf(feedback).getNextStartedActivity();
        // Robolectric does not run the started activity on its own, so the test builds
        // FeedSpeakActivity from the captured intent.
        FeedSpeakActivity speak = Robolectric.buildActivity(FeedSpeakActivity.class, speakIntent).setup().get();
        // nanoTime keeps the message unique, so the final lookup cannot match an entry left by an
        // earlier run.
        String message = "希望增加夜间客服 " + System.nanoTime();
        ((EditText) speak.findViewById(R.id.et_speak_text)).setText(message);
        speak.findViewById(R.id.tv_submit).performClick();
        // The submit completes asynchronously; the screen finishing marks it done, and only then
        // is the toast checked.
        TestSupport.idleUntil(speak::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        List<String> again = texts(openList());
        // indexOf finds the first row showing the user's phone, and the message is the second text
        // after it, so the new entry must be that first row.
        assertEquals(message, again.get(again.indexOf("13800138000") + 2));
    }
}
