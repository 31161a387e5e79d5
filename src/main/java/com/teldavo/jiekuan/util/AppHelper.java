/*
 * Gives static access to the application context, string resources and two values, memberId and
 * cellPhone, read from the "config" preferences through Prefs, which yields an empty string when a
 * key is unset.
 */
package com.teldavo.jiekuan.util;

import android.content.Context;
import android.content.res.Resources;

import com.teldavo.jiekuan.baseapp.BaseApplication;

public class AppHelper {
    public static Context getAppContext() {
        return BaseApplication.getInstance().getContext();
    }

    public static String getMemberId(Context context) {
        return Prefs.getInstance(context).getString("memberId");
    }

    public static String getCellPhone(Context context) {
        return Prefs.getInstance(context).getString("cellPhone");
    }

    private static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }
}
