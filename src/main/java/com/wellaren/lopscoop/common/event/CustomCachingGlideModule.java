/*
 * Configures Glide when it starts up. applyOptions gives the disk cache a "CacheImg" folder capped
 * at 30 MB, and registerComponents routes GlideUrl loads through OkHttp.
 */
package com.wellaren.lopscoop.common.event;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.File;
import java.io.InputStream;

public class CustomCachingGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        File cacheDir = context.getExternalCacheDir();
        File devCacheDir = context.getCacheDir();
        int maxCacheSize = 30 * 1024 * 1024;
        // Uses the external cache directory and falls back to the internal one when that is null,
        // for example when external storage is unavailable. The cap 30 * 1024 * 1024 is 31,457,280
        // bytes.
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir != null ? cacheDir.getPath() : devCacheDir.getPath(), "CacheImg", maxCacheSize));

    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
    }


}
