/*
 * Shows the answers for one question category. The category arrives as a serialized QuestionEntity
 * inside the "data_bundle" extra; its type name becomes the title and its question contents are
 * listed vertically through CommonQuestionAdapter.
 */
package com.teldavo.jiekuan.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.adapter.CommonQuestionAdapter;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.entity.QuestionEntity;

public class QuestionAndAnswerActivity extends BaseActivity {


    @BindView(R.id.rv_question_and_answer)
    RecyclerView mRecyclerView;

    @Override
    protected void initData() {
        // The caller must supply "data_bundle" with a QuestionEntity under
        // "data_question_and_answer"; a missing bundle or entry throws on the next lines.
        Bundle bundle = getIntent().getBundleExtra("data_bundle");
        QuestionEntity questionEntity = (QuestionEntity) bundle.getSerializable("data_question_and_answer");
        setTitle(questionEntity.getTypeName());

        // Attached with a vertical linear layout before the data is set, so the list fills in as
        // soon as setNewData runs.
        BaseQuickAdapter adapter = new CommonQuestionAdapter(R.layout.item_common_question_answer);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);


        adapter.setNewData(questionEntity.getQuestionContentDTOList());
    }

    @Override
    protected void initView() {
        showBack();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_question_and_answer;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
