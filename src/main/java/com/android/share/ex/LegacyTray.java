package com.android.share.ex;

import android.content.Context;

/**
 * A plain alias of Tray, with the same file name, version and user storage.
 */
@Deprecated
public class LegacyTray extends Tray {

    public LegacyTray(Context context, String fileName, int version) {
        super(context, fileName, version);
    }
}
