/*
 * Lays out a multi-option vote question: an optional image, a title, an optional via text, and one
 * MoppoVoteItem row per answer option added to the container. setQuestion binds all of it and
 * rebuilds the rows. items and percents are parallel lists, filled together in option order. When
 * any row's button is tapped, the row calls back onOptionSelected. That reports the answer to the
 * PositionCallback with kind 3, then disables every row and starts each bar filling to its own
 * option's rate.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.engin.model.AnswerOption;
import com.wellaren.lopscoop.common.engin.model.Question;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.home.contract.PositionCallback;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoppoVoteView extends LinearLayout implements MoppoVoteItem.OptionListener{
    private TextView descriptionText,viaText;
    private MoppoImageView image;
    private LinearLayout container;
    private List<MoppoVoteItem> items;
    private List<Float> percents;
    private PositionCallback listener;
    private int questionId;
    public MoppoVoteView(Context context) {
        this(context,null);
    }

    public MoppoVoteView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public MoppoVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.interaction_vote_view, this, true);
        bindViews();
    }
    private void bindViews(){
        image=(MoppoImageView)findViewById(R.id.vote_view_image);
        descriptionText=(TextView)findViewById(R.id.vote_view_des);
        viaText=(TextView)findViewById(R.id.vote_view_via);
        container=(LinearLayout)findViewById(R.id.main);
    }
    public void setInteractionSelectedListener(PositionCallback listener){
        this.listener=listener;
    }
    @Override
    public void onOptionSelected(int index) {
        // The listener must be set before a tap. The index is the option id the row was given in
        // setOption, not its position in the list.
        listener.onPositionChanged(3,questionId,index);
        refreshProgress();
    }

    private void refreshProgress(){
        // Pairs each row with the rate at the same index, relying on both lists having been filled
        // in the same loop.
        for(int i=0;i<items.size();i++){
            items.get(i).setButtonEnable(false);
            items.get(i).setProgress(percents.get(i));
        }
    }

    /**
     * 投票问卷处理
     * @param question
     */
    public void setQuestion(Question question) {
        String topic=question.getTitle();
        questionId=question.getId();
        String imageUrl=question.getImage();
        String via=question.getVia();
        // The via text is shown only when non-empty; otherwise it is GONE so it takes no space.
        if(StringUtils.isNotEmpty(via)) {
            viaText.setVisibility(VISIBLE);
            viaText.setText(via);
        }else {
            viaText.setVisibility(GONE);
        }
        setInteractionImg(imageUrl);
        setInteractionTitle(topic);
        setOption(question.getOptions());
    }
    private void setInteractionTitle(String description){
        // A null title leaves whatever text was shown before.
        if(descriptionText==null||description==null)
            return;
        descriptionText.setText(description);
    }
    private void setInteractionImg(String url){
        if(image!=null) {
            // With no URL the image is GONE, so the title moves up into its space.
            if(StringUtils.isNotEmpty(url)) {
                image.setVisibility(VISIBLE);
                ImageLoader.loadRectImageWithFallback(getContext(),url,image);
            }else {
                image.setVisibility(GONE);
            }
        }
    }
    /**
     * Each call removes the rows of the previous set from the container before adding new ones.
     * The lists only track the latest set.
     */
    private void setOption(List<AnswerOption> optionList){
        if(items!=null){
            for(MoppoVoteItem old:items){
                container.removeView(old);
            }
        }
        percents=new ArrayList<>();
        items=new ArrayList<>();
        for(AnswerOption option:optionList){
            MoppoVoteItem item=new MoppoVoteItem(getContext());
            // A null option text keeps the row's layout default text.
            if(option.getText()!=null){
                item.setOptionText(option.getText());
            }
            // Each row carries its option id, which it hands back through onOptionSelected.
            item.setOptionListener(this,option.getId());
            // The rate is kept as a fraction, which the row's setProgress turns into a 0 to 10000
            // bar value.
            percents.add((float)option.getRate());
            items.add(item);
            container.addView(item);
        }
    }
}
