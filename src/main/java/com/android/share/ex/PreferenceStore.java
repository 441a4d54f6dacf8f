package com.android.share.ex;

import android.content.Context;

/**
 * The Tray that AppPreferences keeps each of its named stores in (user storage).
 */
public class PreferenceStore extends Tray {

    public PreferenceStore(Context context, String fileName, int version) {
        super(context, fileName, version);
    }
}
