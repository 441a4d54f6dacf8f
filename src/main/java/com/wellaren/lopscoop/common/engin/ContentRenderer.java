/*
 * Renders an array of content parts into a LinearLayout in order. A part starting with "http" (any
 * case) goes to the listener's onLink, a part starting with the interaction marker string becomes
 * an InteractionView, and anything else is drawn as HTML. Until expanded, the plain text of each
 * part is accumulated, and once it passes 100 characters rendering stops; an expand button is
 * added if parts remain. Tapping the button resumes from the next part with truncation off. render
 * and the button's click handler share contentParts, contentFull and shownContent, and getInstance
 * hands out a fresh renderer each call.
 */
package com.wellaren.lopscoop.common.engin;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.engin.view.InteractionView;
import com.wellaren.lopscoop.util.HtmlContentRenderer;
import com.wellaren.util.display.DensityUtil;

import org.jsoup.Jsoup;

public class ContentRenderer {
    /**
     * Reassigned on every getInstance call, so it only refers to the renderer created last.
     */
    private static ContentRenderer instance;
    private Context context;
    private String[] contentParts;
    private boolean hasLink;
    /**
     * Once true, render stops counting text and never truncates again. It is set by
     * accumulateContent when the text passes 100 characters, or by an expand tap.
     */
    private boolean contentFull;
    /**
     * Plain text of every part counted so far, concatenated across render calls on this instance.
     */
    private String shownContent = "";

    public ContentRenderer(Context context) {
        this.context = context;
    }


    public static ContentRenderer getInstance(Context context) {
        // Builds a new renderer every time, so callers never share the state the expand button
        // relies on.
        instance = null;
        instance = new ContentRenderer(context);
        return instance;

    }

    /**
     * Draws contents from startIndex onward into parentLayout; startIndex lets the expand button
     * resume right after the last shown part. The listener is called for link and interaction
     * parts, so it must be non-null when any occur.
     */
    public void render(String[] contents, int startIndex, final LinearLayout parentLayout, OnAnswerListener listener) {
        contentParts = contents;
        hasLink = false;
        for (int i = startIndex; i < contents.length; i++) {
            String part = contents[i];
            // Lower-casing first lets parts starting with HTTP or Http count as links; link parts
            // add no view here.
            if (part.toLowerCase().startsWith("http")) {
                listener.onLink(part);
                hasLink = true;
            } else if (part.startsWith(context.getString(R.string.inter_start_str))) {
                // replace removes every occurrence of the marker, not only the leading one, before
                // the rest goes to the interaction view.
                String interactionText = part.replace(context.getString(R.string.inter_start_str), "");
                addInteraction(interactionText, parentLayout, listener);
                parentLayout.setBackgroundColor(context.getResources().getColor(R.color.base_bg));
            } else {
                HtmlContentRenderer renderer = HtmlContentRenderer.create(context, parentLayout);
                renderer.render(part);
            }
            // Example: parts whose text is 60 and then 50 characters long give 60, then 110, so
            // the second part is still drawn and truncation happens after index 1.
            if (!contentFull) {
                if (accumulateContent(part)) {
                    //show content too long hint
                    addExpandButton(i, parentLayout, listener);
                    // Breaking ends this pass; the remaining parts are drawn only by the expand
                    // button's handler.
                    break;
                }
            }
        }
    }

    private void addExpandButton(final int curIndex, final LinearLayout parentLayout, final OnAnswerListener listener) {
        // The button is added only when at least one part follows curIndex, so crossing the limit
        // on the last part hides nothing.
        if (contentParts.length > curIndex + 1) {
            final Button button = new Button(context);
            button.setText("Tap to expand all");
            button.setBackgroundResource(R.drawable.bg_btn_exoand_all);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(context.getResources().getColor(R.color.colorAccent));
            button.setAllCaps(false);
            parentLayout.addView(button);
            // The layout params exist only after addView, which is why the margin is set after
            // adding the button.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(context, 10);
            button.setLayoutParams(params);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before rendering so the resumed pass draws every remaining part without
                    // truncating again.
                    contentFull = true;
                    button.setVisibility(View.GONE);
                    // Appends below the layout's existing children, starting at the part after the
                    // one that crossed the limit.
                    render(contentParts, curIndex + 1, parentLayout, listener);
                }
            });
        }
    }


    public interface OnAnswerListener {
        void onAnswer(int type, int questionId, int optionId, String answerJson);
        void onLink(String url);
    }

    /**
     * Adds the part's visible text, with HTML tags stripped by Jsoup, and reports whether the
     * 100-character limit has been passed. Link and interaction parts are counted too.
     */
    private boolean accumulateContent(String part) {
        //the first short content
        String text = Jsoup.parse(part).body().text();
        shownContent = shownContent + text;
        System.out.println("【 content = " + shownContent + " firstShowContent length =】" + shownContent.length());
        if (!contentFull && shownContent.length() > 100)
            contentFull = true;
        return contentFull;
    }

    private void addInteraction(String interactionText, final LinearLayout parentLayout, final OnAnswerListener listener) {
        InteractionView interactionView = new InteractionView(context);
        // The null target makes the interaction view skip its top-margin adjustment.
        interactionView.bindContent(interactionText, parentLayout, null);
        interactionView.setOnAnswerListener(new InteractionView.AnswerListener() {
            @Override
            public void onAnswer(int a, int b, int c, String json) {
                // Forwards the four values unchanged; for ask results these are 1, -1, -1 and the
                // submission JSON.
                listener.onAnswer(a, b, c, json);
            }
        });
        parentLayout.addView(interactionView);
    }

}
