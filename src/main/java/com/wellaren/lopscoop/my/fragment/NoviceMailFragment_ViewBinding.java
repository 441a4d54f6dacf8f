/*
 * Butter Knife binding for NoviceMailFragment. The two EditTexts are only found and assigned. The
 * get-code and submit buttons are also kept in binding fields and given debouncing listeners that
 * both call onClick(View). unbind nulls the four fragment fields, removes both listeners and
 * clears target, so a second call throws.
 */
package com.wellaren.lopscoop.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class NoviceMailFragment_ViewBinding<T extends NoviceMailFragment> implements Unbinder {
  protected T target;

  private View getCodeView;

  private View submitView;

  public NoviceMailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not an EditText.
    target.etBindEmail = Utils.findRequiredViewAsType(source, R.id.et_bind_email, "field 'etBindEmail'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    // Kept separately so that unbind can detach the listener after the fragment's btGetCode has
    // been nulled.
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Shares onClick with the get-code button, and the fragment tells the two apart by view id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBindEmail = null;
    target.etCode = null;
    target.btGetCode = null;
    target.btnSubmit = null;

    // Detaching both listeners drops the anonymous listeners' references to the fragment before
    // target is cleared.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
