/*
 * Connects LargeAmountActivity to the shared home-list layout: it looks up six views by id into
 * the activity's fields and gives the back and customer-service icons debounced listeners that
 * call onViewClicked. unbind clears the six fields, then detaches and forgets the two clickable
 * views; a second unbind throws.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavo.jiekuan.R;

public class LargeAmountActivity_ViewBinding implements Unbinder {
  private LargeAmountActivity target;

  /**
   * Kept apart from the activity fields so unbind can remove their listeners after nulling those
   * fields.
   */
  private View ivBackView;
  private View ivCustomerView;

  @UiThread
  public LargeAmountActivity_ViewBinding(LargeAmountActivity target, View source) {
    this.target = target;

    // The refresh layout and recycler list are bound here; initData and setListeners use both.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvLarge = Utils.findRequiredViewAsType(source, R.id.rv_credit, "field 'rvLarge'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both listeners forward to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
    target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", ImageView.class);
    ivCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvLarge = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCustomer = null;
    target.ivBg = null;

    // Listeners are removed last, through the saved views, since the activity fields are already
    // null by then.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCustomerView.setOnClickListener(null);
    ivCustomerView = null;
  }
}
