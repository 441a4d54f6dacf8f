/*
 * Presents a two-option head-to-head question: a topic line, two buttons and two MoppoPKImageView
 * panels with optional labels. setQuestion fills the topic and, from the first two answer options,
 * the button texts, labels, images, rates and button tags. A button click records which side was
 * chosen and reports the tapped button's tag to the PositionCallback. It then shows bars and
 * results on both panels and disables both buttons, so each bound question takes one vote.
 * setQuestion has to run before any click, because onClick unboxes the tag that setOption stores
 * on the button.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.engin.model.AnswerOption;
import com.wellaren.lopscoop.common.engin.model.Question;
import com.wellaren.lopscoop.home.contract.PositionCallback;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.StringUtils;

import java.util.List;

public class MoppoPKView extends LinearLayout implements View.OnClickListener{
    private TextView topicText;
    private PositionCallback interactionListener;
    private Button yesButton,noButton;
    private MoppoPKImageView yesImage,noImage;
    /**
     * Rates of the first and second option as fractions, written by setOption and read back on
     * each click.
     */
    private double yesOption,noOption;
    private int mYesOptionId,mNoOptionId;
    private boolean yesSelected;
    private int questionId;
    private TextView yesViaText,noViaText;
    public MoppoPKView(Context context) {
        this(context,null);
    }

    public MoppoPKView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public MoppoPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.interaction_pk_item,this,true);
        bindViews();
    }
    private void bindViews() {
        topicText = (TextView) findViewById(R.id.pk_text);
        yesButton= (Button) findViewById(R.id.pk_btn_yes);
        noButton= (Button) findViewById(R.id.pk_btn_no);
        yesImage=(MoppoPKImageView)findViewById(R.id.pk_img_yes);
        noImage=(MoppoPKImageView)findViewById(R.id.pk_img_no);
        yesViaText= (TextView) findViewById(R.id.pk_via_yes);
        noViaText= (TextView) findViewById(R.id.pk_via_no);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }
    /**
     * The first argument drives the yes panel and the second the no panel, whatever the parameter
     * names say.
     */
    public void updatePercents(double minPercent,double maxPercent){
        yesImage.setProgress((float)minPercent);
        noImage.setProgress((float)maxPercent);
        // The badge follows the side the user tapped, not the larger rate: yesSelected true shows
        // it on the yes panel and hides it on the no panel.
        yesImage.showVoteResult(yesSelected,(float)yesOption);
        noImage.showVoteResult(!yesSelected,(float)noOption);
    }
    public void setTopicText(String topic){
        if(topicText!=null)
        this.topicText.setText(topic);
    }
    public void setButYesText(String text){
        if(yesButton!=null)
            yesButton.setText(text);
    }
    public void setButNoText(String text){
        if(noButton!=null)
            noButton.setText(text);
    }

    public void setInteractionSelectedListener(PositionCallback listener){
        this.interactionListener=listener;
    }
    @Override
    public void onClick(View v) {
        // A click from any other view leaves yesSelected as it was.
        switch(v.getId()){
            case R.id.pk_btn_yes:
                yesSelected=true;
                break;
            case R.id.pk_btn_no:
                yesSelected=false;
        }

        if(interactionListener!=null){
            // The leading 2 tells the callback this is a head-to-head answer (the vote view sends
            // 3). The tag holds the option id set in setOption and must be present, since it is
            // unboxed here.
            interactionListener.onPositionChanged(2, questionId, (Integer) v.getTag());
        }
        // Passes the stored option rates, so both bars animate to the rates that came with the
        // question.
        updatePercents(yesOption,noOption);
        // Both buttons are disabled after the first tap, so a second tap cannot report another
        // answer.
        noButton.setEnabled(false);
        yesButton.setEnabled(false);
    }

    /**
     * 处理PK题目
     * @param question
     */
    public void setQuestion(Question question) {
        String topic=question.getTitle();//topic
        questionId=question.getId();
        question.getImage();
        setTopicText(topic);
        setOption(question.getOptions());
    }
    private void setOption(List<AnswerOption> optionList){
        // With fewer than two options nothing is bound and the previous content stays; options
        // past the second are ignored.
        if(optionList.size()>=2){
            AnswerOption option=optionList.get(0);//yes
            String min=option.getImage();
            String valueYes=option.getText();
            String minVia=option.getLabel();
            // The label text is shown only when non-empty; otherwise it is GONE so it takes no
            // space.
            if(StringUtils.isNotEmpty(minVia)) {
                yesViaText.setVisibility(VISIBLE);
                yesViaText.setText(minVia);
            }else {
                yesViaText.setVisibility(GONE);
            }
            yesOption=option.getRate();//yes percent
            mYesOptionId=option.getScore();
            // This tag is what onClick reports to the listener as the chosen option.
            yesButton.setTag(option.getId());
            setButYesText(valueYes);
            ImageLoader.loadRectImageWithFallback(getContext(),min,yesImage.getImageView());
            option=optionList.get(1);//no
            String max=option.getImage();
            String valueNo=option.getText();
            String maxVis=option.getLabel();
            if(StringUtils.isNotEmpty(maxVis)) {
                noViaText.setVisibility(VISIBLE);
                noViaText.setText(maxVis);
            }else {
                noViaText.setVisibility(GONE);
            }
            noOption=option.getRate();//no percent
            mNoOptionId=option.getScore();
            noButton.setTag(option.getId());
            setButNoText(valueNo);
            ImageLoader.loadRectImageWithFallback(getContext(),max,noImage.getImageView());
        }
    }
}
