/*
 * Binds AgreementActivity's agreement text view from the inflated view, and clears it on unbind. A
 * second unbind throws.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        // Throws at bind time if tv_agreement is missing or is not a TextView.
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_protocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind throw instead of clearing twice.
        this.target = null;

        target.tv_protocol = null;
    }
}
