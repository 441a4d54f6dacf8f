package com.wellaren.util.toast;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the "get code" button: the button is disabled and shows the seconds left, then
 * is enabled again with its own text.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final Button button;

    private final CharSequence text;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // Saved at construction, before any tick replaces it.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Whole seconds rounded down: 59999 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }

    /**
     * Stops the countdown and gives the button back at once.
     */
    public void reset() {
        cancel();
        // cancel alone would leave the button disabled and showing its seconds.
        onFinish();
    }
}
