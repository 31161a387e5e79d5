/*
 * Abstract activity base that places every screen's layout inside the shared activity_base shell,
 * whose title bar has back, customer, right-icon and right-text views. onCreate locks portrait,
 * pushes the activity onto AppActivityManager and styles the status bar. It then inserts the
 * subclass layout into base_body, binds ButterKnife, registers Marker-annotated classes with
 * EventBus and runs initView, initData and setListeners in order. Title-bar clicks all route
 * through onClick, and onDestroy undoes the registrations and hands the activity to the leak
 * watcher.
 */
package com.teldavo.jiekuan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.annotation.Marker;
import com.teldavo.jiekuan.baseapp.AppActivityManager;
import com.teldavo.jiekuan.baseapp.BaseApplication;
import com.teldavo.jiekuan.util.ContactActions;
import com.teldavo.jiekuan.util.StatusBarUtil;
import com.teldavo.jiekuan.util.ToastUtil;
import com.teldavo.jiekuan.view.LoadingDialogHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView backIcon;//返回图标
    private ImageView customerIcon;//客服图标
    private TextView titleView;//title
    private RelativeLayout titleBar;
    private TextView rightTextView;//右边文字
    private ImageView rightIcon;
    /**
     * Assigned this in onCreate, before the status bar calls that use it.
     */
    public Activity context;
    /**
     * Holds the dialog from the latest showLoading call; a second call replaces the reference, and
     * hideLoading dismisses only the most recent one.
     */
    private Dialog loadingDialog;
    /**
     * Null until setBaseRightIcon(int, listener) stores it.
     */
    private RightIconClickListener rightIconListener;
    /**
     * Null until setBaseRightText(String, listener) stores it.
     */
    private RightTextClickListener rightTextListener;
    private Unbinder unbinder;
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * activity. Message 11 is the delayed close posted by the back button while the keyboard is
     * open. Returning false lets the handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 11) {
                AppActivityManager.getInstance().finishTop();
            }
            return false;
        }
    });


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Only back and customer get listeners here; the right icon and the right text get theirs when
     * their setters run.
     */
    private void bindClickListeners() {
        backIcon.setOnClickListener(this);
        customerIcon.setOnClickListener(this);
    }

    /**
     * These ids belong to activity_base, so this must run after
     * setContentView(R.layout.activity_base).
     */
    private void findViews() {
        backIcon = findViewById(R.id.iv_back);
        customerIcon = findViewById(R.id.iv_customer);
        rightIcon = findViewById(R.id.iv_title_rightTwo);
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_titleText_right);
        titleBar = findViewById(R.id.lay_title_base);
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two-thirds of the decor
     * height. For example, a decor height of 1800 gives a threshold of 1200: a bottom of 1000
     * returns true and a bottom of 1800 returns false.
     */
    private boolean isKeyboardShown() {
        int decorHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return decorHeight * 2 / 3 > rect.bottom;
    }


    public void changeBack(int res) {
        backIcon.setImageResource(res);
    }

    public void changeCustomer(int res) {
        customerIcon.setImageResource(res);
    }

    public void clearTitle() {
        titleView.setText("");
    }

    public ImageView getBaseBack() {
        return backIcon;
    }

    /**
     * Each call resets the configuration to defaults, for example fontScale back to 1.0, so the
     * system font-size setting does not scale this app's text.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public TextView getRightText() {
        return rightTextView;
    }

    public void hideCustomer() {
        customerIcon.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the decor view is not created yet or has no window token, which happens
     * for example when this is called from onDestroy.
     */
    public void hideKeyBoard() {
        View view = getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideLoading() {
        LoadingDialogHelper.dismiss(loadingDialog);
    }

    public void hideTitle() {
        titleBar.setVisibility(View.GONE);
    }




    /**
     * Called in onCreate before the layout is set, so this activity becomes the manager's top
     * entry while it is being built.
     */
    protected void registerActivity() {
        AppActivityManager.getInstance().push(this);

    }

    @Override
    public void onClick(View v) {
        // The right icon and right text cases need their listeners set through setBaseRightIcon
        // or setBaseRightText first, otherwise this throws NullPointerException.
        switch (v.getId()) {
            case R.id.iv_back:
                // With the keyboard open, the keyboard is hidden first and the close comes 500 ms
                // later through message 11, so that it does not happen in the same step.
                if (isKeyboardShown()) {
                    hideKeyBoard();
                    handler.sendEmptyMessageDelayed(11, 500);
                } else {
                    // Closes whichever activity AppActivityManager holds on top.
                    AppActivityManager.getInstance().finishTop();
                }
                break;
            case R.id.iv_customer:
                // Also reached through setBaseRightIcon(BaseRightIcon), which points the customer
                // icon at this same case.
                ContactActions.fetchSystemMessage(this);
                break;
            case R.id.iv_title_rightTwo:

                rightIconListener.onRightIconClick();
                break;
            case R.id.tv_titleText_right:

                rightTextListener.onRightTextClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加强制竖屏代码
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        registerActivity();

        // The shell must be in place before setBaseContentView looks up base_body and findViews
        // looks up the title views.
        setContentView(R.layout.activity_base);

        context = this;

        // The subclass chooses the style: a white bar with the true flag passed to StatusBarUtil,
        // or a transparent bar.
        if (isLightStatusBar()){
            StatusBarUtil.setStatusBarColor(context,R.color.colorWhite,true);
        }else {
            StatusBarUtil.setTransparentStatusBar(context);
        }



        this.setBaseContentView(this.setLayout());
        // Binding comes after the subclass layout is inserted, so that its views can be found.
        unbinder = ButterKnife.bind(this);
        if (getClass().isAnnotationPresent(Marker.class)) {
            EventBus.getDefault().register(this);
        }

        // Title views are resolved before initView, so a subclass can call setTitle or hideTitle
        // from initView.
        this.findViews();
        this.bindClickListeners();
        this.initView();
        this.initData();
        this.setListeners();
    }

    protected abstract void initData();

    protected abstract void initView();

    public BaseActivity getActivity() {
        return this;
    }

    protected abstract boolean isLightStatusBar();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finish still pending for this screen must not close another one later.
        handler.removeCallbacksAndMessages(null);
        hideKeyBoard();
        // ImmersionBar 3.x releases its state for this activity by itself when the activity is destroyed.
        AppActivityManager.getInstance().removeActivity(this);
        unbinder.unbind();

        if (getClass().isAnnotationPresent(Marker.class)) {
            EventBus.getDefault().unregister(this);
        }

        // Handed to the leak watcher only after every reference above is released.
        BaseApplication.getRefWatcher(this).watch(this);
        hideLoading();
    }

    public abstract int setLayout();

    /**
     * The layout is inflated without a parent, so the fill-parent params given here decide its
     * size. FILL_PARENT is the deprecated name for MATCH_PARENT, which explains the suppression.
     */
    @SuppressWarnings("deprecation")
    public void setBaseContentView(int layoutId) {
        FrameLayout content = this.findViewById(R.id.base_body);
        View v = this.getLayoutInflater().inflate(layoutId, null);
        this.hideKeyBoard();
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        content.addView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
    }

    abstract protected void setListeners();

    /**
     * The argument is not read; this only shows the customer icon and sends its clicks to onClick,
     * which runs the iv_customer case.
     */
    public void setBaseRightIcon(BaseRightIcon one) {
        customerIcon.setVisibility(View.VISIBLE);
        customerIcon.setOnClickListener(this);
    }

    /**
     * A resId of 0 keeps whatever image the layout already gives the icon.
     */
    public void setBaseRightIcon(int resId, RightIconClickListener listener) {
        this.rightIconListener = listener;
        if (resId != 0) {
            rightIcon.setImageResource(resId);
        }
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(this);
    }


    /**
     * The listener is stored before the view becomes clickable, so onClick finds it set.
     */
    public void setBaseRightText(String text, RightTextClickListener listener) {
        this.rightTextListener = listener;
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
    }


    public interface BaseRightIcon {
    }

    public interface RightIconClickListener {
        void onRightIconClick();
    }

    public interface RightTextClickListener {
        void onRightTextClick();
    }

    public void setRightText() {

    }


    /**
     * Writes into the shell's tv_title; a String argument picks this overload over Activity's own
     * setTitle.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleBarBgColor(int colorResId) {
        titleBar.setBackgroundColor(getResources().getColor(colorResId));
    }

    /**
     * Overrides Activity.setTitleColor, but takes a color resource id and resolves it, instead of
     * taking a color value.
     */
    @Override
    public void setTitleColor(int colorResId) {
        titleView.setTextColor(getResources().getColor(colorResId));
    }

    public void showBack() {
        backIcon.setVisibility(View.VISIBLE);
    }

    public void showCustomer() {
        customerIcon.setVisibility(View.VISIBLE);
    }

    public void showLoading() {

        loadingDialog = LoadingDialogHelper.show(this, "加载中...");
    }

    public void showTitle() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void showToast(String content) {
        ToastUtil.show(this, content);
    }

    /**
     * Chains to startActivity(Class, Bundle) with a null bundle, so no extras are added.
     */
    public void startActivity(Class<?> _class) {
        startActivity(_class, null);
    }

    public void startActivityForResult(Class<?> _class, int requestCode) {
        startActivityForResult(_class, null, requestCode);
    }

    /**
     * Builds an explicit Intent for the class and copies extras only when a bundle is given.
     */
    public void startActivity(Class<?> _class, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, _class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Same intent building as startActivity(Class, Bundle); the result arrives in onActivityResult
     * with requestCode.
     */
    public void startActivityForResult(Class<?> _class, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, _class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * This overload attaches no click listener, so the text is shown but clicks on it do not reach
     * onClick.
     */
    public void setBaseRightText(String content) {
        rightTextView.setText(content);
        rightTextView.setVisibility(View.VISIBLE);
    }
}
