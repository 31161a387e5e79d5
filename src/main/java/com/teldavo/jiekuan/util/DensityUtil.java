/*
 * Converts dp to pixels by screen density, adding 0.5 to round: 10dp at density 2.75 gives 28.
 */
package com.teldavo.jiekuan.util;

import com.teldavo.jiekuan.baseapp.BaseApplication;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
