/*
 * Fills InvitedTributeFragment's RecyclerView, none_data panel, tv_none_data text and none_data_bt
 * from the inflated layout, and nulls them in unbind(). There are no click bindings, so there are
 * no listeners to remove.
 */
package com.wellaren.lopscoop.my.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class InvitedTributeFragment_ViewBinding<T extends InvitedTributeFragment> implements Unbinder {
	protected T target;

	public InvitedTributeFragment_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a view of another type throws IllegalStateException, and its message
		// names the field.
		target.friendsList = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'friendsList'", RecyclerView.class);
		target.none_data = Utils.findRequiredViewAsType(source, R.id.none_data, "field 'none_data'", RelativeLayout.class);
		target.tv_none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tv_none_data'", TextView.class);
		target.none_data_bt = Utils.findRequiredViewAsType(source, R.id.none_data_bt, "field 'none_data_bt'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// This guards against a second unbind(), since target is nulled at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.friendsList = null;
		target.none_data = null;
		target.tv_none_data = null;
		target.none_data_bt = null;

		this.target = null;
	}
}
