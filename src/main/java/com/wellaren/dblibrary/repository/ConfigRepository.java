/*
 * Repository for Video entities; every operation is inherited from BaseRepository.
 */
package com.wellaren.dblibrary.repository;

import android.content.Context;

import com.wellaren.dblibrary.BaseRepository;
import com.wellaren.dblibrary.entity.Video;

public class ConfigRepository extends BaseRepository<Video> {
    public ConfigRepository(Context context) {
        super(context);
    }
}
