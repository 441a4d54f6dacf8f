/*
 * Butter Knife binding that fills the view fields of an InvitedFriendActivity from a layout root
 * and sends clicks on two of those views to the activity's onClick. The constructor looks up each
 * view by resource id and casts it to the field's type. Butter Knife's Utils throws with the
 * quoted field description if a view is missing or has the wrong type. The two clickable views are
 * also kept in private fields so that unbind can remove their listeners. unbind clears the
 * target's fields, both listeners and finally the target reference, so only one unbind per binding
 * is allowed.
 */
package com.wellaren.lopscoop.my.activitys;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MarqueeTextLayout;

import pl.droidsonroids.gif.GifImageView;

public class InvitedFriendActivity_ViewBinding<T extends InvitedFriendActivity> implements Unbinder {
  protected T target;
  /**
   * Holds the same view as target.ll_back so unbind can still detach its listener after the target
   * field is nulled.
   */
  private View llBackView;
  private View btnInviteView;

  public InvitedFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.marqueeTextLayout = Utils.findRequiredViewAsType(source, R.id.invied_tv_note, "field 'marqueeTextLayout'", MarqueeTextLayout.class);
    target.invited_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'invited_back'", ImageView.class);
    // Looked up as a plain View first so the one instance can be cast into the field and also get
    // the click listener.
    View ll_back = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(ll_back, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    this.llBackView = ll_back;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It passes the real clicked view, so onClick can tell the two buttons apart by id.
    ll_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabGridview = Utils.findRequiredViewAsType(source, R.id.activity_invited_tabgrid, "field 'tabGridview'", GridView.class);
    View btn_invite = Utils.findRequiredView(source, R.id.friends_btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(btn_invite, R.id.friends_btn_invite, "field 'btnInvite'", LinearLayout.class);
    this.btnInviteView = btn_invite;
    btn_invite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Bound without a type check, so bg_sceen may be any View subclass in the layout.
    target.bg_sceen = Utils.findRequiredView(source, R.id.bg_sceen, "field 'bg_sceen'");
    target.bg_boxtreasure_screen = Utils.findRequiredViewAsType(source, R.id.bg_boxtreasure_screen, "field 'bg_boxtreasure_screen'", RelativeLayout.class);
    target.img_show = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'img_show'", ImageView.class);
    target.openbox = Utils.findRequiredViewAsType(source, R.id.openbox, "field 'openbox'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.marqueeTextLayout = null;
    target.invited_back = null;
    target.ll_back = null;
    target.tabGridview = null;
    target.btnInvite = null;
    target.tvTitle = null;
    target.bg_sceen = null;
    target.bg_boxtreasure_screen = null;
    target.img_show = null;
    target.openbox = null;
    target.ivGif = null;

    // Listeners are removed only after the fields are cleared, using the views kept in this
    // binding.
    this.llBackView.setOnClickListener(null);
    this.llBackView = null;
    this.btnInviteView.setOnClickListener(null);
    this.btnInviteView = null;


    this.target = null;
  }
}
