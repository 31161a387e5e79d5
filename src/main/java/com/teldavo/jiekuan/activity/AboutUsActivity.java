/*
 * Shows the about-us screen: a back button and title are set up locally, and the body text is
 * fetched from the server as a system message. On a successful response with data, the content is
 * rendered as HTML and the version label is filled in. A failed or unsuccessful call leaves both
 * text views as the layout defined them.
 */
package com.teldavo.jiekuan.activity;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SystemMsgEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于我们.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        // The three arguments select the about-us message. The same call with other first
        // arguments serves MainActivity's center icon.
        ApiClient.getInstance().getApiService().getSystemMsg("1", "6", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> baseSuccessEntity = response.body();
                if (baseSuccessEntity != null && baseSuccessEntity.getCode() == 1) {
                    SystemMsgEntity data = baseSuccessEntity.getData();
                    if (data != null) {
                        // The content is parsed as HTML, so tags in the server text become
                        // formatting rather than literal text.
                        tvAboutUs.setText(Html.fromHtml(data.getSystem_content()));
                        // The version shown is a fixed string appended to the label, not read from
                        // the installed package, and it appears only after the message loads.
                        tvVersionCode.setText(AppHelper.getString(R.string.text_version) + "  1.0.2");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initView() {
        showBack();
        setTitle(AppHelper.getString(R.string.text_about_us));
    }

    @Override
    protected void setListeners() {

    }
}
