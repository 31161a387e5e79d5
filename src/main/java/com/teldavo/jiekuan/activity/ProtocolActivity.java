/*
 * Shows a protocol or agreement text. The title and a protocol key come from the intent extras,
 * the key is sent to getSystemMsg, and the returned content has placeholder words replaced before
 * it is rendered as HTML into the one text view.
 */
package com.teldavo.jiekuan.activity;

import android.content.Intent;
import android.text.Html;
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

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void initData() {
        // Both extras may be absent, in which case the title is null and the request carries a
        // null key.
        Intent intent = getIntent();
        String protocolTitle = intent.getStringExtra("protocol_title");
        String protocol = intent.getStringExtra("protocol");
        setTitle(protocolTitle);
        // The loading indicator is hidden on a successful response with data, and on a network
        // failure, which says so; an error code leaves it showing.
        showLoading();

        ApiClient.getInstance().getApiService().getSystemMsg(protocol, "1","1")
                .enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                        BaseSuccessEntity<SystemMsgEntity> entity = response.body();
                        if (entity != null && entity.getCode() == 1) {
                            SystemMsgEntity data = entity.getData();
                            if (data != null) {
                                String content = data.getSystem_content();
                                // These are plain substring replacements applied in order to every
                                // occurrence. The app name goes in first, so if it contained one
                                // of the later words that word would be replaced too; a null
                                // system_content throws here.
                                content = content.replace("apply_name", getResources().getString(R.string.appName)).
                                        replace("company", "Example Co.")
                                            .replace("address", "No. 1 Example Road, Example City")
                                .replace("phone", "000-00000000");

                                // Html.fromHtml turns the markup into styled text, so tags in the
                                // content are rendered rather than shown literally.
                                tvProtocol.setText(Html.fromHtml(content));
                                hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
                        hideLoading();
                        showToast(AppHelper.getString(R.string.text_network_error));
                    }
                });
    }

    @Override
    protected void initView() {
        // Back is shown and the customer button hidden, so this page offers only a way back.
        showBack();
        hideCustomer();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
