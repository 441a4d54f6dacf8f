package com.wellaren.util.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: at most 1280 px on its longer side, JPEG at quality 80.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    /**
     * The compressed copy in a temporary file, or the original file when it cannot be decoded or
     * written.
     */
    public static File compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size, without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Power-of-two steps, as inSampleSize uses: a 4000 px side needs 4000/4 = 1000, so sample
        // 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options, so the real decode loads pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // An undecodable file is uploaded as it is.
            return new File(path);
        }
        try {
            // A new temporary file on every call.
            File out = File.createTempFile("upload", ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } finally {
                stream.close();
            }
            return out;
        } catch (IOException e) {
            return new File(path);
        }
    }
}
