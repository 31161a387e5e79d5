/*
 * ButterKnife binding for FeedbackActivity. It assigns the speak label and the list to the
 * activity's fields and wires a debounced click on the label to onViewClicked. unbind clears both
 * fields and the label's listener and throws IllegalStateException if it runs a second time.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can detach the click listener from the speak label.
   */
  private View speakView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The speak label is looked up as a plain view first, because it is both a field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_speak, "field 'tvSpeak' and method 'onViewClicked'");
    target.tvSpeak = Utils.castView(view, R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    speakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rv_feed, "field 'rvFeed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeak = null;
    target.rvFeed = null;

    speakView.setOnClickListener(null);
    speakView = null;
  }
}
