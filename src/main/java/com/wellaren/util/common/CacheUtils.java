package com.wellaren.util.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class CacheUtils {

    /**
     * Size of the internal and, when mounted, external cache, e.g. "1.5MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // External cache counts only while mounted; a null external dir counts as 0 in sizeOf.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += sizeOf(context.getExternalCacheDir());
        }
        // Binary units: 1536 bytes gives "1.5KB", 1048576 gives "1.0MB".
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024.0));
    }

    /**
     * Deletes everything inside the folder; the folder itself stays.
     */
    public static void deleteFolder(String path) {
        File[] files = new File(path).listFiles();
        // Null when the path is missing or not a folder; nothing is deleted then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Empty the subfolder first, because deleting a folder that still holds files
                // fails.
                deleteFolder(file.getPath());
            }
            file.delete();
        }
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles is null for a plain file, so this counts that file's own length.
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }
}
