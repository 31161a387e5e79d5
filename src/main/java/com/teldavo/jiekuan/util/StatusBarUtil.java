package com.teldavo.jiekuan.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtil {
    public static void setTransparentStatusBar(Activity activity) {
        // ImmersionBar builder calls; init() applies the settings and must stay last.
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }


    public static void setStatusBarColor(Activity activity, int color, boolean isStatusBarFontDark) {
        // color is passed to statusBarColor(); the font darkness flag decides dark or light status bar text.
        ImmersionBar.with(activity)
                .statusBarDarkFont(isStatusBarFontDark)
                .fitsSystemWindows(true)
                .statusBarColor(color)
                .keyboardEnable(true)
                .init();
    }
}
