package com.teldavo.jiekuan.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows and hides the "loading" dialog of BaseActivity.
 */
public class LoadingDialogHelper {

    public static Dialog show(Context context, String message) {
        // No title. The dialog shows at once, and the caller keeps what is returned to pass to
        // dismiss.
        return ProgressDialog.show(context, null, message);
    }

    /**
     * dialog may be null (nothing was shown) or already closed.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
