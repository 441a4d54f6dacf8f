/*
 * Repository for TrendingCounter entities; it adds nothing beyond passing the context to
 * BaseRepository.
 */
package com.wellaren.dblibrary.repository;

import android.content.Context;

import com.wellaren.dblibrary.BaseRepository;
import com.wellaren.dblibrary.entity.TrendingCounter;

public class StrategyRepository extends BaseRepository<TrendingCounter> {
    public StrategyRepository(Context context) {
        super(context);
    }
}
