// Stand-in for MarqueeView (com.sunfusheng:marqueeview), not served on Maven Central: a
// ViewFlipper of TextViews with the members the app calls, under their real names.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import java.util.List;

/**
 * Shows one line of text at a time and flips to the next every few seconds with the given in and
 * out animations; a tap on a line reports its position and TextView.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Fixed here; the real view reads its interval and text style from XML attributes, which this
     * stub ignores.
     */
    private static final int FLIP_INTERVAL = 3000;

    private OnItemClickListener onItemClickListener;
    /**
     * The flipping is timed here rather than by ViewFlipper, whose timer also waits for the
     * window to report itself visible; a line only flips while the view is shown.
     */
    private boolean flipping;
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (isShown() && getChildCount() > 1) {
                showNext();
            }
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startFlipping() {
        flipping = true;
        removeCallbacks(flipTask);
        postDelayed(flipTask, FLIP_INTERVAL);
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        removeCallbacks(flipTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipTask);
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the lines with notices and starts flipping when there is more than one.
     */
    public void startWithList(List<? extends CharSequence> notices, @AnimRes int inAnimResId,
                              @AnimRes int outAnimResId) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        if (notices == null || notices.isEmpty()) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(notices.get(i), i));
        }
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
