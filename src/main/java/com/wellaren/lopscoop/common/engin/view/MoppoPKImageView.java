/*
 * Shows one side of a two-sided vote as a compound view: an image, a vertical progress bar, a
 * masking overlay, a winner badge and a percentage text, all inflated from its own layout. The
 * constructor inflates the layout, binds the child views, then reads styled attributes, in that
 * order because the attribute step writes into the bound progress bar and image view. setProgress
 * reveals the bar and slides it into place to show the given share. showVoteResult reveals the
 * overlay, toggles the badge and prints the share as a percentage.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;

import java.text.NumberFormat;

public class MoppoPKImageView extends RelativeLayout {
    private ImageView imageView;
    private ProgressBar progressBar;
    private boolean alignRight;
    private int imageResId;
    private View maskingView;
    private ImageView winImage;
    private TextView voteNumText;
    private boolean pending=false;
    public MoppoPKImageView(Context context) {
        this(context,null);
    }

    public MoppoPKImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public MoppoPKImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.interaction_pk_img_view,this,true);
        bindViews();
        // Must follow bindViews, since loadAttributes dereferences progressBar and imageView.
        loadAttributes(context,attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // The alignment flag defaults to true (right-aligned).
        TypedArray attributes=context.obtainStyledAttributes(attrs,R.styleable.moppoPKImageAttr);
        alignRight=attributes.getBoolean(R.styleable.moppoPKImageAttr_pk_align_right,true);
        // A resource id of 0 means the attribute was not given, so the image from the layout is
        // left untouched.
        imageResId=attributes.getResourceId(R.styleable.moppoPKImageAttr_pk_image,0);
        if(alignRight){
            // The alignment flag picks one of two progress drawables and, later in setProgress,
            // which parent edge the bar sticks to.
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.inter_progress_vertical));
        }else{
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.inter_progress_vertical_no));
        }
        if(imageResId!=0){
            imageView.setImageResource(imageResId);
        }
        // The bar stays hidden until setProgress is first called.
        progressBar.setVisibility(View.GONE);
        // recycle hands the TypedArray back to the framework, so it must come after every read
        // above.
        attributes.recycle();
    }

    private void bindViews(){
        imageView= (ImageView) findViewById(R.id.pk_img);
        progressBar= (ProgressBar) findViewById(R.id.pk_progress);
        maskingView=findViewById(R.id.masking_view);
        winImage= (ImageView) findViewById(R.id.pk_win_img);
        voteNumText= (TextView) findViewById(R.id.pk_vote_num);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * persent is a fraction from 0 to 1, not a value out of 100.
     */
    public void setProgress(float persent){
        if(progressBar.getVisibility()==View.GONE||progressBar.getVisibility()==View.INVISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(progressBar!=null){
            // The bar slides vertically from one full parent height down (out of view) to (1 -
            // persent) parent heights down; for persent 0.3 it ends 70% down, so its top 30%
            // shows.
            Animation mAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,
                    0.0f,Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,(1-persent));
            // Width is 50 raw pixels, not dp, and height fills the parent; the edge rule comes
            // from alignRight.
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(50,RelativeLayout.LayoutParams.MATCH_PARENT);
            int pr= alignRight ?RelativeLayout.ALIGN_PARENT_END: RelativeLayout.ALIGN_PARENT_START;
            params.addRule(pr);
            progressBar.setLayoutParams(params);
            mAnimation.setDuration(1000);
            // fillAfter keeps the bar at its end position; without it the bar would jump back once
            // the second-long animation ends.
            mAnimation.setFillAfter(true);
            progressBar.startAnimation(mAnimation);
        }
    }
    public void showVoteResult(boolean isWinner,float vote){
        if(this.maskingView.getVisibility()==View.GONE||this.maskingView.getVisibility()==View.INVISIBLE) {
            this.maskingView.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // winner and loser.
        int winState=isWinner?VISIBLE:INVISIBLE;
        winImage.setVisibility(winState);
        // The percent format multiplies by 100 and follows the default locale, so 0.4567 prints as
        // 45.67% and 1.0 as 100%.
        NumberFormat numFormat=NumberFormat.getPercentInstance();
        numFormat.setMaximumIntegerDigits(3);
        numFormat.setMaximumFractionDigits(2);
        voteNumText.setText(numFormat.format(vote));
    }
}
