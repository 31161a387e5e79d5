package com.teldavo.jiekuan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.teldavo.jiekuan.R;

/**
 * The user agreement popup shown on the splash screen: 同意 and 不同意 call their listeners, and
 * the caller dismisses it. It can't be closed any other way.
 */
public class ProtocolPop extends Dialog {
    private AgreeClickListener agreeClickListener;
    private DisagreeClickListener disagreeClickListener;

    public ProtocolPop(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_protocol);
        // Back and taps outside do nothing.
        setCancelable(false);
        // Set both listeners before show: a tap on a button whose listener is unset throws a
        // NullPointerException.
        findViewById(R.id.tv_agree).setOnClickListener(v -> agreeClickListener.onAgreeClick());
        findViewById(R.id.tv_disagree).setOnClickListener(v -> disagreeClickListener.onDisagreeClick());
    }

    public void setAgreeClickListener(AgreeClickListener listener) {
        this.agreeClickListener = listener;
    }

    public void setDisagreeClickListener(DisagreeClickListener listener) {
        this.disagreeClickListener = listener;
    }

    public interface AgreeClickListener {
        void onAgreeClick();
    }

    public interface DisagreeClickListener {
        void onDisagreeClick();
    }
}
