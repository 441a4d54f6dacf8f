package com.wellaren.lopscoop.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks why the user removes an item from the list: the reasons ticked are handed to the listener
 * when OK is tapped. The window behind is dimmed while it shows; the callers restore it.
 */
public class DeleteReasonPopup extends PopupWindow {
    /**
     * These labels are also the strings the listener receives, in this order, for the boxes that
     * were ticked.
     */
    private static final String[] REASONS = {"Not interested", "Seen it already", "Low quality",
            "Misleading title", "Offensive content"};

    public interface ReasonsListener {
        void onReasonsSelected(List<String> reasons);
    }

    private final Context context;

    public DeleteReasonPopup(Context context, final ReasonsListener listener) {
        super(context);
        this.context = context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        // Converts 16 dp to whole pixels. For example, a density of 2.0 gives 32 px and 1.5 gives
        // 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("Tell us why");
        panel.addView(title);
        final List<CheckBox> boxes = new ArrayList<>();
        for (String reason : REASONS) {
            CheckBox box = new CheckBox(context);
            box.setText(reason);
            panel.addView(box);
            boxes.add(box);
        }
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> reasons = new ArrayList<>();
                for (CheckBox box : boxes) {
                    if (box.isChecked()) {
                        reasons.add(box.getText().toString());
                    }
                }
                // The popup is closed before the listener runs. If no box is ticked, the listener
                // gets an empty list, not null.
                dismiss();
                listener.onReasonsSelected(reasons);
            }
        });
        panel.addView(ok);
        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is fully transparent, so only the white panel shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The window is dimmed only when the context is an Activity. Any other context shows the
        // popup without dimming, and nothing here undoes the dimming.
        if (context instanceof Activity) {
            NavigationHelper.setWindowAlpha((Activity) context, 0.75f);
        }
    }
}
