package com.wellaren.lopscoop.base;

import android.widget.BaseAdapter;

/**
 * Base of the grid adapters: a row's id is its position; subclasses give the count, items and
 * views.
 */
public abstract class BaseGridAdapter extends BaseAdapter {

    @Override
    public long getItemId(int position) {
        // The id follows the position, not the item, so an item's id changes when rows are
        // inserted or removed above it.
        return position;
    }
}
