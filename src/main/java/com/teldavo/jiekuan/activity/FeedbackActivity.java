/*
 * Lists the user's earlier feedback and opens FeedSpeakActivity to write a new one. initData
 * builds the list and makes a single request keyed by the cell phone from AppHelper. A code-1
 * reply with non-null data fills the adapter, any other reply shows the network-error toast, and a
 * request failure is silent. Nothing in this class asks for the list again after that first load.
 */
package com.teldavo.jiekuan.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.adapter.FeedListAdapter;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.FeedbackInfoEntity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_speak)
    TextView tvSpeak;
    @BindView(R.id.rv_feed)
    RecyclerView rvFeed;

    @Override
    public int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        showBack();
        setTitle(AppHelper.getString(R.string.text_feed));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // Kept local and final so the request callback can fill it; the activity has no field
        // holding the adapter.
        final FeedListAdapter adapter = new FeedListAdapter(R.layout.item_feed_list);
        rvFeed.setLayoutManager(new LinearLayoutManager(this));
        rvFeed.setAdapter(adapter);
        ApiClient.getInstance().getApiService().getFeedbackList(AppHelper.getCellPhone(this))
                .enqueue(new Callback<BaseEntity<List<FeedbackInfoEntity>>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<List<FeedbackInfoEntity>>> call, Response<BaseEntity<List<FeedbackInfoEntity>>> response) {
                        BaseEntity<List<FeedbackInfoEntity>> entity = response.body();
                        if (entity != null && entity.getCode() == 1) {
                            List<FeedbackInfoEntity> data = entity.getData();
                            // Null data leaves the list empty without a toast; only a non-1 code
                            // or a null body shows the error toast.
                            if (data != null) {
                                adapter.setNewData(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(AppHelper.getString(R.string.text_network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<List<FeedbackInfoEntity>>> call, Throwable t) {

                    }
                });
    }

    @OnClick(R.id.tv_speak)
    public void onViewClicked() {
        // Tapping the speak label opens the compose screen.
        startActivity(FeedSpeakActivity.class);
    }
}
