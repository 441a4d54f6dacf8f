/*
 * Question view inflated from interaction_ask_view. It shows the question's text, via line and
 * image, then adds one MoppoRadioButton per option. Options with non-empty getText go in
 * imageGroup, sized to half its width with their line counts equalized. Other options go full
 * width in singleGroup. Each button's view id is its option id, and optionMap maps that id to the
 * option's score. A check in either group reports question id, option id and score to the
 * OnOptionSelectedListener. setQuestion fills everything and must run before any pick;
 * setSelectEnable toggles every button.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.engin.model.AnswerOption;
import com.wellaren.lopscoop.common.engin.model.Question;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.display.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoppoAskView extends LinearLayout {

    private TextView titleView;
    private ImageView imageView;
    private TextView viaView;
    private MoppoRadioGroup imageGroup;
    private RadioGroup singleGroup;
    /**
     * Option id to the option's score; rebuilt on each setOption call.
     */
    private Map<Integer, Integer> optionMap;
    private int questionId;
    private OnOptionSelectedListener selectListener;
    /**
     * Overwritten on every loop pass, so it ends up holding the last option's score.
     */
    private int score;
    /**
     * Every option button in order; setSelectEnable walks this list.
     */
    private List<MoppoRadioButton> buttons;

    public MoppoAskView(Context context) {
        this(context, null);
    }

    public MoppoAskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoppoAskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.interaction_ask_view, this, true);
        initViews();
    }

    private void initViews() {
        singleGroup = (RadioGroup) findViewById(R.id.ask_rg_group);
        imageGroup = (MoppoRadioGroup) findViewById(R.id.ask_rg_group_img);
        titleView = (TextView) findViewById(R.id.ask_tv_title);
        viaView = (TextView) findViewById(R.id.ask_tv_via);
        imageView = (ImageView) findViewById(R.id.ask_iv_img);


        singleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both groups report through the same listener; with none set the pick is only
                // logged.
                if (selectListener != null) {
                    selectListener.onSelected(questionId, checkedId, getOptionValue(checkedId));
                } else {
                    Log.e("MoppoAskView", "onSelectedChangeListener is null ");
                }
            }
        });

        imageGroup.setOnCheckedChangeListener(new MoppoRadioGroup.SelectionCallback() {
            @Override
            public void onSelectionChanged(MoppoRadioGroup group, int checkedId) {
                if (selectListener != null) {
                    selectListener.onSelected(questionId, checkedId, getOptionValue(checkedId));
                } else {
                    Log.e("MoppoAskView", "onSelectedChangeListener is null ");
                }
            }
        });
    }

    private int getOptionValue(int checkedId) {
        // Unboxes the stored score, so checkedId must be an option id added by setOption.
        return optionMap.get(checkedId);
    }

    private void setOption(final List<AnswerOption> options) {
        optionMap = new HashMap<>();
        buttons = new ArrayList<>();
        // Clearing both groups lets setOption be called again without leftover buttons.
        singleGroup.removeAllViews();
        imageGroup.removeAllViews();
        // One-element array so the anonymous layout listeners can update the running maximum line
        // count.
        final int[] lines = {0};
        final List imageButtons = new ArrayList();
        for (int i = 0; i < options.size(); i++) {
            AnswerOption option = options.get(i);
            int id = option.getId();
            final String text = option.getText();
            String image = option.getImage();
            score = option.getScore();
            String label = option.getLabel();
            // Duplicate option ids keep the later option's score.
            optionMap.put(id, score);
            final MoppoRadioButton button = new MoppoRadioButton(getContext());
            // The button title is getImage with its letter prefix.
            image = prefixOption(image, i);
            button.setOptionTitle(image);
            // The button's view id is the option id that the groups report as checkedId; missing
            // ids become 0.
            button.setId(id);
            final int index = i;
            if (StringUtils.isNotEmpty(text)) {
                // Visibility is set on every pass, so the last option decides which group is
                // shown.
                imageGroup.setVisibility(VISIBLE);
                singleGroup.setVisibility(GONE);

                imageButtons.add(button);
                imageGroup.addView(button);

                // The group's width is known only after layout, so sizing waits for its first
                // global layout pass.
                imageGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = imageGroup.getWidth();
                        int innerSpace = DensityUtil.dpToPx(getContext(), 5);
                        // Example: width 700 px and 5 dp equal to 10 px give a button width of 340
                        // px, two per row.
                        int btnWidth = width / 2 - innerSpace;

                        // getText is passed as the button's image URL together with the full group
                        // width.
                        button.setImageUrl(text, width);
                        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) button.getLayoutParams();
                        lp1.width = btnWidth;
                        lp1.height = LayoutParams.WRAP_CONTENT;
                        lp1.topMargin = DensityUtil.dpToPx(getContext(), 10);
                        button.setLayoutParams(lp1);
                        // Removed after the first pass so each button is sized once.
                        imageGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        button.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The line count is known only after the resized button lays out;
                                // lines[0] keeps the largest seen so far.
                                int lineCount = button.getLineCount();
                                if (lineCount > lines[0]) {
                                    lines[0] = lineCount;
                                }
                                // Only the last option's listener applies the maximum to every
                                // image button and removes itself.
                                if (index == options.size() - 1) {
                                    setButtonLines(imageButtons, lines[0]);
                                    button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    }
                });

            } else {
                imageGroup.setVisibility(GONE);
                singleGroup.setVisibility(VISIBLE);

                singleGroup.addView(button);
                // addView to the RadioGroup assigns RadioGroup.LayoutParams, which the cast needs.
                RadioGroup.LayoutParams lp2 = (RadioGroup.LayoutParams) button.getLayoutParams();
                lp2.width = LayoutParams.MATCH_PARENT;
                lp2.height = LayoutParams.WRAP_CONTENT;
                lp2.topMargin = DensityUtil.dpToPx(getContext(), 10);
                button.setLayoutParams(lp2);
            }
            buttons.add(button);
        }


    }

    private void setButtonLines(List<MoppoRadioButton> imageButtons, int lines) {
        for (MoppoRadioButton imageButton : imageButtons) {
            imageButton.setLines(lines);
        }
    }

    private String prefixOption(String option, int i) {
        // The table has 26 entries, so the option index must be under 26.
        String[] chars = {"A:", "B:", "C:", "D:", "E:", "F:", "G:", "H:", "I:", "J:", "K:", "L:", "M:", "N:", "O:", "P:", "Q:", "R:", "S:", "T:", "U:", "V:", "W:", "X:", "Y:", "Z:"};
        String prefix = chars[i];
        // Example: index 1 with "Yes" becomes "B:Yes"; "B:Yes" is left as is.
        if (!option.startsWith(prefix)) {
            option = prefix + option;
        }
        return option;
    }

    public void setQuestion(Question question) {
        String img = question.getImage();
        String title = question.getTitle();
        String via = question.getVia();
        questionId = question.getId();
        // titleView shows getImage, and the image is loaded from getTitle and hidden when that is
        // empty.
        titleView.setText(img);
        viaView.setText(via);
        if (StringUtils.isNotEmpty(title)) {
            ImageLoader.loadImage(getContext(), title, imageView);
        } else {
            imageView.setVisibility(GONE);
        }
        // Builds the option buttons and optionMap last, after questionId is set for the selection
        // callbacks.
        setOption(question.getOptions());
    }

    public void setOnSelectedListener(OnOptionSelectedListener onSelectedListener) {
        selectListener = onSelectedListener;
    }

    public void setSelectEnable(boolean enable) {
        // Does nothing before setOption has created the buttons.
        if (buttons != null && buttons.size() > 0) {
            for (MoppoRadioButton button : buttons) {
                button.setEnabled(enable);
            }
        }
    }

    public interface OnOptionSelectedListener {
        /**
         * value is the selected option's score from optionMap.
         */
        void onSelected(int questionId, int sId, int value);
    }


}
