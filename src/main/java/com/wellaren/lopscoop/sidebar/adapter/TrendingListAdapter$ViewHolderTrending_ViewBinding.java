/*
 * Connects the seven views of a trending row holder to their layout ids, and later releases them.
 * The constructor finds each view under source and casts it to the field's type. ButterKnife fails
 * at once if any id is missing or has the wrong type. unbind clears every field and then the
 * stored target. After that the holder keeps no view references, and any further unbind call
 * throws.
 */
package com.wellaren.lopscoop.sidebar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class TrendingListAdapter$ViewHolderTrending_ViewBinding<T extends TrendingListAdapter.ViewHolderTrending> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is not null, the bindings are still
   * live.
   */
  protected T target;

  /**
   * Every lookup here must succeed before the holder is used, because the adapter writes to all
   * seven fields when binding.
   */
  public TrendingListAdapter$ViewHolderTrending_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTrendingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_trending_photo, "field 'ivTrendingPhoto'", ImageView.class);
    target.tvTrendingTitle = Utils.findRequiredViewAsType(source, R.id.tv_trending_title, "field 'tvTrendingTitle'", TextView.class);
    target.tvTrendingCount = Utils.findRequiredViewAsType(source, R.id.tv_trending_count, "field 'tvTrendingCount'", TextView.class);
    target.ivTrendingShare = Utils.findRequiredViewAsType(source, R.id.iv_trending_share, "field 'ivTrendingShare'", ImageView.class);
    target.ivTrendingLove = Utils.findRequiredViewAsType(source, R.id.iv_trending_love, "field 'ivTrendingLove'", ImageView.class);
    target.ivTrendingOrder = Utils.findRequiredViewAsType(source, R.id.iv_trending_order, "field 'ivTrendingOrder'", ImageView.class);
    target.tvTrendingOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_trending_order_num, "field 'tvTrendingOrderNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so calling unbind twice fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTrendingPhoto = null;
    target.tvTrendingTitle = null;
    target.tvTrendingCount = null;
    target.ivTrendingShare = null;
    target.ivTrendingLove = null;
    target.ivTrendingOrder = null;
    target.tvTrendingOrderNum = null;

    // Clearing the target last leaves it set if anything above had thrown.
    this.target = null;
  }
}
