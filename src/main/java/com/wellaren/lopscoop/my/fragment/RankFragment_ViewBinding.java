package com.wellaren.lopscoop.my.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.wellaren.lopscoop.R;

/**
 * Binds RankFragment's views by id and clears them again in unbind().
 */
public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  public RankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup takes the field description, which is passed along for the binding library to
    // report.
    target.rankIconHeader = b.a(source, R.id.rank_icon_header, "field 'rankIconHeader'", ImageView.class);
    target.rankIconCurr = b.a(source, R.id.rank_icon_curr, "field 'rankIconCurr'", ImageView.class);
    target.rankPointsCurr = b.a(source, R.id.rank_points_curr, "field 'rankPointsCurr'", TextView.class);
    target.rankIconNext = b.a(source, R.id.rank_icon_next, "field 'rankIconNext'", ImageView.class);
    target.rankPointsNext = b.a(source, R.id.rank_points_next, "field 'rankPointsNext'", TextView.class);
    target.rankList = b.a(source, R.id.rank_list, "field 'rankList'", RecyclerView.class);
    target.grade_back = b.a(source, R.id.grade_back, "field 'grade_back'", ImageView.class);
    target.facebookBannerAd = b.a(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankIconHeader = null;
    target.rankIconCurr = null;
    target.rankPointsCurr = null;
    target.rankIconNext = null;
    target.rankPointsNext = null;
    target.rankList = null;
    target.grade_back = null;
    target.facebookBannerAd = null;

    // Dropping the target is what makes a later unbind() throw.
    this.target = null;
  }
}
