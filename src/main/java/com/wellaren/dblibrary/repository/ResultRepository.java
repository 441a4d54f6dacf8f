/*
 * Repository for AdInfo entities, relying entirely on BaseRepository's inherited operations.
 */
package com.wellaren.dblibrary.repository;

import android.content.Context;

import com.wellaren.dblibrary.BaseRepository;
import com.wellaren.dblibrary.entity.AdInfo;

public class ResultRepository extends BaseRepository<AdInfo> {
    public ResultRepository(Context context) {
        super(context);
    }
}
