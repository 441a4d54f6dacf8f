/*
 * Butter Knife binding for NoviceCodeFragment. It assigns the code field and the submit button,
 * and wires the button to onClick through a DebouncingOnClickListener, which ignores repeat clicks
 * that arrive in quick succession. unbind nulls both fields, removes the listener and clears
 * target, so a second unbind throws.
 */
package com.wellaren.lopscoop.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class NoviceCodeFragment_ViewBinding<T extends NoviceCodeFragment> implements Unbinder {
  protected T target;

  private View submitView;

  public NoviceCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etBindCode = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'etBindCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The raw view is kept in the binding so that unbind can still detach its listener after the
    // fragment's btnSubmit field has been nulled.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBindCode = null;
    target.btnSubmit = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
