// Stand-in for BaseRecyclerViewAdapterHelper's MultiTypeDelegate: picks each item's view type, and
// the layout registered for that type.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getDefItemViewType(T item) {
        return getItemType(item);
    }

    public final int getLayoutId(int viewType) {
        // An unregistered type gives 0 here, not the library's TYPE_NOT_FOUND.
        return layouts.get(viewType);
    }
}
