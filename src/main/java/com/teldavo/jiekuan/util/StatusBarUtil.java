package com.teldavo.jiekuan.util;

import android.app.Activity;

import com.gyf.barlibrary.ImmersionBar;

public class StatusBarUtil {
    public static void setTransparentStatusBar(Activity activity) {
        // ImmersionBar builder calls; D() applies the settings and must stay last.
        ImmersionBar.with(activity)
                .Z()
                .W(true)
                .H(true)
                .D();
    }


    public static void setStatusBarColor(Activity mActivity, int color, boolean isStatusBarFontDark) {
        // color is passed to U(); the font darkness flag decides dark or light status bar text.
        ImmersionBar.with(mActivity)
                .W(isStatusBarFontDark)
                .q(true)
                .U(color)
                .H(true)
                .D();
    }
}
