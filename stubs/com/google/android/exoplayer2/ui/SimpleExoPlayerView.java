// Stand-in for the app's customised ExoPlayer 2 SimpleExoPlayerView: shows no video; it holds the
// player and a control bar (title and full-screen button) that a click shows or hides when the
// controller is in use.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private final LinearLayout controller;
    private final TextView exoTitle;
    private final ImageView fullButton;
    private SimpleExoPlayer player;
    private boolean useController = true;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        controller = new LinearLayout(context);
        controller.setGravity(Gravity.CENTER_VERTICAL);
        exoTitle = new TextView(context);
        exoTitle.setTextColor(Color.WHITE);
        controller.addView(exoTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullButton = new ImageView(context);
        fullButton.setImageResource(android.R.drawable.ic_menu_crop);
        controller.addView(fullButton);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        controller.setVisibility(useController ? View.VISIBLE : View.GONE);
    }

    /** No artwork is ever shown. */
    public void setUseArtwork(boolean useArtwork) {
    }

    public void hideController() {
        controller.setVisibility(View.GONE);
    }

    public ImageView getFullButton() {
        return fullButton;
    }

    public TextView getExoTitle() {
        return exoTitle;
    }

    @Override
    public boolean performClick() {
        if (useController) {
            controller.setVisibility(controller.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        return super.performClick();
    }
}
