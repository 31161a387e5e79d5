/*
 * Wires PopularFragment's five views from its layout into its fields and routes clicks on the
 * customer icon to onViewClicked through a debouncing listener. unbind nulls the same fields and
 * detaches that listener, and a non-null target marks the bindings as live, so unbind may run only
 * once.
 */
package com.teldavo.jiekuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavo.jiekuan.R;

public class PopularFragment_ViewBinding implements Unbinder {
    private PopularFragment target;

    private View customerView;

    @UiThread
    public PopularFragment_ViewBinding(final PopularFragment target, View source) {
        this.target = target;

        target.rvMouth = Utils.findRequiredViewAsType(source, R.id.rv_mouth, "field 'rvMouth'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The customer view is looked up once without a type, so the same View can be cast for the
        // field and kept for the listener. The message names both uses in case the id is missing.
        View view  = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
        target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", ImageView.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopularFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMouth = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.ivCustomer = null;
        target.rlTitleBar = null;

        // customerView was kept from the constructor so that the click listener, which holds
        // target, can be removed here.
        customerView.setOnClickListener(null);
        customerView = null;
    }
}
