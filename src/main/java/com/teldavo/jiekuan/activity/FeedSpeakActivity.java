/*
 * Lets the user type and send a feedback message. initData gives the text field focus and opens
 * the keyboard 300 ms later from a Timer task. Tapping submit sends the text with the memberId and
 * cellPhone read from Prefs. A code-1 reply shows a success toast and closes the top activity, any
 * other reply shows the network-error toast, and a request failure does nothing.
 */
package com.teldavo.jiekuan.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.baseapp.AppActivityManager;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.InsertFeedbackEntity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.KeyboardUtil;
import com.teldavo.jiekuan.util.Prefs;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedSpeakActivity extends BaseActivity {

    @BindView(R.id.et_speak_text)
    EditText etSpeakText;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public int setLayout() {
        return R.layout.activity_feed_speak;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        showBack();
        setTitle(AppHelper.getString(R.string.text_feedback));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Configures the status bar through ImmersionBar: keyboardEnable(false), then init() applies
        // the settings.
        immersionBar.keyboardEnable(false);
        immersionBar.init();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // Focus is requested here so the keyboard opened below has a field to type into.
        etSpeakText.setFocusable(true);
        etSpeakText.setFocusableInTouchMode(true);
        etSpeakText.findFocus();
        etSpeakText.requestFocus();
        // A one-shot task that runs on the Timer's own thread, not the main thread, 300 ms after
        // initData.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etSpeakText);
            }
        }, 300);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submitFeedback();
    }

    /**
     * The field's text is sent exactly as typed; nothing here checks for empty input, so an empty
     * message is still submitted.
     */
    private void submitFeedback() {
        String memberId = Prefs.getInstance(this).getString("memberId");
        String cellPhone = Prefs.getInstance(this).getString("cellPhone");
        ApiClient.getInstance().getApiService().insertFeedback("6", "1", etSpeakText.getText().toString(), memberId, cellPhone)
                .enqueue(new Callback<BaseEntity<InsertFeedbackEntity>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<InsertFeedbackEntity>> call, Response<BaseEntity<InsertFeedbackEntity>> response) {
                        BaseEntity<InsertFeedbackEntity> entity = response.body();
                        if (entity != null && entity.getCode() == 1) {
                            showToast(AppHelper.getString(R.string.text_submit_success));
                            // The screen closes only after the server confirms with code 1.
                            AppActivityManager.getInstance().finishTop();
                        } else {
                            showToast(AppHelper.getString(R.string.text_network_error));
                        }
                    }

                    // On a request failure no toast is shown, and the user stays on the screen
                    // with the typed text.
                    @Override
                    public void onFailure(Call<BaseEntity<InsertFeedbackEntity>> call, Throwable t) {

                    }
                });
    }
}
