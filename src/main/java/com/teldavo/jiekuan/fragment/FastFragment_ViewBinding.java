/*
 * Butter Knife binder for FastFragment. The constructor finds the list and refresh views by id in
 * the given root and writes them into the fragment's fields, failing when an id is absent or of
 * another type. unbind nulls both fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.teldavo.jiekuan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavo.jiekuan.R;

public class FastFragment_ViewBinding implements Unbinder {
    private FastFragment target;

    @UiThread
    public FastFragment_ViewBinding(FastFragment target, View source) {
        this.target = target;

        target.rvFast = Utils.findRequiredViewAsType(source, R.id.rv_fast, "field 'rvFast'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFast = null;
        target.refreshLayout = null;
    }
}
