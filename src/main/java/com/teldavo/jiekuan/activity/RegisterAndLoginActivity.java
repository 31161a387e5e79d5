/*
 * Runs a phone-number and SMS-code login screen. Two text watchers call updateLoginButton after
 * every edit, so the login button is enabled only while the phone field has 11 characters and the
 * code field has 4. Tapping "get code" checks the phone number and sends a signed request; a reply
 * with code 1 starts countDownTimer, which locks the button for 60 seconds. Tapping login is
 * refused until the agreement row has toggled agreed to true; after that, attemptLogin validates
 * both fields and calls doLogin. A successful login saves the user's phone, id and status in Prefs
 * and opens MainActivity.
 */
package com.teldavo.jiekuan.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.baseapp.AppActivityManager;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.network.DeviceInfo;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.PhoneValidator;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.util.SignUtils;
import com.teldavo.jiekuan.util.ToastUtil;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.LoginDataEntity;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterAndLoginActivity extends BaseActivity {
    @BindView(R.id.iv_launch_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_toast_text)
    TextView tvTips;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_xy)
    TextView tvProtocol;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    /**
     * Flipped by each tap on the ll_protocol row; while it is false, tapping login only shows a
     * toast. It starts false, so the user must tap the row once before logging in.
     */
    private boolean agreed = false;
    /**
     * Built once in initView and started only after the server accepts a code request. It is
     * cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        // The phone number is trimmed before the check. An invalid number shows a toast and sends
        // no request.
        if (PhoneValidator.isValid(etPhone.getText().toString().trim())) {
            sendVerificationCode();
        } else {
            showToast(AppHelper.getString(R.string.text_phone_illegal));
        }
    }

    /**
     * Runs the checks in order: empty phone, invalid phone, empty code, then code length other
     * than 4. The first check that fails shows its own toast and returns. Both fields are trimmed,
     * so " 1234 " passes as a 4-character code.
     */
    private void attemptLogin() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if ("".equals(phone)) {
            showToast(AppHelper.getString(R.string.text_phone_not_null));
            return;
        }
        if (TextUtils.isEmpty(phone) || !PhoneValidator.isValid(phone)) {
            ToastUtil.show(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }
        if (code.length() != 4) {
            ToastUtil.show(this, "验证码不正确");
            return;
        }
        if (PhoneValidator.isValid(etPhone.getText().toString().trim()) && etCode.getText().toString().trim().length() == 4) {
            doLogin();
        }
    }

    /**
     * The loading view is shown before the request. The login call sends the trimmed phone and
     * code, the device name, fixed arguments, and the record_id and code_IMEI values read from
     * Prefs. The result arrives later in the Retrofit callback.
     */
    private void doLogin() {
        showLoading();
        int recordId = Prefs.getInstance(this).getInt("record_id");
        String imei = Prefs.getInstance(this).getString("code_IMEI");
        ApiClient.getInstance().getApiService().login(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), DeviceInfo.deviceName, 250, 1, imei, recordId).enqueue(new Callback<BaseEntity<LoginDataEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<LoginDataEntity>> call, Response<BaseEntity<LoginDataEntity>> response) {
                // Retrofit gives a null body when the HTTP response is not successful, so that
                // case gets the same network-error toast as a transport failure.
                BaseEntity<LoginDataEntity> body = response.body();
                if (body != null) {
                    showToast(body.getMsg());
                    // A code of 1 counts as success. Any other code hides the loading view and
                    // shows the server's message.
                    if (body.getCode() == 1) {
                        LoginDataEntity data = body.getData();
                        if (data != null) {
                            Prefs.getInstance(context).putString("cellPhone", data.getCell_phone());
                            Prefs.getInstance(context).putString("memberId", data.getId());
                            // SettingActivity.logout later overwrites this status with 10002.
                            Prefs.getInstance(context).putInt("user_status", 10001);
                            startActivity(MainActivity.class);
                            AppActivityManager.getInstance().finishTop();
                        }
                    } else {
                        hideLoading();
                        showToast(body.getMsg());
                    }
                } else {
                    hideLoading();
                    showToast(AppHelper.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<LoginDataEntity>> call, Throwable t) {
                // A transport failure hides the loading view and says the network failed.
                hideLoading();
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    @Override
    protected void initView() {
        hideTitle();
        showCustomer();
        showBack();
        ivLoginLogo.setImageResource(R.mipmap.icon_logo);
        // The span covers characters 5 to 11 of "登录即同意《服务协议》", that is 《服务协议》 including both
        // brackets, because the string is 11 characters long. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the colour.
        tvProtocol.setText(ContactActions.colorSpan("登录即同意《服务协议》", "#131313", 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        // The countdown lasts 60,000 ms and ticks every 1,000 ms.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1 * 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        // The watcher re-checks the button after each edit, so its state follows the phone field
        // as well as the code field.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入数据之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //正在输入字符串
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入数据之后
                updateLoginButton();
            }
        });
        // This matches the phone watcher, so an edit to either field refreshes the button.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入数据之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //正在输入字符串
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入数据之后
                updateLoginButton();
            }
        });
    }

    /**
     * 登录按钮颜色改变
     */
    private void updateLoginButton() {
        // The lengths here are not trimmed and the content is not checked. For example,
        // "1380000000 " (with a trailing space) counts as 11 characters and enables the button,
        // but attemptLogin still rejects it. The keyboard is hidden on every edit while both
        // lengths match.
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        boolean canNext = phone.length() == 11 && code.length() == 4;
        if (canNext) {
            hideKeyBoard();
            tvLogin.setEnabled(true);
            tvLogin.setAlpha(1.0f);
        } else {
            tvLogin.setEnabled(false);
            tvLogin.setAlpha(0.3f);
        }
    }

    /**
     * Each id is wired to this handler by RegisterAndLoginActivity_ViewBinding through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_toast_text, R.id.tv_get_code, R.id.tv_login, R.id.tv_agreement, R.id.ll_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toast_text:
                ContactActions.fetchSystemMessage(RegisterAndLoginActivity.this);
                break;
            case R.id.tv_get_code:
                requestCode();
                break;
            case R.id.tv_login:
                if (agreed) {
                    attemptLogin();
                } else {
                    Toast.makeText(this, "请先同意用户注册协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_protocol:
                // The icon is picked from the old value before the flag flips. For example, if
                // agreed is false, the icon shows agree and then agreed becomes true.
                if (!agreed) {
                    ivAgree.setImageResource(R.mipmap.icon_agree);
                } else {
                    ivAgree.setImageResource(R.mipmap.icon_disagree);
                }
                agreed = !agreed;
                break;
            case R.id.tv_agreement:
                // Opens ProtocolActivity with the same title and id "41" that SettingActivity uses
                // for its first protocol entry.
                Intent protocol = new Intent();
                protocol.putExtra("protocol_title", "《用户注册协议》");
                protocol.putExtra("protocol", "41");
                protocol.setClass(RegisterAndLoginActivity.this, ProtocolActivity.class);
                startActivity(protocol);
                break;
        }
    }

    /**
     * 发验证码
     */
    private void sendVerificationCode() {
        // The text to sign joins five parts: the millisecond timestamp as a string, a fixed
        // string, a random number from 0 to 99, a second fixed string, and the trimmed phone
        // number. The same timestamp and random number are sent with the signature. For example,
        // timestamp 1234 and random 7 put "1234" first and "7" third.
        long timeStamp = System.currentTimeMillis();
        String currentTime = String.valueOf(timeStamp);
        int rand = new Random().nextInt(100);
        String text = currentTime + "YOUR_APP_ID" + rand + "YOUR_SIGN_KEY" + etPhone.getText().toString().trim();
        String sign = SignUtils.sign(text);
        ApiClient.getInstance().getApiService().sendCode(currentTime, rand, sign, etPhone.getText().toString().trim(), "99", "6", 250, "1").enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                // Only a body with code 1 starts the countdown and shows the tips view. Any other
                // reply gets the network-error toast, even when the server did answer.
                if (body != null && body.getCode() == 1) {
                    countDownTimer.start();
                    tvTips.setVisibility(View.VISIBLE);
                    showToast(body.getMsg());
                } else {
                    showToast(AppHelper.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                showToast(AppHelper.getString(R.string.text_network_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The countdown ends with the screen, which it would otherwise keep alive.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * This is an inner (non-static) class so that it can reach the activity's tvGetCode and
     * resources.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时结束
         */
        @Override
        public void onFinish() {
            // The null check covers the case where unbind has already cleared tvGetCode before the
            // timer finishes.
            if (tvGetCode != null) {
                tvGetCode.setText("重新获取");
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.colorGetCode));
            }
        }

        /**
         * 显示记时
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetCode != null) {
                tvGetCode.setTextColor(getResources().getColor(R.color.colorCodeGray));
                tvGetCode.setEnabled(false);
                // Integer division drops the fraction. For example, 45,300 ms remaining gives 45
                // followed by the resend text.
                tvGetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
            }
        }
    }

}
