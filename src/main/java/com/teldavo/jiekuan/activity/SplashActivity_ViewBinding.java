/*
 * Binds SplashActivity's name and logo fields to the views with ids tv_app_name and iv_launch_logo
 * in source, throwing if either is missing or of another type. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'name'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.iv_launch_logo, "field 'logo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.logo = null;
    }
}
