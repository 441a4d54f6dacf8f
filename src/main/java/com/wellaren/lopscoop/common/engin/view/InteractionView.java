/*
 * Vertical layout that parses interaction JSON in bindContent and adds one child per question:
 * MoppoAskView for type 1, MoppoPKView for type 2, MoppoVoteView for type 3. For type 1, each pick
 * is stored in answerMaps. Once every question has an answer, computeScore totals the option
 * values and checkResultRanges looks for matching ranges. For each match it sends a Gson
 * Submission to the AnswerListener, adds an animated result card and disables the ask views. PK
 * and vote picks arrive through onPositionChanged and are forwarded with empty JSON. With a target
 * view, a global layout listener keeps the target's top margin equal to the anchor's height until
 * layoutReady is cleared.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.engin.model.AnswerOption;
import com.wellaren.lopscoop.common.engin.model.InteractionData;
import com.wellaren.lopscoop.common.engin.model.Question;
import com.wellaren.lopscoop.common.engin.model.ResultRange;
import com.wellaren.lopscoop.common.engin.model.Submission;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.home.contract.PositionCallback;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.display.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractionView extends LinearLayout implements PositionCallback {

    /**
     * Kept so every ask view can be disabled once a result is shown.
     */
    private List<MoppoAskView> askViews;
    private View anchorView;
    /**
     * Starts true; cleared when a result image starts loading or the result animates, which makes
     * the anchor listener remove itself on its next call.
     */
    private boolean layoutReady = true;
    /**
     * Must sit in a RelativeLayout, since adjustTopMargin casts its layout params.
     */
    private View targetView;
    private View resultView;
    AnswerListener answerListener;
    /**
     * One map per answered question, keyed "<questionId>" to the option id and "<questionId>value"
     * to the option's value.
     */
    List<Map> answerMaps = new ArrayList<>();
    /**
     * Each question's id in question order; computeScore uses them to build map keys.
     */
    private List<Integer> selectedIds;
    private int totalScore;
    private List<AnswerOption> optionAnswers;

    public InteractionView(Context context) {
        this(context, null);
    }

    public InteractionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks question views and the result card top to bottom.
        super.setOrientation(LinearLayout.VERTICAL);
    }


    public void setData(String data) {
        // No anchor or target, so no margin tracking is set up.
        bindContent(data, null, null);
    }

    private void showAskViews(final List<ResultRange> rangeList, final List<Question> qList) {
        askViews = new ArrayList<>();
        selectedIds = new ArrayList();
        for (Question q : qList) {
            selectedIds.add(q.getId());
            MoppoAskView askView = new MoppoAskView(getContext());
            askView.setQuestion(q);
            askView.setOnSelectedListener(new MoppoAskView.OnOptionSelectedListener() {
                @Override
                public void onSelected(int questionId, int selectId, int value) {
                    Map<String, Integer> map = new HashMap<>();
                    // Example: question 7, option 3 with value 5 gives {"7": 3, "7value": 5}.
                    map.put(questionId + "", selectId);
                    map.put(questionId + "value", value);
                    if (answerMaps != null && answerMaps.size() > 0) {
                        //clear for repeat check select
                        for (int i = 0; i < answerMaps.size(); i++) {
                            // Drops the earlier answer to the same question so a changed pick is
                            // not counted twice.
                            if (answerMaps.get(i).containsKey(questionId + "")) {
                                answerMaps.remove(i);
                            }
                        }
                    }
                    answerMaps.add(map);
                    //校验
                    if (answerMaps.size() == qList.size()) {
                        // Scoring runs only when there is one map per question, that is once every
                        // question has been answered.
                        computeScore(rangeList, answerMaps);
                    }
                }
            });
            addView(askView);
            int pad = getChildCount() == 0 ? 0 : 10;
            // The cast holds because addView on this LinearLayout assigns
            // LinearLayout.LayoutParams.
            LayoutParams lp = (LayoutParams) askView.getLayoutParams();
            lp.topMargin = DensityUtil.dpToPx(getContext(), pad);
            askView.setLayoutParams(lp);

            askViews.add(askView);
        }
    }

    private void setPKView(final List<Question> qList) {
        for (Question question : qList) {
            MoppoPKView pkView = new MoppoPKView(getContext());
            pkView.setQuestion(question);
            // Passing this routes the view's picks to onPositionChanged.
            pkView.setInteractionSelectedListener(this);
            addView(pkView);
            int pad = getChildCount() == 0 ? 0 : 10;
            LayoutParams lp = (LayoutParams) pkView.getLayoutParams();
            lp.topMargin = DensityUtil.dpToPx(getContext(), pad);
            pkView.setLayoutParams(lp);
        }
    }

    private void setVoteView(List<Question> qList) {
        for (Question q : qList) {
            MoppoVoteView voteView = new MoppoVoteView(getContext());
            voteView.setQuestion(q);
            // Passing this routes the view's picks to onPositionChanged.
            voteView.setInteractionSelectedListener(this);
            addView(voteView);
            int pad = getChildCount() == 0 ? 0 : 10;
            LayoutParams lp = (LayoutParams) voteView.getLayoutParams();
            lp.topMargin = DensityUtil.dpToPx(getContext(), pad);
            voteView.setLayoutParams(lp);
        }
    }

    private void adjustTopMargin() {
        if (anchorView == null || targetView == null)
            return;
        // onGlobalLayout fires on every layout pass, so the margin follows the anchor's height as
        // it changes. Example: an anchor 300 px tall gives the target a topMargin of 300.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (anchorView != null && layoutReady) {
                    int height = anchorView.getHeight();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                    lp.topMargin = height;
                    targetView.setLayoutParams(lp);
                } else {
                    // Removed the first time layoutReady is false, so tracking stops for good once
                    // a result appears.
                    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Rebuilds optionAnswers and totalScore from all stored answers.
     */
    private void computeScore(List<ResultRange> rangeList, List<Map> answerMaps) {
        optionAnswers = new ArrayList<>();
        totalScore = 0;
        for (Map answerMap : answerMaps) {
            // Each map holds keys for only one question, so for every other id get returns null.
            // The unboxing cast then throws, the catch skips it, and score stays 0.
            for (int id : selectedIds) {
                int score = 0;
                try {
                    // Example: questions 1 and 2 answered with values 3 and 4 each contribute
                    // once, giving a total of 7.
                    score = (int) answerMap.get(id + "value");
                    int selectId = (int) answerMap.get(id + "");
                    // One AnswerOption per answered question: the option id, the question id as
                    // tag and the option's value as score.
                    AnswerOption optionAnswer = new AnswerOption();
                    optionAnswer.setId(selectId + "");
                    optionAnswer.setTag(id + "");
                    optionAnswer.setScore(score);
                    optionAnswers.add(optionAnswer);
                } catch (Exception e) {
                }
                // totalScore is reset at the start of each pass, so rescoring after a changed
                // answer starts from zero.
                totalScore = totalScore + score;
            }
        }
        // Checks the ranges only after every map has been summed.
        checkResultRanges(totalScore, rangeList);
    }

    private void checkResultRanges(int totalScore, List<ResultRange> rangeList) {
        // Every range containing the total is reported and shown, so overlapping ranges produce
        // several result cards.
        for (ResultRange rangeBean : rangeList) {
            int min = rangeBean.getMin();
            int max = rangeBean.getMax();
            // Both bounds are inclusive. Example: ranges 0-5 and 6-10 with a total of 7 match only
            // the second.
            if (min <= totalScore && totalScore <= max) {
                Submission submission = new Submission();
                submission.setRuleId(rangeBean.getId() + "");
                submission.setScore(totalScore + "");
                submission.setAnswers(getOptionAnswers());
                String submitJson = new Gson().toJson(submission);
                if (answerListener != null) {
                    // 1 marks an ask result; -1 fills the unused question and option slots.
                    answerListener.onAnswer(1, -1, -1, submitJson);
                }
                showResult(rangeBean);
                if (askViews != null && askViews.size() > 0) {
                    for (MoppoAskView askView : askViews) {
                        // Disabling stops further picks, so no rescoring happens after a match.
                        askView.setSelectEnable(false);
                    }
                }
            }
        }
    }

    private List<AnswerOption> getOptionAnswers() {
        return optionAnswers;
    }

    private void showResult(ResultRange resultRange) {
        // Inflated without a parent; showResultView adds it to this layout.
        resultView = inflate(getContext(), R.layout.interaction_result_view, null);
        MoppoImageView imageView = (MoppoImageView) resultView.findViewById(R.id.result_iv_img);
        TextView resultTv = (TextView) resultView.findViewById(R.id.result_tv_title);
        TextView viaView = (TextView) resultView.findViewById(R.id.result_tv_via);
        String imgUrl = resultRange.getImage();
        String title = resultRange.getTitle();
        String via = resultRange.getVia();
        // The via line is hidden when empty instead of showing blank text.
        if (StringUtils.isNotEmpty(via)) {
            viaView.setText(via);
        } else {
            viaView.setVisibility(GONE);
        }
        resultTv.setText((title + ""));
        if (StringUtils.isNotEmpty(imgUrl)) {
            // Glide shows a placeholder while loading and a fallback image on error, then plays
            // the scale animation.
            Glide.with(getContext()).load(imgUrl)
                    .thumbnail(0.2f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.loading_rect)
                    .error(R.mipmap.load_fail_rect)
                    .animate(R.anim.inter_result_scale)
                    .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                        }
                    });
            // Stops the anchor's margin tracking before the result card changes the layout.
            layoutReady = false;
            showResultView();
        } else {
            showResultView();
        }
    }

    /**
     * Adds the card, then waits for its first layout pass because its height is 0 until measured.
     */
    private void showResultView() {
        addView(resultView);
        resultView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float height = resultView.getHeight();
                // With a zero height the card is shown without animating, and the listener is
                // still removed.
                if (height != 0)
                    animateResult(height, resultView);
                resultView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setOnAnswerListener(AnswerListener listener) {
        answerListener = listener;
    }

    /**
     * Logs the raw JSON, parses it and adds the views for its type. An unknown type adds no
     * children.
     */
    public void bindContent(String data, View anchor, View target) {
        com.orhanobut.logger.Logger.e(data);
        anchorView = anchor;
        targetView = target;
        InteractionData interactionData = new Gson().fromJson(data, InteractionData.class);
        List<Question> qList = interactionData.getQuestions();
        List<ResultRange> rangeList = interactionData.getResults();
        switch (interactionData.getType()) {
            case 1:
                showAskViews(rangeList, qList);
                break;
            case 2:
                setPKView(qList);
                break;
            case 3:
                setVoteView(qList);
                break;
        }
        // Margin tracking needs a target; adjustTopMargin also returns without an anchor.
        if (target != null) {
            adjustTopMargin();
        }
    }

    private void animateResult(float height, View view) {
        // Clearing layoutReady ends anchor tracking once the result animates.
        layoutReady = false;
        //1.缩放
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 1.0f);
        //2.旋转
        ObjectAnimator rotAnim = ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f);
        //3.动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        // Scale from 40% width and unfold from 90 degrees around the X axis run together over 700
        // ms.
        animatorSet.play(scaleAnim).with(rotAnim);
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public void onPositionChanged(int position, int sel1, int sel2) {
        // Pass-through from PK and vote views; ignored if no listener was set.
        if (answerListener != null) {
            // The empty string marks a pick with no submission payload.
            answerListener.onAnswer(position, sel1, sel2, "");
        }
    }

    public interface AnswerListener {
        /**
         * Ask results arrive as (1, -1, -1, submission JSON); PK and vote picks arrive as
         * (position, sel1, sel2, "").
         */
        void onAnswer(int questionId, int optionId, int optionPosition, String json);
    }
}
