package com.wellaren.util.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands a file link (e.g. an ad's apk) to the system's download manager.
 */
public class FileDownloader {

    public static void download(String url, Context context) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The notification stays after completion, so the user can open the file.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Named by the link's last path segment, e.g. .../app.apk is saved as app.apk in
        // Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system does the download; this returns once it is queued.
        manager.enqueue(request);
    }
}
