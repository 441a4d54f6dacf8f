/*
 * Static helpers hand image loading to Glide: circular avatars, rectangular images, and animated
 * GIFs chosen when the address contains ".gif". There is also a save path for bitmaps and a
 * download flow. downloadImage queues an ImageDownloadTask on a lazily created single-thread
 * executor. The task fetches the file through Glide and calls back on that worker thread, where
 * the file is copied into a lopscoop/images folder on external storage under a timestamped name,
 * with an extension detected from its header bytes. The result reaches the UI as a message to
 * mainHandler: what 0 shows the saved path, and what 1 shows an error toast.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.toast.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /**
     * Built at class load with no explicit Looper, so it binds to the thread that first uses
     * ImageLoader. Download results are posted to it from the worker thread.
     */
    private static Handler mainHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Messages with what 0 carry the saved file's full path in obj.
                    String value = (String) msg.obj;

                    ToastUtil.show(LopscoopApp.getContext(), "download success! Save the file in " + value);
                    break;
                case 1:
                    ToastUtil.show(LopscoopApp.getContext(), "download error!");
                    break;
            }
        }
    };

    //加载圆形图片
    public static void loadCircleImage(final Context context, String url, final ImageView imageView) {
        // A null context, URL or view makes this a no-op, so not even the placeholder is shown.
        // This overload uses the default avatar as both the placeholder and the error image.
        if (context != null && url != null && imageView != null) {
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.def_avatar)
                    .error(R.mipmap.def_avatar)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The bitmap is wrapped in a drawable marked circular instead of being
                            // set directly, so the round mask is applied when it is drawn rather
                            // than by changing the bitmap's pixels.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    public static void loadCircleImage(final Context context, Uri uri, final ImageView imageView) {
        if (context != null && uri != null && imageView != null) {
            com.bumptech.glide.Glide.with(context)
                    .load(uri).asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.loading_circle)
                    .error(R.mipmap.load_fail_circle)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    //加载矩形图片
    public static void loadRectImage(Context context, Uri uri, ImageView imageView) {
        // Unlike the circle loaders, this does not check context; only a null uri or view skips
        // loading.
        if (uri != null && imageView != null) {
            // The GIF test is a substring match on the whole address, so ".../a.gif?w=200" takes
            // the animated path while ".../a.GIF" does not.
            if (!uri.toString().contains(".gif")) {
                try {
                    // Non-GIF images first show a thumbnail at 0.2 of full size, and SOURCE
                    // caching keeps the original download on disk rather than resized copies.
                    com.bumptech.glide.Glide.with(context)
                            .load(uri)
                            .thumbnail(0.2f)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.loading_rect)
                            .error(R.mipmap.load_fail_rect)
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                com.bumptech.glide.Glide.with(context)
                        .load(uri)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.loading_rect)
                        .error(R.mipmap.load_fail_rect)
                        .into(imageView);
            }
        }
    }

    public static void loadRectImage(Context context, String url, ImageView imageView) {
        // String addresses go through loadImage, so they get the rs_event placeholder and error
        // image, not the loading_rect ones used by the Uri overload.
        loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The address is parsed before any null check, so it must not be null.
        Uri uri = Uri.parse(url);
        if (uri != null && imageView != null) {
            if (!uri.toString().contains(".gif")) {
                try {
                    com.bumptech.glide.Glide.with(context)
                            .load(uri).thumbnail(0.2f)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.rs_event)
                            .error(R.mipmap.rs_event)
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                com.bumptech.glide.Glide.with(context)
                        .load(uri)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.rs_event)
                        .error(R.mipmap.rs_event)
                        .into(imageView);
            }
        }
    }

    public static void loadRectImageWithFallback(Context context, String url, ImageView image1) {
        // Converting to a Uri routes the call to the Uri overload, with its loading_rect and
        // load_fail_rect images.
        final Uri uri = Uri.parse(url);
        loadRectImage(context,uri,image1);
    }

    /**
     * Writes the bitmap as a quality-100 PNG to the avatar cache path from AppPreferences,
     * creating parent folders first. Returns false when external storage is not mounted, fewer
     * than 10 * 1000 = 10,000 bytes are free, or the file cannot be opened; otherwise returns what
     * compress reports.
     */
    public static boolean saveBitmap(Bitmap bitmap, Context context) {
        FileOutputStream fos = null;
        try {
            String sdState = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(sdState)) {
                return false;
            }
            File sdFile = Environment.getExternalStorageDirectory();
            long sdFreeSpace = sdFile.getFreeSpace();
            if (sdFreeSpace < 10 * 1000) {
                return false;
            }
            File targetFile = new File(AppPreferences.getInstance(context).getAvatarCacheDir());
            if (!targetFile.exists() && targetFile.getParentFile() != null) {
                targetFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(AppPreferences.getInstance(context).getAvatarCacheDir());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // If opening the stream failed, false is returned before compress is reached.
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks and returns null if opening or reading
     * throws, so callers must handle null.
     */
    private static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            bytes = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    //保存文件
    private static void writeFileBytes(byte[] buffer, String filePath, String fileName) {
        // Write errors, including a null buffer, are printed and swallowed. A caller learns about
        // a short or missing file only by checking it afterwards, as downloadImage does by
        // comparing lengths.
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists() && dir.isDirectory())
                dir.mkdirs();
            File file = new File(filePath, fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first so its pending bytes are flushed into fos. fos
            // is also closed on its own to cover the case where it opened but the wrapper was
            // never created.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Created on the first download and reused afterwards, so downloads run one at a time in the
     * order they were submitted.
     */
    private static ExecutorService executor  = null;
    private void runInBackground(final Runnable runnable) {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        executor.submit(runnable);
    }

    /**
     * This is an instance method, so callers need an ImageLoader object even though the executor
     * and handler it uses are static.
     */
    public void downloadImage(Context context,String url) {
        runInBackground(new ImageDownloadTask(context,url, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                try {
                    // The target folder path is rebuilt on each success, and the folder is created
                    // if it does not exist.
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lopscoop"
                            + File.separator + "images";
                    File dir = new File(filePath);
                    if (!dir.exists()){
                        dir.mkdirs();
                    }

                    String extension = ImageUtils.detectImageExtension(file);
                    // A millisecond timestamp plus the detected extension gives names such as
                    // <millis>.png, so repeated downloads do not overwrite each other unless they
                    // finish in the same millisecond.
                    String fileName = System.currentTimeMillis() + extension;

                    byte[] buffer = readFileBytes(file);
                    writeFileBytes(buffer, filePath, fileName);

                    Message message = new Message();
                    // Success is reported only when the copied file holds every byte that was read.
                    if (buffer != null && new File(filePath, fileName).length() == buffer.length) {
                        message.what=0;
                        message.obj=filePath+ File.separator+fileName;
                    } else {
                        message.what=1;
                    }
                    mainHandler.sendMessage(message);
                } catch (Exception e) {

                    // An exception here is only printed, so no toast is shown for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // Reached when Glide returns no file, which leads to the error toast.
                Message message = new Message();
                message.what=1;
                mainHandler.sendMessage(message);
            }
        }));
    }

    /**
     * download image task
     */
    public class ImageDownloadTask implements Runnable {
        private String url;
        private DownloadCallback callback;
        private Context context;

        public ImageDownloadTask(Context context, String resource, DownloadCallback callback) {
            this.url = resource;
            this.callback = callback;
            this.context=context;
        }

        @Override
        public void run() {
            File resource = null;
            try {
                resource = com.bumptech.glide.Glide.with(context)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (resource != null) {
                    callback.onSuccess(resource);
                } else {
                    callback.onFailure();
                }
            }
        }
    }

    /**
     * Callback pair used by ImageDownloadTask; both methods run on the executor thread, not the
     * main thread.
     */
    public interface DownloadCallback {
        void onSuccess(File resource);
        void onFailure();
    }
}
