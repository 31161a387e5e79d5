/*
 * Binds the activity's progress bar and X5 WebView fields to their layout views, and clears them
 * again on unbind.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.teldavo.jiekuan.R;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_loading, "field 'mProgressBar'", ProgressBar.class);
    target.x5Web = Utils.findRequiredViewAsType(source, R.id.x5_web, "field 'x5Web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.x5Web = null;
  }
}
