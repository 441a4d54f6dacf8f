/*
 * Shows one answer row of a vote: option text, a vote button, and a progress bar with a percentage
 * that stay hidden until results arrive. Tapping the button notifies the vote and option listeners
 * and swaps the bar's drawable to the selected style. setProgress hides the button, shows the
 * percentage and fills the bar step by step on a background single-thread scheduler. The bar scale
 * is 0 to 10000, so a fraction maps to hundredths of a percent. scheduler and currentProgress are
 * shared with that background task and guarded by this item's monitor.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;

import java.text.NumberFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MoppoVoteItem extends RelativeLayout implements View.OnClickListener{
    private OptionListener optionListener;
    private ProgressBar progressBar;
    /**
     * Starts at 1 and grows by 4 per tick. It is never reset, so a later setProgress continues
     * from where the previous fill stopped.
     */
    private int currentProgress=1;
    private int targetProgress;
    private ScheduledExecutorService scheduler;
    private Button voteButton;
    private TextView optionText,percentText;
    private VoteListener voteListener;
    /**
     * Half a second in nanoseconds, spread evenly over the target to get the delay between ticks.
     */
    private long totalNanos=500000000;
    private int optionIndex;

    public interface VoteListener{
        void onVote();
    }
    public interface OptionListener{
        void onOptionSelected(int index);
    }
    public MoppoVoteItem(Context context) {
        this(context,null);
    }

    public MoppoVoteItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public MoppoVoteItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.interaction_vote_select_item, this, true);
        bindViews();
    }
    private void bindViews(){
        progressBar=(ProgressBar)findViewById(R.id.vote_progress_bar);
        voteButton=(Button)findViewById(R.id.vote_btn);
        optionText=(TextView)findViewById(R.id.vote_tv_option);
        percentText=(TextView)findViewById(R.id.vote_tv_percent);
        voteButton.setOnClickListener(this);
        // A scale of 10000 means a fraction of 0.4567 becomes progress 4567.
        progressBar.setMax(10000);
    }
    @Override
    public void onClick(View v) {
        if(voteListener!=null){
            voteListener.onVote();
        }
        if(optionListener!=null) {
            // optionIndex is whatever value setOptionListener was given, not necessarily a list
            // position.
            optionListener.onOptionSelected(optionIndex);
        }
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.inter_vote_progressbar_drawable_select));
    }
    public void setOptionText(String text){
        if(optionText!=null){
            optionText.setText(text);
        }
    }
    public void setProgress(float percent){
        setPercentText(percent);
        progressBar.setVisibility(VISIBLE);
        percentText.setVisibility(VISIBLE);
        voteButton.setVisibility(GONE);
        if(progressBar!=null){
            // Example: percent 0.25 gives target 2500 and a delay of 500000000 / 2500 = 200000 ns.
            // Starting from 1 in steps of 4, 625 ticks pass the target, about 125 ms plus
            // scheduling overhead.
            targetProgress=(int )(10000*percent);
            // a zero or negative target would divide by zero
            long delay=totalNanos/Math.max(targetProgress,1);
            // A new executor is made on each call. A second call stops the earlier one first,
            // so only one advances currentProgress.
            synchronized (this) {
                if (scheduler != null) {
                    scheduler.shutdownNow();
                }
                scheduler= Executors.newSingleThreadScheduledExecutor();
                // With a fixed delay, each gap is measured from the end of the previous run; the
                // first run starts immediately.
                scheduler.scheduleWithFixedDelay(progressTask,0,delay,TimeUnit.NANOSECONDS);
            }
        }
    }
    private void setPercentText(float percent){
        NumberFormat numFormat=NumberFormat.getPercentInstance();
        numFormat.setMaximumIntegerDigits(3);
        numFormat.setMaximumFractionDigits(2);
        if(percentText!=null)
            percentText.setText(numFormat.format(percent));
    }
    Runnable progressTask=new Runnable() {
        @Override
        public void run() {
            synchronized (MoppoVoteItem.this) {
                // shutdownNow interrupts a running tick, so an interrupted tick exits without
                // advancing.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                currentProgress+=4;
                progressBar.setProgress(currentProgress);
                // The fill stops only once it is past the target, so the bar ends up to 4 units
                // (0.04%) above it; target 2500 ends at 2501.
                if(currentProgress>targetProgress){
                    // shutdown lets this run finish and cancels the periodic repeats.
                    scheduler.shutdown();
                }
            }
        }
    };

    public void setOnVoteListener(VoteListener listener){
        this.voteListener=listener;
    }
    public void setOptionListener(OptionListener listener,int optionIndex){
        this.optionIndex=optionIndex;
        this.optionListener=listener;
    }

    public void setButtonEnable(boolean enable){
        if(voteButton!=null)
        voteButton.setEnabled(enable);
    }
}
