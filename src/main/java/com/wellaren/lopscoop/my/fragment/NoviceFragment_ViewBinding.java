/*
 * Butter Knife binding for NoviceFragment. For each of the six SetItemView rows, the constructor
 * finds the required view, casts it into the matching fragment field, keeps the raw view in a
 * binding field and attaches a debouncing click listener. Each listener forwards the clicked view
 * to onClick(View). unbind reverses this: it nulls the fragment fields, detaches and drops each
 * kept view and finally clears target.
 */
package com.wellaren.lopscoop.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.SetItemView;

public class NoviceFragment_ViewBinding<T extends NoviceFragment> implements Unbinder {
  protected T target;

  /**
   * The six View fields mirror the fragment's row fields but belong to the binding, so unbind can
   * still reach the views after the fragment's fields are nulled.
   */
  private View codeView;

  private View mailView;

  private View subscribeView;

  private View facebookView;

  private View shareView;

  private View downlineView;

  public NoviceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names this field and method if the layout lacks
    // the id, and castView then checks that the view is a SetItemView.
    view = Utils.findRequiredView(source, R.id.novice_code, "field 'noviceCode' and method 'onClick'");
    target.noviceCode = Utils.castView(view, R.id.novice_code, "field 'noviceCode'", SetItemView.class);
    codeView = view;
    // All six listeners call the same onClick with the tapped view, and the fragment tells the
    // rows apart by id. The debouncer ignores repeat taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novice_mail, "field 'noviceMail' and method 'onClick'");
    target.noviceMail = Utils.castView(view, R.id.novice_mail, "field 'noviceMail'", SetItemView.class);
    mailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novice_subscribe, "field 'noviceSubscribe' and method 'onClick'");
    target.noviceSubscribe = Utils.castView(view, R.id.novice_subscribe, "field 'noviceSubscribe'", SetItemView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novice_facebook, "field 'noviceFacebook' and method 'onClick'");
    target.noviceFacebook = Utils.castView(view, R.id.novice_facebook, "field 'noviceFacebook'", SetItemView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novice_share, "field 'noviceShare' and method 'onClick'");
    target.noviceShare = Utils.castView(view, R.id.novice_share, "field 'noviceShare'", SetItemView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novice_downline, "field 'noviceDownline' and method 'onClick'");
    target.noviceDownline = Utils.castView(view, R.id.novice_downline, "field 'noviceDownline'", SetItemView.class);
    downlineView = view;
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
    // target serves as the bound flag: null means unbind has already run, so a second call throws
    // instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noviceCode = null;
    target.noviceMail = null;
    target.noviceSubscribe = null;
    target.noviceFacebook = null;
    target.noviceShare = null;
    target.noviceDownline = null;

    // Removing the listeners drops the anonymous listeners' captured references to the fragment.
    codeView.setOnClickListener(null);
    codeView = null;
    mailView.setOnClickListener(null);
    mailView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downlineView.setOnClickListener(null);
    downlineView = null;

    // Cleared last so that the guard at the top rejects any later unbind.
    this.target = null;
  }
}
