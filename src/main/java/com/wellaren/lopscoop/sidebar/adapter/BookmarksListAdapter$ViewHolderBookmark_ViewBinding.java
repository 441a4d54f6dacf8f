/*
 * Connects the five views of a bookmark row holder to their layout ids, and later releases them.
 * The constructor finds each view under source and casts it to the field's type. ButterKnife fails
 * at once if any id is missing or has the wrong type. unbind clears every field and the stored
 * target, so the holder keeps no view references afterwards.
 */
package com.wellaren.lopscoop.sidebar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class BookmarksListAdapter$ViewHolderBookmark_ViewBinding<T extends BookmarksListAdapter.ViewHolderBookmark> implements Unbinder {
  protected T target;

  public BookmarksListAdapter$ViewHolderBookmark_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBookPhoto = Utils.findRequiredViewAsType(source, R.id.iv_book_photo, "field 'ivBookPhoto'", ImageView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvBookCount = Utils.findRequiredViewAsType(source, R.id.tv_book_count, "field 'tvBookCount'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tvBookTime'", TextView.class);
    target.ivBookDelete = Utils.findRequiredViewAsType(source, R.id.iv_book_delete, "field 'ivBookDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBookPhoto = null;
    target.tvBookTitle = null;
    target.tvBookCount = null;
    target.tvBookTime = null;
    target.ivBookDelete = null;

    // Dropping the target is what makes any later unbind call hit the check above.
    this.target = null;
  }
}
