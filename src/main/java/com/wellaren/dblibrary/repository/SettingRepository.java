/*
 * Repository for Bookmark entities, relying entirely on BaseRepository's inherited operations.
 */
package com.wellaren.dblibrary.repository;

import android.content.Context;

import com.wellaren.dblibrary.BaseRepository;
import com.wellaren.dblibrary.entity.Bookmark;

public class SettingRepository extends BaseRepository<Bookmark> {
    public SettingRepository(Context context) {
        super(context);
    }
}
