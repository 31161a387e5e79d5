/*
 * Shows a two-page guide banner and leaves for RegisterAndLoginActivity. The user can leave by
 * tapping the second page or by flinging left on it. Tapping the first page moves the banner to
 * the second. onPageSelected keeps currentPage up to date, and the fling handler reads it. Every
 * touch first goes through dispatchTouchEvent into the gesture detector; when the detector
 * consumes a fling, the event is turned into a cancel before the views see it.
 */
package com.teldavo.jiekuan.activity;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.baseapp.AppActivityManager;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.banner_guide_foreground)
    BGABanner bannerGuideForeground;
    @BindView(R.id.tv_guide_skip)
    TextView tvGuideSkip;
    @BindView(R.id.btn_guide_enter)
    Button btnGuideEnter;

    /**
     * Index of the selected banner page, 0 or 1; only onPageSelected changes it.
     */
    private int currentPage = 0;
    /**
     * Smallest leftward fling distance in pixels that leaves the guide.
     */
    private int swipeThreshold;
    /**
     * Built in initView; dispatchTouchEvent and onTouchEvent call it without a null check, so it
     * must exist before the first touch.
     */
    public GestureDetector mGestureDetector;

    @Override
    public int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        hideTitle();
        tvGuideSkip.setVisibility(View.GONE);
        setupGestureDetector();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080-pixel-wide screen gives 1080 / 5 = 216 pixels.
        swipeThreshold = metrics.widthPixels / 5;
    }

    private void setupGestureDetector() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start x minus the end x is positive when the finger moved left. Example: 900
                // - 600 = 300, which is at least 216, so the guide is left; the velocity values
                // are ignored.
                if (currentPage == 1 && (e1.getRawX() - e2.getRawX()) >= swipeThreshold) {
                    startActivity(RegisterAndLoginActivity.class);
                    AppActivityManager.getInstance().finishTop();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setListeners() {
        bannerGuideForeground.setOnPageChangeListener(this);
        bannerGuideForeground.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
                // Tapping page 0 advances the banner; tapping page 1 leaves the guide, just as the
                // fling does.
                if (position == 0) {
                    banner.setCurrentItem(1);
                }
                if (position == 1) {
                    startActivity(RegisterAndLoginActivity.class);
                    AppActivityManager.getInstance().finishTop();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The two images become banner positions 0 and 1, which the click and fling handlers
        // compare against.
        BGALocalImageSize imageSize = new BGALocalImageSize(720, 1280, 360, 640);
        bannerGuideForeground.setData(imageSize, ImageView.ScaleType.CENTER_CROP,
                R.mipmap.img_guide_1,
                R.mipmap.img_guide_2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector.onTouchEvent(ev)) {
            // Rewriting the action to a cancel stops the banner from also treating the fling as a
            // tap or a scroll.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed also reach the detector here; its result is ignored, and
        // the base handling decides the return value.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
