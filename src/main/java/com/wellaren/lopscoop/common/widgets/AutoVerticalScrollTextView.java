package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line announcement bar: shows the lines of its list one after another, each for the still
 * time, scrolling the next one in from below.
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Bound to the main looper, so the runnable always changes the text on the UI thread,
     * whichever thread calls startScroll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> list = new ArrayList<>();
    private int index = 0;
    /**
     * In milliseconds. Defaults give a change every 3300 ms once scrolling runs.
     */
    private int stillTime = 3000;
    private int animTime = 300;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (list.isEmpty()) {
                return;
            }
            // Wraps to the first line, e.g. with 3 lines index 2 goes to 0.
            index = (index + 1) % list.size();
            setText(list.get(index));
            // After the first change, lines change every stillTime + animTime, e.g. 3000 + 300 =
            // 3300 ms. The first wait is stillTime only.
            handler.postDelayed(this, stillTime + animTime);
        }
    };

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        applyAnimations();
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public void setList(List<String> list) {
        // The caller's list is held, not copied, so later changes to it show up here. Null becomes
        // an empty list.
        this.list = list == null ? new ArrayList<String>() : list;
        index = 0;
        // Shows the first line with no animation. A running scroll keeps its timing; call
        // startScroll to restart it.
        setCurrentText(this.list.isEmpty() ? "" : this.list.get(0));
    }

    public void setTextStillTime(int stillTime) {
        // Takes effect from the next scheduled change.
        this.stillTime = stillTime;
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
        // Durations are fixed when the animations are built, so they are rebuilt here.
        applyAnimations();
    }

    public void startScroll() {
        // Removing first keeps repeated calls from stacking runnables, which would make the lines
        // change faster.
        handler.removeCallbacks(next);
        // With zero or one line there is nothing to scroll, so nothing is scheduled.
        if (list.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void start() {
        startScroll();
    }

    /** The line on screen now, "" when there is none. */
    public String getTextStr() {
        return list.isEmpty() ? "" : list.get(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler holds no work for a detached view. After reattaching,
        // startScroll must be called again.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void applyAnimations() {
        // The new line enters from one full height below. The old one leaves one full height
        // upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        in.setDuration(animTime);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }
}
