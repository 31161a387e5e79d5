/*
 * Connects SmallAmountActivity's annotated fields to views looked up by id in source and routes
 * taps on the back and customer icons to its onViewClicked. The constructor fills all six fields,
 * and Utils throws if a required view is missing or of the wrong type. unbind reverses this by
 * nulling the fields and detaching both click listeners, and it may run only once.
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

public class SmallAmountActivity_ViewBinding implements Unbinder {
    private SmallAmountActivity target;

    /**
     * Both clickable views are kept so that unbind can remove the listeners set on them.
     */
    private View ivBackView;
    private View ivCustomerView;

    @UiThread
    public SmallAmountActivity_ViewBinding(final SmallAmountActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rvLarge = Utils.findRequiredViewAsType(source, R.id.rv_credit, "field 'rvLarge'", RecyclerView.class);
        // findRequiredView looks the view up by id, then castView casts it; both get a description
        // used in error messages.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls onViewClicked once.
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
        SmallAmountActivity target = this.target;
        // target is nulled on the first unbind, so a second call finds it null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.rvLarge = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivCustomer = null;
        target.ivBg = null;

        // Clears the listeners so the views no longer hold the anonymous classes, which reference
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCustomerView.setOnClickListener(null);
        ivCustomerView = null;
    }
}
