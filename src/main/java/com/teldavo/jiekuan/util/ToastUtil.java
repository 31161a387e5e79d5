/*
 * Shows every toast through one shared Toast, so a new message replaces the one on screen instead
 * of queueing behind it.
 */
package com.teldavo.jiekuan.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    static Toast toast;

    public static void show(Context context, CharSequence text) {
        showWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(duration);
            toast.show();
            return;
        }
        // The first call's context creates the reused Toast, and later contexts are ignored.
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
