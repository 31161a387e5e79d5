/*
 * Runs the settings screen: two protocol entries, a logout button and a logout popup. Tapping
 * logout shows LogoutPop. The popup calls back into logout() through the listener that
 * setListeners registers, so setListeners relies on initData having created logoutPop first. The
 * two protocol rows open ProtocolActivity with ids "41" and "40".
 */
package com.teldavo.jiekuan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.baseapp.AppActivityManager;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.view.LogoutPop;

public class SettingActivity extends BaseActivity implements LogoutPop.LogoutListener {
    @BindView(R.id.tv_set_logout)
    TextView tvOutLogin;
    @BindView(R.id.tv_protocol1)
    TextView tvProtocol1;
    @BindView(R.id.tv_protocol2)
    TextView tvProtocol2;
    /**
     * Created in initData and set to null once logout runs.
     */
    private LogoutPop logoutPop;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        logoutPop = new LogoutPop(this);
    }

    @Override
    protected void initView() {
        showBack();
        setTitle("安全设置");
    }

    /**
     * Dismisses the popup, sets user_status to 10002 (login sets 10001) and erases the "config"
     * preferences. It then finishes every tracked activity and opens the login screen, so login is
     * left as the only screen.
     */
    @Override
    public void logout() {
        if (logoutPop.isShowing() || logoutPop != null) {
            logoutPop.dismiss();
            logoutPop = null;
        }
        Prefs.getInstance(this).putInt("user_status", 10002);
        SharedPreferences.Editor edit = getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        // clear() removes every key in the "config" file, and apply() writes the change in the
        // background.
        edit.clear().apply();
        AppActivityManager.getInstance().finishAll();
        startActivity(RegisterAndLoginActivity.class);
    }

    @Override
    protected void setListeners() {
        logoutPop.setLogoutListener(this);
    }

    @OnClick({R.id.tv_set_logout, R.id.tv_protocol1, R.id.tv_protocol2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_logout:
                logoutPop.showPopup();
                break;
            case R.id.tv_protocol1:
                // Uses the same title and id "41" as the agreement link on the login screen.
                Intent protocol1 = new Intent();
                protocol1.putExtra("protocol_title", "《用户注册协议》");
                protocol1.putExtra("protocol", "41");
                protocol1.setClass(SettingActivity.this, ProtocolActivity.class);
                startActivity(protocol1);
                break;
            case R.id.tv_protocol2:
                // The privacy entry passes id "40" to the same ProtocolActivity.
                Intent protocol2 = new Intent();
                protocol2.putExtra("protocol_title", "《隐私保护政策》");
                protocol2.putExtra("protocol", "40");
                protocol2.setClass(SettingActivity.this, ProtocolActivity.class);
                startActivity(protocol2);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
