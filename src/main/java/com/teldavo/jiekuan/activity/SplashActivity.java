/*
 * Runs the launch screen. initView starts the oaid upload, which stores record_id, and the
 * system-message request, which stores web_control, then after 500 ms either shows the protocol
 * popup or navigates on. An empty or "false" is_agree shows the popup, and any other value calls
 * navigateNext. Agreeing stores "true", reports 1 and navigates; disagreeing stores "false",
 * reports 0 and finishes after a second. Navigation goes through navigationHandler messages 1001
 * to 1003, and onDestroy clears that handler's pending work.
 */
package com.teldavo.jiekuan.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.baseapp.AppActivityManager;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SystemMsgEntity;
import com.teldavo.jiekuan.view.ProtocolPop;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements ProtocolPop.DisagreeClickListener, ProtocolPop.AgreeClickListener {
    @BindView(R.id.iv_launch_logo)
    ImageView logo;
    @BindView(R.id.tv_app_name)
    TextView name;
    private ProtocolPop protocolPop;

    /**
     * Messages 1001, 1002 and 1003 open main, guide and register/login. The callback returns
     * false, so the message also reaches handleMessage, which does nothing in a plain Handler.
     */
    private Handler navigationHandler = new Handler(msg -> {
        switch (msg.what) {
            case 1001:
                gotoMain();//登录过的话就直接到主页
                break;
            case 1002:
                gotoGuide();
                break;
            case 1003:
                gotoRegister();//没有登录过就到注册页面去
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * 请求系统消息文案
     */
    private void requestSystemMsg() {
        ApiClient.getInstance().getApiService().getSystemMsg("94", "6", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> resp = response.body();
                // Any missing piece leaves the previously saved web_control value in place.
                if(resp == null || resp.getCode() != 1 || resp.getData() == null) return;
                SystemMsgEntity data = resp.getData();
                // Saves the switch that the product screens later read as web_control.
                Prefs.getInstance(SplashActivity.this).putString("web_control", data.getSystem_content());
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initData() {

    }
    private void gotoGuide() {
        startActivity(GuideActivity.class);
        AppActivityManager.getInstance().finishTop();
    }
    private void gotoMain() {
        startActivity(MainActivity.class);
        AppActivityManager.getInstance().finishTop();
    }

    private void gotoRegister() {
        startActivity(RegisterAndLoginActivity.class);
        AppActivityManager.getInstance().finishTop();
    }
    /**
     * 向服务器上报协议是否同意
     * @param isAgree 值为0时不同意, 为1时同意
     */
    private void reportAgreement(int isAgree) {
        // The answer is only logged and a failure is ignored; the choice already stored in
        // is_agree stands either way.
        ApiClient.getInstance().getApiService().uploadAgreement(250, isAgree).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> res = response.body();
                if (res == null) {
                    return;
                }
                Log.d("SplashActivity", res.getCode() + "---" + res.getMsg());
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {

            }
        });
    }

    /**
     * The first launch goes to the guide. Later launches go to main only when
     * user_status is 10001, and otherwise back to register/login. Each case waits 2 seconds.
     */
    private void navigateNext() {
        SharedPreferences preferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // isFirstIn defaults to true, so a fresh install gets the guide once. The false value is
        // applied at the end, whichever branch runs.
        boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
        SharedPreferences.Editor editor = preferences.edit();
        if (isFirstIn) {
            editor.putBoolean("isFirstIn", false);
            navigationHandler.sendEmptyMessageDelayed(1002, 2000);
        } else {
            if (Prefs.getInstance(this).getInt("user_status") == 10001) {
                navigationHandler.sendEmptyMessageDelayed(1001, 2000);
            } else {
                navigationHandler.sendEmptyMessageDelayed(1003, 2000);
            }
        }
        editor.apply();
    }

    private void uploadOaid() {
        String oaid = Prefs.getInstance(this).getString("oaid");
        ApiClient.getInstance().getApiService().uploadOaid(oaid, 1, 250).enqueue(new Callback<BaseEntity<Integer>>() {
            @Override
            public void onResponse(Call<BaseEntity<Integer>> call, Response<BaseEntity<Integer>> response) {
                BaseEntity<Integer> responseBody = response.body();
                // record_id is saved only from a code-1 answer that carries data; otherwise the
                // old value stays.
                if (responseBody == null || responseBody.getCode() != 1 || responseBody.getData() == null) {
                    return;
                }
                Integer data = responseBody.getData();
                Prefs.getInstance(SplashActivity.this).putInt("record_id", data);
            }

            @Override
            public void onFailure(Call<BaseEntity<Integer>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initView() {
        ContactActions.handleSystemMessage(this, "37");
        // 隐藏顶部
        hideTitle();
        // 上传oaid
        uploadOaid();
        // 系统消息
        requestSystemMsg();
        // 显示应用名称
        name.setText(getString(R.string.appName));
        // Read once here; the delayed check below uses this value even if is_agree changes within
        // the 500 ms.
        String isAgree = Prefs.getInstance(this).getString("is_agree");
        protocolPop = new ProtocolPop(this);
        // Posted on navigationHandler, so onDestroy also cancels this check if the splash closes
        // within 500 ms.
        navigationHandler.postDelayed(()->{
            if("".equals(isAgree)) {
                protocolPop.show();
            } else if("false".equals(isAgree)) {
                protocolPop.show();
            } else {
                navigateNext();
            }
        }, 500);
        // 设置接口
        protocolPop.setDisagreeClickListener(this);
        // Both listeners are set in the same call as the postDelayed, so they are in place before
        // the popup can be shown.
        protocolPop.setAgreeClickListener(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onAgreeClick() {
        Prefs.getInstance(this).putString("is_agree", "true");
        reportAgreement(1);
        protocolPop.dismiss();
        // Schedules the same 2-second navigation that a launch with stored agreement takes.
        navigateNext();

    }

    @Override
    public void onDisagreeClick() {
        // 关闭APP
        Prefs.getInstance(this).putString("is_agree", "false");
        // 退出时上报后端
        reportAgreement(0);
        protocolPop.dismiss();
        // A separate Handler, not navigationHandler, so onDestroy does not cancel this pending
        // finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 在主线程执行的代码
                finish();
            }
        }, 1000); // 1秒后执行
    }

    @Override
    protected void onDestroy() {
        // A splash that is left before its wait ends opens nothing afterwards.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }
}
