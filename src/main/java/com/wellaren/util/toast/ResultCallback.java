package com.wellaren.util.toast;

import android.os.Environment;

public class ResultCallback {

    /**
     * A crop can write its result to a file only while external storage is mounted; otherwise the
     * cropped picture comes back in the result itself.
     */
    public static boolean shouldCropWithOutput() {
        // Any other state, read-only mounting included, gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
