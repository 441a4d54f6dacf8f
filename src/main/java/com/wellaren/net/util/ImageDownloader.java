package com.wellaren.net.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the pictures that go with shared content into sharePicDir, one file per tag, so that a
 * share finds its picture by the tag in the file name.
 */
public class ImageDownloader {

    /**
     * Set at start by NetworkInitializer.
     */
    public static String sharePicDir;

    /**
     * One client for all downloads, so connections and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Runs in the background; the picture replaces the one kept for the same tag.
     */
    public void download(Context context, String url, final String tag) {
        // enqueue returns at once; the callbacks run on OkHttp's threads, not the main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed download leaves any older picture for the tag in place.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // An error status writes nothing, so the older file stays.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // mkdirs does nothing when the folder exists; sharePicDir must be set first.
                    File dir = new File(sharePicDir);
                    dir.mkdirs();
                    // Same tag, same file: tag "a1" always writes a1.png and overwrites it.
                    File file = new File(dir, tag + ".png");
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    // Closing the response also releases its body stream and connection.
                    response.close();
                }
            }
        });
    }
}
