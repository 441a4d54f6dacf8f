/*
 * A horizontal bar with an icon and a single-line MarqueeTextView that shows the notes in noteList
 * one at a time. Through scrollAnimator, each note slides up into view, holds, and slides out,
 * after which the next note is shown, wrapping to the first. If the text is wider than the view,
 * MarqueeTextView calls onMarqueeStop, which cancels that animator and slides the text in for a
 * horizontal scroll. When the text has scrolled fully past, onMarqueeStart slides it out and moves
 * on to the next note. The cycle restarts on attach, and the animator is stopped on detach.
 */
package com.wellaren.lopscoop.common.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.R;
import com.wellaren.util.display.DensityUtil;

import java.util.List;

public class MarqueeTextLayout extends LinearLayout implements MarqueeTextView.MarqueeListener {

    private ImageView noteImage;

    private MarqueeTextView marqueeView;

    /**
     * A resource id of −1 means no image and hides the icon.
     */
    private final int emptyValue = -1;

    private ObjectAnimator scrollAnimator;

    /**
     * Set by onAnimationCancel when onMarqueeStop cancels scrollAnimator, so the end callback that
     * follows the cancel does not also advance noteIndex. It is cleared when a horizontal scroll
     * completes.
     */
    private boolean cancelled;

    private List<String> noteList;

    private int textSize = 14;

    /**
     * Length of the full in-hold-out cycle in milliseconds. The separate slide-in and slide-out
     * animations each take half, which is 1500 ms at the default.
     */
    private int duration = 3000;

    private int mode;

    /**
     * Index into noteList of the note on screen; it advances after each note and wraps to 0.
     */
    int noteIndex = 0;

    public MarqueeTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public MarqueeTextLayout(Context context) {
        this(context, null);
    }

    public MarqueeTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs) {
        // The child views are created first, because the attribute handling below sets the image,
        // text size and text on them.
        initViews();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeTextLayout);
            // Text size falls back to 14 px.
            int image = a.getResourceId(R.styleable.MarqueeTextLayout_marquee_image, emptyValue);
            setNoteImage(image);
            mode = a.getInt(R.styleable.MarqueeTextLayout_marquee_mode, emptyValue);

            textSize = a.getDimensionPixelSize(R.styleable.MarqueeTextLayout_marquee_text_size, textSize);
            // Applied in COMPLEX_UNIT_PX because getDimensionPixelSize already returned pixels.
            marqueeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            String text = a.getString(R.styleable.MarqueeTextLayout_marquee_text);
            if (text != null) {
                setText(text);
            }
            a.recycle();
        }
    }

    private void initViews() {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);

        noteImage = new ImageView(getContext());
        marqueeView = new MarqueeTextView(getContext());

        int padding = DensityUtil.dpToPx(this.getContext(),3f);
        int margin = DensityUtil.dpToPx(this.getContext(),6f);
        DensityUtil.dpToPx(this.getContext(),10f);

        noteImage.setPadding(padding,padding,padding,padding);
        marqueeView.setSingleLine();
        marqueeView.setMarqueeListener(this);

        addView(noteImage);
        addView(marqueeView);

        // The params exist only after addView, which gives the child LinearLayout params; they are
        // adjusted and set back. The 3 dp padding doubles as the top and bottom margin, and 6 dp
        // is used as the side margins.
        LinearLayout.LayoutParams marqueeViewParams = (LayoutParams) marqueeView.getLayoutParams();
        marqueeViewParams.weight = -1;
        marqueeViewParams.height = LayoutParams.WRAP_CONTENT;
        marqueeViewParams.leftMargin = margin;
        marqueeViewParams.rightMargin = margin;
        marqueeViewParams.topMargin = padding;
        marqueeViewParams.bottomMargin = padding;
        marqueeView.setLayoutParams(marqueeViewParams);

    }

    public void setNoteImage(int noteImage) {
        if (noteImage == emptyValue) {
            this.noteImage.setVisibility(GONE);
        } else {
            this.noteImage.setVisibility(VISIBLE);
            this.noteImage.setImageResource(noteImage);
        }
    }

    /**
     * Every call restarts the full cycle. It sets the text in a fixed orange and shows the bell
     * icon in place of any attribute image. It then calls marqueeScroll, which first stops the
     * previous animator.
     */
    private void setText(String text) {
        if (text != null) {
            if (marqueeView == null) {
                marqueeView = new MarqueeTextView(getContext());
            }
            invalidate();
            marqueeView.setText(text);
            /**
             * 设置颜色
             */
            marqueeView.setTextColor(Color.parseColor("#ff701b"));
            setNoteImage(R.mipmap.my_bell);
            marqueeScroll(marqueeView);
        }
    }

    private void slideIn(final View view) {
        // Moves the text from half the height below its place up to 0 over duration/2. When that
        // ends, the horizontal scroll starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", getBottomY(), 0).setDuration(duration / 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                marqueeView.startScroll();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Moves the text up to 30 px beyond half the height over duration/2. It then shows the next
     * note, wrapping to index 0, unless the view has left the window by then.
     */
    private void slideOutAndNext(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -(getBottomY() + 30)).setDuration(duration / 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isAttachedToWindow()) {
                    return;
                }
                noteIndex++;
                if (noteList != null) {
                    if (noteIndex >= noteList.size()) {
                        noteIndex = 0;
                    }
                    setText(noteList.get(noteIndex));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void marqueeScroll(final View view) {

        // The first note leaves by half the height; later notes go 30 px further.
        int bt = 0;
        if (this.noteIndex == 0) {
            bt = -getBottomY();
        } else {
            bt = -(getBottomY() + 30);
        }
        stopScrollAnimator();
        // Five values spread over the duration give four 750 ms legs at the default 3000: slide in
        // from half height, hold at 0 for 1500 ms, then slide out to bt. Example: a height of 40
        // gives 20 → 0 → 0 → 0 → −50 for a note after the first.
        scrollAnimator = ObjectAnimator.ofFloat(view, "translationY", getBottomY(), 0, 0, 0, bt).setDuration(duration);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.start();
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a natural end advances here. After onMarqueeStop has cancelled this
                // animator, the note advances through slideOutAndNext instead.
                if (!cancelled) {
                    noteIndex++;
                    if (noteList != null) {
                        if (noteIndex >= noteList.size()) {
                            noteIndex = 0;
                        }
                        setText(noteList.get(noteIndex));
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void stopScrollAnimator() {
        if (scrollAnimator != null) {
            // Listeners are removed before cancelling, so the old animator's cancel and end
            // callbacks neither set cancelled nor advance the note.
            scrollAnimator.removeAllListeners();
            scrollAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-shows the current note, which restarts the cycle that onDetachedFromWindow stopped.
        if (noteList != null && noteIndex < noteList.size()) {
            setText(noteList.get(noteIndex));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScrollAnimator();
        super.onDetachedFromWindow();
    }

    private int getBottomY() {
        // The slide distance is half the height. It is 0 before layout, so animations started then
        // move nothing.
        return getHeight() / 2;
    }

    public void setNoteList(List<String> noteList) {
        this.noteList = noteList;
        // Shows element 0 at once; a null or empty list leaves the current text in place.
        if (this.noteList != null && this.noteList.size() > 0) {
            setText(this.noteList.get(0));
        }
    }

    public List<String> getmNoteList() {
        return noteList;
    }

    @Override
    public void onMarqueeStart() {
        // Called after the text has scrolled a full text width to the left; it slides the text out
        // and then shows the next note.
        slideOutAndNext(marqueeView);
        cancelled = false;
    }

    @Override
    public void onMarqueeStop() {
        // Called when the text is wider than the view, and expects scrollAnimator from an earlier
        // setText. Cancelling it sets cancelled, so its end does not advance the note. slideIn
        // then recentres the text and starts the horizontal scroll.
        scrollAnimator.cancel();
        slideIn(marqueeView);
    }
}
