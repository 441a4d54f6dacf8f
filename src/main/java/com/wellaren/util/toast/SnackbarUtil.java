package com.wellaren.util.toast;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbars coloured by their type: 1 info, 2 confirm, 3 warning, 4 alert.
 */
public class SnackbarUtil {

    public static final int Info = 1;
    public static final int Confirm = 2;
    public static final int Warning = 3;
    public static final int Alert = 4;

    /**
     * A long snackbar.
     */
    public static Snackbar make(View view, CharSequence message, int type) {
        return colour(Snackbar.make(view, message, Snackbar.LENGTH_LONG), type);
    }

    /**
     * Same colouring as make, shown for Snackbar.LENGTH_SHORT.
     */
    public static Snackbar shortSnackbar(View view, CharSequence message, int type) {
        return colour(Snackbar.make(view, message, Snackbar.LENGTH_SHORT), type);
    }

    /**
     * Types other than 1 to 4 come back unchanged, with the default background and action colour.
     */
    private static Snackbar colour(Snackbar snackbar, int type) {
        int background;
        switch (type) {
            case Info:
                // Each colour starts with ff, full alpha, so every background is opaque.
                background = 0xff2196f3;
                break;
            case Confirm:
                background = 0xff4caf50;
                break;
            case Warning:
                background = 0xffff9800;
                break;
            case Alert:
                background = 0xfff44336;
                break;
            default:
                return snackbar;
        }
        // Background and white action text are set together, and only for the four known types.
        snackbar.getView().setBackgroundColor(background);
        snackbar.setActionTextColor(Color.WHITE);
        return snackbar;
    }
}
