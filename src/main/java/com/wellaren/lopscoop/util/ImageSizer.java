/*
 * Loads an image at its original size through Glide, then resizes its ImageView to a percentage of
 * the screen width while keeping the image's aspect ratio. getScreenWidth supplies the pixel width
 * of the default display.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

public class ImageSizer {

     public static void loadScaledImage(final Context context,
                                        String imageUrl, final ImageView imageView, final int scale100) {

        // An empty URL skips loading entirely, and scale100 is a percentage of the screen width.
        if (!StringUtils.isEmpty(imageUrl)) {
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

                            int imageHeight = resource.getHeight();
                            int imageWidth = resource.getWidth();
                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Integer math with multiplication before division: a 1080-pixel
                            // screen at scale100 90 gives 1080 * 90 / 100 = 972.
                            params.width = (ImageSizer.getScreenWidth(context)) * scale100 / 100;
                            // The height follows the image's own ratio, so a 600x400 image at
                            // width 972 gets 400 * 972 / 600 = 648.
                            params.height = imageHeight * params.width / imageWidth;
                            imageView.setImageBitmap(resource);
                        }
                    });
        }

    }

    public static int getScreenWidth(final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }
}
