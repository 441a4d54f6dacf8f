/*
 * Shows a popup offering two sign-in choices, phone or username, and reports the choice as a
 * string to an OnOptionSelectedListener. The constructor inflates the layout and wires the
 * buttons, the back area and the dismiss handler. It also dims the host activity window at once,
 * and dismissing restores full opacity. The context must be an Activity, since setWindowAlpha
 * casts it.
 */
package com.wellaren.lopscoop.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellaren.lopscoop.R;

public class SignSelectPopupWindow extends PopupWindow {

    LinearLayout backLayout;
    private Button phoneButton;
    private Button usernameButton;
    private Context context;
    private View popupView;
    /**
     * Index 0 is passed for the phone button and index 1 for the username button, so reordering
     * this array swaps what the listener receives.
     */
    private String[] options = { "phone", "username" };

    public SignSelectPopupWindow(Context context, final OnOptionSelectedListener listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.sign_select_popup, null);
        phoneButton = (Button) popupView.findViewById(R.id.bt_sign_phone);
        usernameButton = (Button) popupView.findViewById(R.id.bt_sign_username);
        backLayout=(LinearLayout)popupView.findViewById(R.id.ll_back);
        // Tapping the back area closes the popup, which also runs the dismiss listener set below.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setOutsideTouchable(false);
        popupView.setFocusable(false);
        popupView.setFocusableInTouchMode(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dimming happens at construction, not when the popup is shown, so the activity is dimmed
        // as soon as an instance exists.
        setWindowAlpha(0.75f);
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open after a choice; closing it is left to the listener or the
                // back area.
                listener.onOptionSelected(options[0]);
            }
        });
        usernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOptionSelected(options[1]);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the activity window to full opacity, undoing the 0.75 dim set in the
                // constructor.
                setWindowAlpha(1f);
                dismiss();
            }
        });

        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back key events that reach this view are consumed, so they do nothing here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Only touches reported as outside the popup are consumed
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Coordinates are relative to the popup view, so a down touch at x = -5, or at y
                // equal to the view height, falls outside and is passed on unconsumed.
                if ((event.getAction() == MotionEvent.ACTION_DOWN)
                        && ((x < 0) || (x >= popupView.getWidth()) || (y < 0) || (y >= popupView
                        .getHeight()))) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Changes the alpha of the whole host activity window, dimming everything behind the popup; a
     * context that is not an Activity makes the cast throw ClassCastException.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    /**
     * Receives "phone" or "username", taken from the options array.
     */
    public interface OnOptionSelectedListener{
        void onOptionSelected(String option);
    }
}
