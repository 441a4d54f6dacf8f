// Stand-in for the swipe captcha view: an image with a square gap at a random place; the user slides
// a piece (setCurrentSwipeValue) along it, and matchCaptcha checks that the piece sits on the gap,
// within a small deviation.
package com.kelly.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class SwipeCaptchaView extends ImageView {
    private static final Random RANDOM = new Random();
    private final Paint gapPaint = new Paint();
    private final Paint piecePaint = new Paint();
    private final float matchDeviation;
    private OnCaptchaMatchCallback callback;
    /** Where the gap is, as a fraction of the slide range; negative until a captcha is made. */
    private float gapFraction = -1;
    private int swipeValue;

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView captchaView);

        void matchFailed(SwipeCaptchaView captchaView);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matchDeviation = 3 * getResources().getDisplayMetrics().density;
        gapPaint.setColor(Color.argb(160, 0, 0, 0));
        piecePaint.setColor(Color.argb(200, 255, 255, 255));
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.callback = callback;
    }

    /** Places the gap anew, in the right two thirds of the image, and puts the piece back at the start. */
    public void createCaptcha() {
        gapFraction = 1 / 3f + RANDOM.nextFloat() * 2 / 3f;
        resetCaptcha();
    }

    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceSize());
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.min(value, getMaxSwipeValue());
        invalidate();
    }

    public void matchCaptcha() {
        if (callback == null) {
            return;
        }
        if (gapFraction >= 0 && Math.abs(swipeValue - gapX()) <= matchDeviation) {
            callback.matchSuccess(this);
        } else {
            callback.matchFailed(this);
        }
    }

    private int pieceSize() {
        return getHeight() / 3;
    }

    private int gapX() {
        return Math.round(gapFraction * getMaxSwipeValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gapFraction < 0) {
            return;
        }
        int size = pieceSize();
        int top = (getHeight() - size) / 2;
        canvas.drawRect(gapX(), top, gapX() + size, top + size, gapPaint);
        canvas.drawRect(swipeValue, top, swipeValue + size, top + size, piecePaint);
    }
}
