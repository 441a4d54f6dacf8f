package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellaren.lopscoop.util.NavigationHelper;

/**
 * The first-run privacy agreement: the notice, a link to the privacy policy and an Agree button.
 * It stays until Agree is tapped, which closes it and calls the agree listener.
 */
public class PermissionPopup extends PopupWindow {
    /**
     * This page opens in the app's web view from the policy link.
     */
    private static final String PRIVACY_URL = "http://app-site.example/privacy.html";

    public PermissionPopup(final Context context, final View.OnClickListener agreeListener) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        TextView notice = new TextView(context);
        notice.setText("We use your device information to register this device, personalise your news and show ads. Please read and agree to our privacy policy to continue.");
        panel.addView(notice);
        TextView policy = new TextView(context);
        policy.setText("Privacy policy");
        policy.setTextColor(0xFF1565C0);
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the policy leaves the popup up. Reading it does not count as agreeing.
                NavigationHelper.openWebView(context, PRIVACY_URL, "Privacy policy");
            }
        });
        panel.addView(policy);
        Button agree = new Button(context);
        agree.setText("Agree");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then the agree listener is called with the Agree button
                // as its view.
                dismiss();
                agreeListener.onClick(v);
            }
        });
        panel.addView(agree);
        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is neither focusable nor outside-touchable, so taps outside do not close it.
        // Within this class, Agree is the only way to close it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
