/*
 * Connects RankFragment's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each id in the source view and assigns the match, cast to the field's type.
 * unbind sets those fields and the held target to null, so it can succeed only once.
 */
package com.wellaren.lopscoop.my.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  public RankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message names the field.
    target.rankIconHeader = Utils.findRequiredViewAsType(source, R.id.rank_icon_header, "field 'rankIconHeader'", ImageView.class);
    target.rankIconCurr = Utils.findRequiredViewAsType(source, R.id.rank_icon_curr, "field 'rankIconCurr'", ImageView.class);
    target.rankPointsCurr = Utils.findRequiredViewAsType(source, R.id.rank_points_curr, "field 'rankPointsCurr'", TextView.class);
    target.rankIconNext = Utils.findRequiredViewAsType(source, R.id.rank_icon_next, "field 'rankIconNext'", ImageView.class);
    target.rankPointsNext = Utils.findRequiredViewAsType(source, R.id.rank_points_next, "field 'rankPointsNext'", TextView.class);
    target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", RecyclerView.class);
    target.grade_back = Utils.findRequiredViewAsType(source, R.id.grade_back, "field 'grade_back'", ImageView.class);
    target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankIconHeader = null;
    target.rankIconCurr = null;
    target.rankPointsCurr = null;
    target.rankIconNext = null;
    target.rankPointsNext = null;
    target.rankList = null;
    target.grade_back = null;
    target.facebookBannerAd = null;

    // Dropping the target reference stops this binding from keeping the fragment alive.
    this.target = null;
  }
}
