package com.android.share.ex;

import android.content.Context;

import com.android.share.ex.core.TrayBase;
import com.android.share.ex.core.TrayStorage;
import com.android.share.ex.provider.TrayProvider;

public class Tray extends TrayBase<TrayProvider> {

    /**
     * Defaults to USER storage.
     */
    public Tray(Context context, String fileName, int version) {
        this(context, fileName, version, TrayStorage.Type.USER);
    }

    /**
     * Each instance builds its own provider for the given file name and storage type.
     */
    public Tray(Context context, String fileName, int version, TrayStorage.Type storageType) {
        super(new TrayProvider(context, fileName, storageType), version);
    }
}
