/*
 * Connects SettingActivity to its layout. It binds three TextViews to the activity's fields and
 * gives each a debouncing listener that forwards taps to onViewClicked. unbind clears those fields
 * and listeners, and throws if it is called a second time.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These three views are kept so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View viewLogout;

  private View viewProtocol1;

  private View viewProtocol2;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast to fill the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_set_logout, "field 'tvOutLogin' and method 'onViewClicked'");
    target.tvOutLogin = Utils.castView(view, R.id.tv_set_logout, "field 'tvOutLogin'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "field 'tvProtocol1' and method 'onViewClicked'");
    target.tvProtocol1 = Utils.castView(view, R.id.tv_protocol1, "field 'tvProtocol1'", TextView.class);
    viewProtocol1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "field 'tvProtocol2' and method 'onViewClicked'");
    target.tvProtocol2 = Utils.castView(view, R.id.tv_protocol2, "field 'tvProtocol2'", TextView.class);
    viewProtocol2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target becomes null on the first call, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutLogin = null;
    target.tvProtocol1 = null;
    target.tvProtocol2 = null;

    // Removing the listeners drops their reference to the activity.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewProtocol1.setOnClickListener(null);
    viewProtocol1 = null;
    viewProtocol2.setOnClickListener(null);
    viewProtocol2 = null;
  }
}
