/*
 * A single-line text view that scrolls its content left by 5 px every 15 ms, using itself as a
 * Runnable posted to itself. It reports two moments to a MarqueeListener. After the first draw of
 * new text, onMarqueeStop fires if the text is wider than the view. onMarqueeStart fires once the
 * content has scrolled a full text width. Setting text stops the scroll, resets the position and
 * forces a new width check.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义走马灯的view
 */

public class MarqueeTextView extends AppCompatTextView implements Runnable {

    /**
     * Decreases as the text scrolls; the horizontal scroll is its negation.
     */
    private int scrollPosition;

    private int textWidth;

    private boolean stopped = false;

    MarqueeListener marqueeListener;

    /**
     * Makes the width check in onDraw run only once per text.
     */
    private boolean measured = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) {
            getTextWidth();
            measured = true;
        }
    }

    /**
     * Measures with the view's current paint, so the text size must already be set. Text that fits
     * the width triggers nothing and is not scrolled.
     */
    private void getTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);
        if (textWidth > getWidth()) {
            notifyScrollEnd();
        }
    }

    /**
     * 重写setText方法，当设置文字时，停止滚动，重置滚动位置，并重新测量
     *
     * @param text
     * @param type
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        resetScroll();
        stopScroll();
        measured = false;
    }

    private void notifyScrollEnd() {
        if (marqueeListener != null) {
            marqueeListener.onMarqueeStop();
        }
    }


    public void startScroll() {
        stopped = false;
        // Removing any pending post first keeps a single scroll chain, even if this is called
        // twice.
        removeCallbacks(this);
        post(this);
    }

    public void stopScroll() {
        // A pending run still performs one more step, then stops reposting.
        stopped = true;
    }

    /**
     * 重置滚动位置
     */
    public void resetScroll() {
        scrollPosition = 0;
        scrollTo(0, 0);
    }

    @Override
    public void run() {
        // Example: text 300 px wide reaches a scroll of 300 after 60 steps, at least 900 ms.
        scrollPosition -= 5;
        scrollTo(-scrollPosition, 0);
        if (!stopped) {
            /**
             * 如果文字滚出显示区域，则重新滚动到起始位置
             */
            if (getScrollX() >= textWidth) {
                if (marqueeListener != null) {
                    marqueeListener.onMarqueeStart();
                }
                // The counter is reset but the view stays scrolled, and the chain ends here; the
                // next setText resets the scroll.
                scrollPosition = 0;
            } else {
                postDelayed(this, 15);
            }
        }
    }

    public void setMarqueeListener(MarqueeListener listener) {
        this.marqueeListener = listener;
    }

    public interface MarqueeListener {
        void onMarqueeStart();

        void onMarqueeStop();
    }
}
