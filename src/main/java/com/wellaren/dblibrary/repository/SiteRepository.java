/*
 * Repository for Trending rows with site-scoped listing and deletion layered on
 * BaseRepository.query, filtering by the site column.
 */
package com.wellaren.dblibrary.repository;

import android.content.Context;

import com.wellaren.dblibrary.BaseRepository;
import com.wellaren.dblibrary.entity.Trending;

import java.util.Collections;
import java.util.List;

public class SiteRepository extends BaseRepository<Trending> {
    public SiteRepository(Context context) {
        super(context);
    }

    public void deleteBySite(int site) {
        // The site id is bound as a string; a null result from query deletes nothing.
        List<Trending> trendingList = query(Trending.class, "where site = ?", site + "");
        if (trendingList != null) {
            // Rows are deleted one at a time, each through BaseRepository.delete, which logs
            // rather than throws on failure.
            for (Trending row : trendingList) {
                delete(row);
            }
        }
    }

    public List<Trending> listBySite(int site) {
        List<Trending> trendingList = query(Trending.class, "where site = ?", site + "");
        // Reverses the list in place before returning it.
        Collections.reverse(trendingList);
        return trendingList;
    }
}
