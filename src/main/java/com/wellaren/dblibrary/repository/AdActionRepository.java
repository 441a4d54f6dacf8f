/*
 * Repository for TrendingStats entities; it adds nothing and only passes the context up to
 * BaseRepository.
 */
package com.wellaren.dblibrary.repository;

import android.content.Context;

import com.wellaren.dblibrary.BaseRepository;
import com.wellaren.dblibrary.entity.TrendingStats;

public class AdActionRepository extends BaseRepository<TrendingStats> {
    public AdActionRepository(Context context) {
        super(context);
    }
}
