/*
 * Binds MainActivity's container, navigation bar and center icon from the inflated view, and
 * routes clicks on the icon to onViewClicked through a debouncing listener. unbind nulls those
 * fields and detaches the listener, and a second call throws.
 */
package com.teldavo.jiekuan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been cleared.
     */
    private View centerIconView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.flReplace = Utils.findRequiredViewAsType(source, R.id.fl_replace, "field 'flReplace'", FrameLayout.class);
        target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
        // Fetched as a plain View because it serves both as the ivCenter field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenter' and method 'onViewClicked'");
        target.ivCenter = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenter'", ImageView.class);
        centerIconView = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call hit the check above and throw.
        this.target = null;

        target.flReplace = null;
        target.bnve = null;
        target.ivCenter = null;

        centerIconView.setOnClickListener(null);
        centerIconView = null;
    }
}
