/*
 * A titleless confirmation dialog built from pop_logout; the owner sets a listener and then calls
 * showPopup.
 */
package com.teldavo.jiekuan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.teldavo.jiekuan.R;

/**
 * Asks whether to log out: 确定 calls the listener (which dismisses it), 取消 just closes it.
 */
public class LogoutPop extends Dialog {
    private LogoutListener logoutListener;

    public LogoutPop(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_logout);
        // The listener is read at tap time, so it may be set after construction but must be set
        // before 确定 is tapped; the dialog does not close itself here.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> logoutListener.logout());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setLogoutListener(LogoutListener listener) {
        this.logoutListener = listener;
    }

    public void showPopup() {
        show();
    }

    public interface LogoutListener {
        void logout();
    }
}
