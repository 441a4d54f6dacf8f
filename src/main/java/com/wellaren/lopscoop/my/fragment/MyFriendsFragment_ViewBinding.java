/*
 * Butter Knife view binding for MyFriendsFragment. The constructor looks up three required views
 * by id in source and assigns them to the fragment's package-private fields, and unbind clears
 * them again. A missing view or a view of the wrong type makes the lookup fail with an error that
 * names the field.
 */
package com.wellaren.lopscoop.my.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class MyFriendsFragment_ViewBinding<T extends MyFriendsFragment> implements Unbinder {
  protected T target;

  public MyFriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.friendsList = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'friendsList'", RecyclerView.class);
    target.none_data = Utils.findRequiredViewAsType(source, R.id.none_data, "field 'none_data'", RelativeLayout.class);
    target.tv_none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tv_none_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendsList = null;
    target.none_data = null;
    target.tv_none_data = null;

    this.target = null;
  }
}
