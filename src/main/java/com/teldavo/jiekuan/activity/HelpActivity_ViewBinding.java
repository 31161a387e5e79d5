/*
 * Connects HelpActivity to its layout. The constructor looks up eight views by id, stores each in
 * the matching activity field, and gives six of them a debounced click listener that forwards to
 * onViewClicked; the recycler list and helpPhone get no listener. unbind undoes both halves: it
 * clears the activity's fields and then detaches and forgets the six clickable views.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private HelpActivity target;

  /**
   * The clickable views are also kept here, apart from the activity fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View helpCustomerView;
  private View focusWeChatView;
  private View aboutBorrowView;
  private View aboutRepayView;
  private View aboutOtherView;
  private View bottomNumberView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.help_customer, "field 'helpCustomer' and method 'onViewClicked'");
    target.helpCustomer = Utils.castView(view, R.id.help_customer, "field 'helpCustomer'", TextView.class);
    helpCustomerView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs; doClick uses the
    // constructor's target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_weChat, "field 'focusWeChat' and method 'onViewClicked'");
    target.focusWeChat = Utils.castView(view, R.id.focus_weChat, "field 'focusWeChat'", TextView.class);
    focusWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_borrow, "field 'aboutBorrow' and method 'onViewClicked'");
    target.aboutBorrow = Utils.castView(view, R.id.about_borrow, "field 'aboutBorrow'", TextView.class);
    aboutBorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_repay, "field 'aboutRepay' and method 'onViewClicked'");
    target.aboutRepay = Utils.castView(view, R.id.about_repay, "field 'aboutRepay'", TextView.class);
    aboutRepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_other, "field 'aboutOther' and method 'onViewClicked'");
    target.aboutOther = Utils.castView(view, R.id.about_other, "field 'aboutOther'", TextView.class);
    aboutOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views take no click, so each is looked up and cast in one call.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_center_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.helpPhone = Utils.findRequiredViewAsType(source, R.id.help_phone, "field 'helpPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_number, "field 'bottomNumber' and method 'onViewClicked'");
    target.bottomNumber = Utils.castView(view, R.id.bottom_number, "field 'bottomNumber'", LinearLayout.class);
    bottomNumberView = view;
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
    HelpActivity target = this.target;
    // Calling unbind a second time throws here; @CallSuper above requires any overriding subclass
    // to reach this body.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpCustomer = null;
    target.focusWeChat = null;
    target.aboutBorrow = null;
    target.aboutRepay = null;
    target.aboutOther = null;
    target.mRecyclerView = null;
    target.helpPhone = null;
    target.bottomNumber = null;

    // Removing the listeners drops their references to the activity, since each listener reaches
    // the activity through the captured target.
    helpCustomerView.setOnClickListener(null);
    helpCustomerView = null;
    focusWeChatView.setOnClickListener(null);
    focusWeChatView = null;
    aboutBorrowView.setOnClickListener(null);
    aboutBorrowView = null;
    aboutRepayView.setOnClickListener(null);
    aboutRepayView = null;
    aboutOtherView.setOnClickListener(null);
    aboutOtherView = null;
    bottomNumberView.setOnClickListener(null);
    bottomNumberView = null;
  }
}
