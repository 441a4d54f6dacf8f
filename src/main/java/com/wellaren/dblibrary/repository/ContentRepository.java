/*
 * Repository for Content rows that adds per-site listing and deletion, both built on
 * BaseRepository.query with a WHERE on the site column.
 */
package com.wellaren.dblibrary.repository;

import android.content.Context;

import com.wellaren.dblibrary.BaseRepository;
import com.wellaren.dblibrary.entity.Content;

import java.util.Collections;
import java.util.List;

public class ContentRepository extends BaseRepository<Content> {
    public ContentRepository(Context context) {
        super(context);
    }

    public void deleteBySite(int site) {
        // The site id is sent as a string bound parameter; a null query result deletes nothing.
        List<Content> contentList = query(Content.class, "where site = ?", site + "");
        if (contentList != null) {
            for (Content row : contentList) {
                delete(row);
            }
        }
    }

    public List<Content> listBySite(int site) {
        List<Content> contentList = query(Content.class, "where site = ?", site + "");
        // The query's list is reversed in place, so callers get rows last-to-first relative to
        // query order.
        Collections.reverse(contentList);
        return contentList;
    }
}
