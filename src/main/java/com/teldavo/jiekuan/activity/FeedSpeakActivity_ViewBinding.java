/*
 * ButterKnife binding for FeedSpeakActivity. It assigns the required text field and submit button
 * to the activity's fields and wires a debounced click on the submit button to onViewClicked.
 * unbind clears both fields and the listener and throws IllegalStateException if called a second
 * time.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class FeedSpeakActivity_ViewBinding implements Unbinder {
  private FeedSpeakActivity target;

  /**
   * Kept so unbind can detach the click listener from the submit view.
   */
  private View submitView;

  @UiThread
  public FeedSpeakActivity_ViewBinding(final FeedSpeakActivity target, View source) {
    this.target = target;

    View view;
    target.etSpeakText = Utils.findRequiredViewAsType(source, R.id.et_speak_text, "field 'etSpeakText'", EditText.class);
    // The description string names both the field and the click method that ButterKnife reports if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedSpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSpeakText = null;
    target.tvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
