/*
 * Shows the stored phone number in masked form and routes taps on its rows to other screens. A
 * single @OnClick handler dispatches on view id: most rows start an activity, two delegate to
 * ContactActions, and logout resets stored state before opening the login screen. Clicks are wired
 * by that annotation, which leaves initData and initListeners empty.
 */
package com.teldavo.jiekuan.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.activity.AboutUsActivity;
import com.teldavo.jiekuan.activity.BrowseActivity;
import com.teldavo.jiekuan.activity.FeedbackActivity;
import com.teldavo.jiekuan.activity.HelpActivity;
import com.teldavo.jiekuan.activity.RegisterAndLoginActivity;
import com.teldavo.jiekuan.activity.SettingActivity;
import com.teldavo.jiekuan.base.BFragment;
import com.teldavo.jiekuan.baseapp.AppActivityManager;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.Prefs;

public class MeFragment extends BFragment {


    @BindView(R.id.iv_top_kf)
    ImageView ivTopKf;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_browse)
    RelativeLayout rlBrowse;
    @BindView(R.id.rl_qun)
    RelativeLayout rlQun;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_help)//帮助中心
            RelativeLayout rlHelp;
    @BindView(R.id.rl_feedback)//提交反馈
            RelativeLayout rlFeedback;
    @BindView(R.id.rl_about_us)//关于我们
            RelativeLayout rlAboutUs;
    @BindView(R.id.tv_out)//退出
            TextView tvOut;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View inflateView) {
        // Read once when the views are set up, so a phone number changed later appears only after
        // the fragment rebuilds its views.
        String phoneStr = Prefs.getInstance(hostContext).getString("cellPhone");
        //号码遮罩转换
        tvPhone.setText(ContactActions.maskText(phoneStr, 3, 7));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.iv_top_kf, R.id.rl_browse, R.id.rl_qun, R.id.rl_setting,
            R.id.rl_help,//帮助中心
            R.id.rl_feedback,//提交反馈
            R.id.rl_about_us,//关于我们
            R.id.tv_out})//退出
    public void onViewClicked(View view) {
        // Ids outside the listed cases fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_top_kf://客服
                ContactActions.fetchSystemMessage(hostContext);
                break;
            case R.id.rl_browse://浏览记录
                startActivity(BrowseActivity.class);
                break;
            case R.id.rl_qun://群
                // Passes the fixed code "12" to ContactActions, and this class attaches no further
                // meaning to it.
                ContactActions.handleSystemMessage(hostContext, "12");
                break;
            case R.id.rl_setting://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_help://帮助中心
                startActivity(HelpActivity.class);
                break;
            case R.id.rl_feedback://提交反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_about_us://关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_out://退出
                // Logout runs in this order: set user_status to 10002 through Prefs, clear the
                // private "config" preferences (apply writes them asynchronously), close every
                // activity the manager holds, then open the login screen.
                Prefs.getInstance(hostContext).putInt("user_status", 10002);
                SharedPreferences preferences = hostContext.getSharedPreferences("config", Context.MODE_PRIVATE);
                preferences.edit().clear().apply();
                AppActivityManager.getInstance().finishAll();
                startActivity(RegisterAndLoginActivity.class);
                break;
        }
    }
}
