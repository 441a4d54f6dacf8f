package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.InterestCache;
import com.wellaren.net.bean.InterestListBean.InterestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests of the profile form, one check box each (status 1 = chosen). OK stores the
 * choices in InterestCache, closes the popup and tells the listener, which reads them back.
 */
public class InterestSelectPopup extends PopupWindow {

    public interface InterestsListener {
        void onInterestsConfirmed();
    }

    public InterestSelectPopup(final Context context, final List<InterestBean> interests, final InterestsListener listener) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        final List<CheckBox> boxes = new ArrayList<>();
        // A null list is treated as empty. Otherwise the caller's own list is used, so OK writes
        // the new statuses into it.
        final List<InterestBean> items = interests == null ? new ArrayList<InterestBean>() : interests;
        for (InterestBean interest : items) {
            CheckBox box = new CheckBox(context);
            box.setText(interest.getName());
            // Only status 1 starts ticked. On OK, every item is rewritten to 1 or 0.
            box.setChecked(interest.getStatus() == 1);
            list.addView(box);
            boxes.add(box);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(maxHeight, (int) (48 * context.getResources().getDisplayMetrics().density) * Math.max(items.size(), 1))));
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `boxes` and `items` were filled in the same loop, so index i refers to the same
                // interest in both.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setStatus(boxes.get(i).isChecked() ? 1 : 0);
                }
                // The choices are saved before the popup closes and before the listener runs, so
                // the listener reads the new choices.
                InterestCache.getInstance(context).saveInterests(items);
                dismiss();
                listener.onInterestsConfirmed();
            }
        });
        panel.addView(ok);
        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
