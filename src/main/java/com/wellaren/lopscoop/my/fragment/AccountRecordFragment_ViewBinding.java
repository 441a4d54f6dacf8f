/*
 * Binds the record list RecyclerView of an AccountRecordFragment from its layout and sets it to
 * null on unbind; unbinding twice throws IllegalStateException.
 */
package com.wellaren.lopscoop.my.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class AccountRecordFragment_ViewBinding<T extends AccountRecordFragment> implements Unbinder {
    protected T target;

    public AccountRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with id list, or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
