/*
 * Runs the help centre screen. initData starts the question-list request and prepares the adapter
 * and list layout; when a response with code 1 arrives, one group fills the list and three others
 * are kept in fields. The click handler turns taps on the three category rows into a
 * QuestionAndAnswerActivity launch carrying the kept group, and sends the customer-service and
 * WeChat rows to ContactActions. The kept groups are shared between the network callback and the
 * click handler, both of which run on the main thread.
 */
package com.teldavo.jiekuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.adapter.CommonQuestionAdapter;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.QuestionEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends BaseActivity {


    @BindView(R.id.help_customer)
    TextView helpCustomer;
    @BindView(R.id.focus_weChat)
    TextView focusWeChat;
    @BindView(R.id.about_borrow)
    TextView aboutBorrow;
    @BindView(R.id.about_repay)
    TextView aboutRepay;
    @BindView(R.id.about_other)
    TextView aboutOther;
    @BindView(R.id.help_center_recyclerview)
    RecyclerView mRecyclerView;

    private CommonQuestionAdapter commonQuestionAdapter;
    @BindView(R.id.help_phone)
    TextView helpPhone;
    @BindView(R.id.bottom_number)
    LinearLayout bottomNumber;

    /**
     * Each starts as an empty entity, so a category tap before the response, or after a failed
     * one, still puts a non-null object in the bundle.
     */
    private QuestionEntity aboutBorrowQuestion = new QuestionEntity();
    private QuestionEntity aboutRepayQuestion = new QuestionEntity();
    private QuestionEntity aboutOtherQuestion = new QuestionEntity();

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


    private void loadQuestions() {
        ApiClient.getInstance().getApiService().getQuestionList().enqueue(new Callback<BaseSuccessEntity<List<QuestionEntity>>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<List<QuestionEntity>>> call, Response<BaseSuccessEntity<List<QuestionEntity>>> response) {
                BaseSuccessEntity<List<QuestionEntity>> body = response.body();
                if (body != null && body.getCode() == 1) {
                    // the first three groups back the category buttons, the fourth fills the common list
                    List<QuestionEntity> questionEntities = body.getData();
                    // The data must hold at least four groups; the adapter is attached to the list
                    // only here, so the list stays empty until a successful response.
                    commonQuestionAdapter.setNewData(questionEntities.get(3).getQuestionContentDTOList());
                    mRecyclerView.setAdapter(commonQuestionAdapter);
                    aboutBorrowQuestion = questionEntities.get(0);
                    aboutRepayQuestion = questionEntities.get(1);
                    aboutOtherQuestion = questionEntities.get(2);
                }else {
                        // A null body or a code other than 1 gets the same message as a failed
                        // request, and nothing is stored.
                        showToast(AppHelper.getString(R.string.text_network_error));

                }
            }

            // A failed request says the network failed; the category buttons keep their empty
            // entities and the list stays without an adapter.
            @Override
            public void onFailure(Call<BaseSuccessEntity<List<QuestionEntity>>> call, Throwable t) {
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }


    @Override
    protected void initView() {

        showBack();
        setTitle(AppHelper.getString(R.string.text_help_center));
    }

    @Override
    protected void initData() {
        loadQuestions();
        // The adapter is created just after the request is enqueued; the callback that uses it
        // arrives later on the main thread, once initData has returned.
        commonQuestionAdapter = new CommonQuestionAdapter(R.layout.item_common_question_answer);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_help;
    }




    /**
     * A fresh intent and bundle are built on every click, but only the three category branches use
     * them. bottom_number is in the id list but has no case, so its clicks reach the default
     * branch and do nothing.
     */
    @OnClick({R.id.help_customer, R.id.focus_weChat, R.id.about_borrow, R.id.about_repay, R.id.about_other, R.id.bottom_number})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, QuestionAndAnswerActivity.class);
        switch (view.getId()) {
            case R.id.help_customer:
                ContactActions.fetchSystemMessage(this);
                break;
            case R.id.focus_weChat:
                ContactActions.handleSystemMessage(this, "14");

                break;
            case R.id.about_borrow:
                // The receiver must read the entity under "data_question_and_answer" inside the
                // bundle stored under "data_bundle"; all three category branches use the same two
                // keys.
                bundle.putSerializable("data_question_and_answer", aboutBorrowQuestion);
                intent.putExtra("data_bundle", bundle);
                startActivity(intent);
                break;
            case R.id.about_repay:
                bundle.putSerializable("data_question_and_answer", aboutRepayQuestion);
                intent.putExtra("data_bundle", bundle);
                startActivity(intent);
                break;
            case R.id.about_other:
                bundle.putSerializable("data_question_and_answer", aboutOtherQuestion);
                intent.putExtra("data_bundle", bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
