/*
 * Fills InvitedWebFragment's WebView from the layout and nulls it in unbind(). Binding throws
 * IllegalStateException if fragment_invited_web is missing or is not a WebView, and a second
 * unbind() also throws.
 */
package com.wellaren.lopscoop.my.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class InvitedWebFragment_ViewBinding<T extends InvitedWebFragment> implements Unbinder {
	protected T target;

	public InvitedWebFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_invited_web, "field 'webView'", WebView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.webView = null;

		this.target = null;
	}
}
