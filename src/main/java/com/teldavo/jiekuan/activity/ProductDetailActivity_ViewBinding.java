/*
 * Connects ProductDetailActivity's bound fields to the views in its layout and routes taps on
 * tv_apply to onViewClicked. The constructor looks up each id in the source view and assigns it to
 * the matching field, failing at bind time with the quoted field description if a view is missing
 * or has the wrong type. unbind reverses this: it clears the fields and the click listener and can
 * run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private ProductDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View viewTvApply;

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvLoanQuota = Utils.findRequiredViewAsType(source, R.id.tv_loan_quota, "field 'tvLoanQuota'", TextView.class);
        target.tvLoanQuotaText = Utils.findRequiredViewAsType(source, R.id.tv_loan_quota_text, "field 'tvLoanQuotaText'", TextView.class);
        target.tvLoanTerm = Utils.findRequiredViewAsType(source, R.id.tv_loan_term, "field 'tvLoanTerm'", TextView.class);
        target.tvLoanTermText = Utils.findRequiredViewAsType(source, R.id.tv_loan_term_text, "field 'tvLoanTermText'", TextView.class);
        target.ivProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'ivProductLogo'", CircleImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductRate = Utils.findRequiredViewAsType(source, R.id.tv_product_rate, "field 'tvProductRate'", TextView.class);
        target.tvProductTime = Utils.findRequiredViewAsType(source, R.id.tv_product_time, "field 'tvProductTime'", TextView.class);
        target.llProductMsg = Utils.findRequiredViewAsType(source, R.id.ll_product_msg, "field 'llProductMsg'", LinearLayout.class);
        target.tvApplyText = Utils.findRequiredViewAsType(source, R.id.tv_apply_text, "field 'tvApplyText'", TextView.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.tvAuditText = Utils.findRequiredViewAsType(source, R.id.tv_audit_text, "field 'tvAuditText'", TextView.class);
        target.tvAudit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvAudit'", TextView.class);
        target.tvPlatformText = Utils.findRequiredViewAsType(source, R.id.tv_platform_text, "field 'tvPlatformText'", TextView.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        // tv_apply is looked up once as a plain View so the same instance serves both the field
        // cast and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        viewTvApply = view;
        // DebouncingOnClickListener drops clicks that come right after an accepted one, so a fast
        // double tap starts only one data-authentication check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the clearing below can still reach the
        // activity.
        ProductDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLoanQuota = null;
        target.tvLoanQuotaText = null;
        target.tvLoanTerm = null;
        target.tvLoanTermText = null;
        target.ivProductLogo = null;
        target.tvProductName = null;
        target.tvProductRate = null;
        target.tvProductTime = null;
        target.llProductMsg = null;
        target.tvApplyText = null;
        target.rvTag = null;
        target.tvAuditText = null;
        target.tvAudit = null;
        target.tvPlatformText = null;
        target.tvPlatform = null;
        target.tvApply = null;

        // The listener captures the activity, so removing it stops the view from keeping the
        // activity reachable after unbind.
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
    }
}
