/*
 * ButterKnife binding for CreditCardActivity. The constructor looks up each required view by id in
 * the given root, stores it in the activity's matching field, and attaches debounced click
 * listeners to the back and customer icons that both call onViewClicked. unbind nulls those fields
 * and removes the listeners; it can run only once, and a second call throws IllegalStateException.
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

public class CreditCardActivity_ViewBinding implements Unbinder {
  private CreditCardActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View backView;
  private View customerView;

  @UiThread
  public CreditCardActivity_ViewBinding(final CreditCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing or has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_credit, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
    target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", ImageView.class);
    customerView = view;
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
    CreditCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.mRefreshLayout = null;
    target.rvProducts = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCustomer = null;
    target.ivBg = null;

    backView.setOnClickListener(null);
    backView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
