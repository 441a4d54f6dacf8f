/*
 * Butter Knife binding for ProblemFragment. For each of the three help rows, the constructor finds
 * the required view, casts it into the fragment field, keeps the raw view and attaches a
 * debouncing listener that passes the view to onClick(View). unbind nulls the fragment fields,
 * detaches each listener, drops the kept views and clears target.
 */
package com.wellaren.lopscoop.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.SetItemView;

public class ProblemFragment_ViewBinding<T extends ProblemFragment> implements Unbinder {
  protected T target;

  private View moneyView;

  private View friendsView;

  private View amountView;

  public ProblemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the inflated layout, the description string is used in the error,
    // naming both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.help_how_money, "field 'helpHowMoney' and method 'onClick'");
    target.helpHowMoney = Utils.castView(view, R.id.help_how_money, "field 'helpHowMoney'", SetItemView.class);
    moneyView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_how_friends, "field 'helpHowFriends' and method 'onClick'");
    target.helpHowFriends = Utils.castView(view, R.id.help_how_friends, "field 'helpHowFriends'", SetItemView.class);
    friendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_how_amount, "field 'helpHowAmount' and method 'onClick'");
    target.helpHowAmount = Utils.castView(view, R.id.help_how_amount, "field 'helpHowAmount'", SetItemView.class);
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard turns a second call into an
    // IllegalStateException instead of a NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.helpHowMoney = null;
    target.helpHowFriends = null;
    target.helpHowAmount = null;

    // Each listener is detached before its view reference is dropped, which removes the listener's
    // captured reference to the fragment.
    moneyView.setOnClickListener(null);
    moneyView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    amountView.setOnClickListener(null);
    amountView = null;

    this.target = null;
  }
}
