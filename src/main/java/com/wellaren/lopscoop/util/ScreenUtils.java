/*
 * Reads screen information through the LopscoopApp instance: the default display from the window
 * service, and dp-to-pixel conversion from its display metrics.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.wellaren.lopscoop.base.LopscoopApp;

/**
 * The type Screen utils.
 */
public class ScreenUtils {
    /**
     * Gets display.
     *
     * @return the display
     */
    @SuppressWarnings("deprecation")
    public static Display getDisplay() {
        WindowManager windowManager = ((WindowManager) LopscoopApp.getInstance().getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getDefaultDisplay();
    }

    public static int dpToPx(int dps) {
        // Multiplies by the current density and truncates, e.g. 3 dp at density 2.75 gives 8.25,
        // returned as 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, LopscoopApp.getInstance().getResources().getDisplayMetrics());
    }
}
