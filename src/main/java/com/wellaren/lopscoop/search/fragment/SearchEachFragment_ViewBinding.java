/*
 * Attaches four views from the inflated search layout to the fields of SearchEachFragment, casting
 * each to its declared type with no click listeners. unbind sets those fields to null and throws
 * if it is called a second time.
 */
package com.wellaren.lopscoop.search.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchEachFragment_ViewBinding<T extends SearchEachFragment> implements Unbinder {
  protected T target;

  public SearchEachFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchnew = Utils.findRequiredViewAsType(source, R.id.searchnew, "field 'searchnew'", EditText.class);
    target.fleachfragment = Utils.findRequiredViewAsType(source, R.id.fleach_fragment, "field 'fleachfragment'", FrameLayout.class);
    target.textcannel = Utils.findRequiredViewAsType(source, R.id.text_cannel, "field 'textcannel'", TextView.class);
    target.textsearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textsearch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchnew = null;
    target.fleachfragment = null;
    target.textcannel = null;
    target.textsearch = null;

    this.target = null;
  }
}
