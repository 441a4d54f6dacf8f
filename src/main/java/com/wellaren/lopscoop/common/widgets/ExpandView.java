/*
 * Inflates layout_expand into itself and shows or hides it with scale animations. expand makes the
 * frame visible before playing the open animation, while collapse plays the close animation and
 * sets the frame to GONE when it ends. The expanded flag turns a repeated expand or collapse into
 * a no-op.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.wellaren.lopscoop.R;

public class ExpandView extends FrameLayout {
    private Animation expandAnim;
    private Animation collapseAnim;
    /**
     * Starts false. setIsExpand changes only this flag, without touching visibility or animation,
     * so the caller must keep it in step with what is shown.
     */
    private boolean expanded;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    private void initAnimations() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand, this, true);
        expandAnim = AnimationUtils.loadAnimation(getContext(), R.anim.expend_scale_open);
        expandAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.VISIBLE);
            }
        });

        collapseAnim = AnimationUtils.loadAnimation(getContext(), R.anim.expend_scale_close);
        collapseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }
        });
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            // Stops any animation still running on this view before the close animation starts.
            clearAnimation();
            startAnimation(collapseAnim);
        }
    }

    public void expand() {
        if (!expanded) {
            expanded = true;
            clearAnimation();
            // Made visible first so the open animation can be seen; its end listener keeps the
            // view visible.
            setVisibility(View.VISIBLE);
            startAnimation(expandAnim);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setIsExpand(boolean isExpand){
        this.expanded = isExpand;
    }

}
