/*
 * Binds nine views of MeFragment's layout (one ImageView, six RelativeLayouts and two TextViews)
 * to the fragment's fields, and sends clicks on eight of them to the fragment's single
 * onViewClicked handler. The constructor looks each view up by id, stores it on the target and,
 * for clickable ones, keeps a private reference that receives the listener. unbind undoes this: it
 * clears the target's fields, then detaches each listener and drops the kept view. A binding can
 * be cleared only once; a second unbind throws.
 */
package com.teldavo.jiekuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private MeFragment target;

  /**
   * The clickable views are kept here apart from the target's fields, so unbind can still reach
   * them to remove listeners after those fields are nulled.
   */
  private View topKfView;

  private View browseView;

  private View helpView;

  private View feedbackView;

  private View aboutUsView;

  private View qunView;

  private View settingView;

  private View outView;

  /**
   * source must contain every id used below. findRequiredView fails with the quoted description
   * when an id is missing, and castView fails when the view has another type.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped first, so the same reference can be cast into the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_top_kf, "field 'ivTopKf' and method 'onViewClicked'");
    target.ivTopKf = Utils.castView(view, R.id.iv_top_kf, "field 'ivTopKf'", ImageView.class);
    topKfView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an accepted one. Each
    // handler passes the clicked view on, so onViewClicked can tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhone takes no clicks, so it is fetched typed in one step and has no kept view.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_browse, "field 'rlBrowse' and method 'onViewClicked'");
    target.rlBrowse = Utils.castView(view, R.id.rl_browse, "field 'rlBrowse'", RelativeLayout.class);
    browseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qun, "field 'rlQun' and method 'onViewClicked'");
    target.rlQun = Utils.castView(view, R.id.rl_qun, "field 'rlQun'", RelativeLayout.class);
    qunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the fragment's fields can
    // still be cleared below; a repeated call finds null and throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopKf = null;
    target.tvPhone = null;
    target.rlBrowse = null;
    target.rlHelp = null;
    target.rlFeedback = null;
    target.rlAboutUs = null;
    target.rlQun = null;
    target.rlSetting = null;
    target.tvOut = null;

    // Removing the listeners matters because each anonymous handler holds the fragment, which
    // would otherwise stay reachable from the view tree.
    topKfView.setOnClickListener(null);
    topKfView = null;
    browseView.setOnClickListener(null);
    browseView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    qunView.setOnClickListener(null);
    qunView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    outView.setOnClickListener(null);
    outView = null;
  }
}
