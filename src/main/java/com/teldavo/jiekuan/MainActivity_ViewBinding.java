package com.teldavo.jiekuan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * Binds MainActivity views and routes centre icon clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View centerIconView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.flReplace = c_2.c(source, R.id.fl_replace, "field 'flReplace'", FrameLayout.class);
        target.bnve = c_2.c(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
        // The view is fetched once and reused for both the field cast and the click listener.
        view = c_2.b(source, R.id.iv_center_icon, "field 'ivCenter' and method 'onViewClicked'");
        target.ivCenter = c_2.a(view, R.id.iv_center_icon, "field 'ivCenter'", ImageView.class);
        centerIconView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flReplace = null;
        target.bnve = null;
        target.ivCenter = null;

        // The listener holds the activity, so it is cleared to release that reference.
        centerIconView.setOnClickListener(null);
        centerIconView = null;
    }
}
