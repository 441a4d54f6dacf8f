package com.wellaren.net.core;

import android.app.Application;

import com.wellaren.net.util.AppContext;
import com.wellaren.net.util.CacheDirs;
import com.wellaren.net.util.ImageDownloader;

import java.io.File;

/**
 * Readies the network layer at start: the application it runs in and its folders.
 */
public class NetworkInitializer {

    private final Application application;

    public NetworkInitializer(Application application) {
        this.application = application;
    }

    /**
     * Run before any request: the folders and AppContext.get stay null until this runs.
     */
    public void init() {
        AppContext.init(application);
        // Both folders are private to the app and need no storage permission.
        CacheDirs.cacheDir = new File(application.getCacheDir(), "http").getPath();
        ImageDownloader.sharePicDir = new File(application.getFilesDir(), "share_pic").getPath();
    }
}
