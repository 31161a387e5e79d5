/*
 * Opens the soft keyboard for a given view.
 */
package com.teldavo.jiekuan.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    /**
     * 显示键盘
     *
     * @param view
     */
    public static void showKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Focus is requested first so that the input method attaches to this view before
            // showSoftInput asks for the keyboard.
            view.requestFocus(); // 请求焦点
            inputManager.showSoftInput(view, 0);
        }
    }
}
