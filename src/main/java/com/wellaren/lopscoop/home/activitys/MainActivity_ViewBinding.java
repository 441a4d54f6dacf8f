/*
 * Binds the main screen's views to the fields of a MainActivity target and routes their clicks to
 * its onClick method, then undoes both on unbind. The constructor looks up each view by id in the
 * source view, casts it to the field's type and assigns it to the target. Nine of those views are
 * also kept in private fields, because each gets a click listener that unbind must remove later.
 * unbind clears every target field and detaches those listeners, so it must run after the
 * constructor has finished.
 */
package com.wellaren.lopscoop.home.activitys;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.github.ybq.android.spinkit.SpinKitView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseActivity_ViewBinding;
import com.wellaren.lopscoop.common.widgets.NoScrollGridView;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these holds a view that has a click listener, so unbind can detach the listener from
   * the same view.
   */
  private View searchClickView;

  private View slideLopscoopView;

  private View slideTrendingView;

  private View slideBookmarksView;

  private View headerUsernameView;

  private View headerAvatarView;

  private View countDownView;

  private View eventView;

  private View wheelView;

  /**
   * ButterKnife's findRequiredView throws IllegalStateException when an id is missing from the
   * layout, so a layout without any one of these ids fails here rather than leaving a null field.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType does the lookup and the cast in one call; the quoted string only
    // appears in the error message.
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
    View view;
    // Views that need both a field and a click handler are looked up first as a plain View and
    // cast afterwards, so the same object can be stored for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    searchClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same target.onClick, which must tell the sources apart by
        // the view or its id.
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slideMenu_lopscoop, "field 'slideMenuLopscoop' and method 'onClick'");
    target.slideMenuLopscoop = Utils.castView(view, R.id.slideMenu_lopscoop, "field 'slideMenuLopscoop'", LinearLayout.class);
    slideLopscoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slideMenu_trending, "field 'slideMenuTrending' and method 'onClick'");
    target.slideMenuTrending = Utils.castView(view, R.id.slideMenu_trending, "field 'slideMenuTrending'", LinearLayout.class);
    slideTrendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slideMenu_bookmarks, "field 'slideMenuBookmarks' and method 'onClick'");
    target.slideMenuBookmarks = Utils.castView(view, R.id.slideMenu_bookmarks, "field 'slideMenuBookmarks'", LinearLayout.class);
    slideBookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridTags = Utils.findRequiredViewAsType(source, R.id.grid_tags, "field 'gridTags'", NoScrollGridView.class);
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.lopscoopLoading, "field 'spinKitView'", SpinKitView.class);
    target.ll_home_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_home_toolbar, "field 'll_home_toolbar'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_header_username, "field 'tv_headerUsername' and method 'onClick'");
    target.tv_headerUsername = Utils.castView(view, R.id.tv_header_username, "field 'tv_headerUsername'", TextView.class);
    headerUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_avatar, "field 'iv_headerAvatar' and method 'onClick'");
    target.iv_headerAvatar = Utils.castView(view, R.id.iv_header_avatar, "field 'iv_headerAvatar'", ImageView.class);
    headerAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // main_appbar is kept as a plain View with no cast, so any view type with this id is accepted.
    target.main_appbar = Utils.findRequiredView(source, R.id.main_appbar, "field 'main_appbar'");
    view = Utils.findRequiredView(source, R.id.bg_count_down, "field 'bg_count_down' and method 'onClick'");
    target.bg_count_down = Utils.castView(view, R.id.bg_count_down, "field 'bg_count_down'", RelativeLayout.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_event, "field 'iv_event' and method 'onClick'");
    target.iv_event = Utils.castView(view, R.id.iv_event, "field 'iv_event'", ImageView.class);
    eventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wheel, "field 'iv_wheel' and method 'onClick'");
    target.iv_wheel = Utils.castView(view, R.id.iv_wheel, "field 'iv_wheel'", ImageView.class);
    wheelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The online-count container and its text are bound last, with no click handling.
    target.llOnlineNum = Utils.findRequiredViewAsType(source, R.id.ll_online_num, "field 'llOnlineNum'", LinearLayout.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
  }

  /**
   * unbind reverses the constructor: it clears the fields first and then removes the listeners, so
   * the activity no longer holds these views.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and the fields below are then
    // cleared through that local.
    T target = this.target;
    super.unbind();

    // Each field set in the constructor is set back to null here.
    target.mBottomNavigationBar = null;
    target.ll_search = null;
    target.toolbarTitle = null;
    target.mainFragment = null;
    target.textView2 = null;
    target.slideMenuLopscoop = null;
    target.slideMenuTrending = null;
    target.slideMenuBookmarks = null;
    target.gridTags = null;
    target.spinKitView = null;
    target.ll_home_toolbar = null;
    target.drawerLayout = null;
    target.tv_headerUsername = null;
    target.iv_headerAvatar = null;
    target.main_appbar = null;
    target.bg_count_down = null;
    target.tv_count_down = null;
    target.iv_event = null;
    target.iv_wheel = null;
    target.llOnlineNum = null;
    target.tvOnlineNum = null;

    // Clearing the listener also drops the listener's reference to target, and nulling the stored
    // view releases the view itself.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    slideLopscoopView.setOnClickListener(null);
    slideLopscoopView = null;
    slideTrendingView.setOnClickListener(null);
    slideTrendingView = null;
    slideBookmarksView.setOnClickListener(null);
    slideBookmarksView = null;
    headerUsernameView.setOnClickListener(null);
    headerUsernameView = null;
    headerAvatarView.setOnClickListener(null);
    headerAvatarView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    eventView.setOnClickListener(null);
    eventView = null;
    wheelView.setOnClickListener(null);
    wheelView = null;
  }
}
