/*
 * Shows agreement text passed in by the caller in its extras under the key "asd". If no extras
 * arrive, a toast asks the user to leave and retry.
 */
package com.teldavo.jiekuan.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.util.AppHelper;

/**
 * 注册协议
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_agreement)
    TextView tv_protocol;
    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            // Read as a CharSequence, so styled text from the caller keeps its spans. An absent
            // key yields null, and the view then shows nothing.
            CharSequence protocol= bundle.getCharSequence("asd");

            tv_protocol.setText(protocol);
        }else{
            showToast("数据异常, 请退出后重试");
        }

    }

    @Override
    protected void initView() {
        showBack();
        showCustomer();
        setTitle(AppHelper.getString(R.string.text_agreement));
    }

    @Override
    protected void setListeners() {

    }
}
