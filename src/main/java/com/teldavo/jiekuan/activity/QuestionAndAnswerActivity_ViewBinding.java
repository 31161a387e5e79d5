/*
 * Binds QuestionAndAnswerActivity's mRecyclerView field to the rv_question_and_answer view,
 * failing at bind time if that view is missing or not a RecyclerView. unbind nulls the field and
 * throws if it is called again.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class QuestionAndAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which sets it to null to block a second call.
     */
    private QuestionAndAnswerActivity target;

    @UiThread
    public QuestionAndAnswerActivity_ViewBinding(QuestionAndAnswerActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_question_and_answer, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionAndAnswerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
