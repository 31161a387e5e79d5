/*
 * Single-method callback that signals a click with no arguments.
 */
package com.teldavo.jiekuan.callback;

public interface ClickCallback {
    void onClickListener();
}
