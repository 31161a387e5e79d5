/*
 * Shows a list of questions with expandable answers. convert puts the answer text and the question
 * title into a QuestionViewHolder. Each holder registers itself, under its row position, with one
 * ExpandState shared by the whole adapter. Tapping a row asks that shared state to toggle the
 * holder.
 */
package com.teldavo.jiekuan.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.entity.QuestionEntity;
import com.teldavo.jiekuan.view.expand.ExpandUtils;

public class CommonQuestionAdapter extends BaseQuickAdapter<QuestionEntity.QuestionContentDTOListBean, CommonQuestionAdapter.QuestionViewHolder> {

    /**
     * Shared by every holder of this adapter; each bind registers a recycled holder again under
     * the position it now shows.
     */
    ExpandUtils.ExpandState<QuestionViewHolder> expandHelper = new ExpandUtils.ExpandState<>();

    public CommonQuestionAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(QuestionViewHolder questionViewHolder, QuestionEntity.QuestionContentDTOListBean questionContentDTOListBean) {
        questionViewHolder.setText(R.id.tv_answer, questionContentDTOListBean.getContent());
        // Passes the layout position so the shared expand state knows which row this holder now
        // shows.
        questionViewHolder.bindQuestion(questionViewHolder.getLayoutPosition(), questionContentDTOListBean.getTitle());
    }


    class QuestionViewHolder extends BaseViewHolder
        implements View.OnClickListener, ExpandUtils.Expandable {
        TextView questionView;
        TextView answerView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.tv_question);
            answerView = itemView.findViewById(R.id.tv_answer);
            // The whole row is the click target, so a tap anywhere on it toggles the answer.
            itemView.setOnClickListener(this);

        }

        @Override
        public View getAnswerView() {
            return answerView;
        }

        /**
         * 设置问题
         *
         * @param position 对应的postition
         * @param content  问题
         */
        public void bindQuestion(int position, String content) {
            questionView.setText(content);
            expandHelper.bind(this, position);
            // The background is reset to white on each bind.
            itemView.setBackgroundColor(Color.WHITE);
        }

        @Override
        public void onClick(View v) {
            expandHelper.toggle(this);
        }
    }
}
