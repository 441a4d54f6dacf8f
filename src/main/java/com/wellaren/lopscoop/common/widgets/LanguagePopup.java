package com.wellaren.lopscoop.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.wellaren.lopscoop.util.NavigationHelper;

/**
 * The content language choice, English or Hindi. Tapping one closes the popup and hands the
 * stored name ("English" or "Hindi") to the listener. The window behind is dimmed while it shows.
 */
public class LanguagePopup extends PopupWindow {
    private static final String[] LANGUAGES = {"English", "Hindi"};
    /**
     * This is the text shown on screen. The listener gets the entry with the same index in
     * LANGUAGES.
     */
    private static final String[] LABELS = {"English", "\u0939\u093f\u0928\u094d\u0926\u0940"};

    public interface LanguageListener {
        void onLanguageSelected(String language);
    }

    private final Context context;

    public LanguagePopup(Context context, LanguageListener listener) {
        // With no current language, no option starts checked.
        this(context, null, listener);
    }

    public LanguagePopup(Context context, String currentLanguage, final LanguageListener listener) {
        super(context);
        this.context = context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < LANGUAGES.length; i++) {
            final String language = LANGUAGES[i];
            RadioButton option = new RadioButton(context);
            option.setText(LABELS[i]);
            // equals is called on the constant, so a null currentLanguage simply leaves the option
            // unchecked.
            option.setChecked(language.equals(currentLanguage));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener hears the choice.
                    dismiss();
                    listener.onLanguageSelected(language);
                }
            });
            panel.addView(option);
        }
        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is neither focusable nor outside-touchable, so taps outside it do not close
        // it. From within, only choosing an option closes it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only when the context is an Activity, and nothing here restores the
        // window afterwards.
        if (context instanceof Activity) {
            NavigationHelper.setWindowAlpha((Activity) context, 0.75f);
        }
    }
}
