/*
 * Hosts a WebView that loads the share page URL taken from the StrategyconfigBean singleton. It
 * also gives the page's script a small JsInterface under the name android.
 */
package com.wellaren.lopscoop.my.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.util.db.StrategyconfigBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class InvitedWebFragment extends RxFragment {
	@BindView(R.id.fragment_invited_web)
	WebView webView;

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_invited_web, container, false);
		ButterKnife.bind(this, view);
		// Scripts must be enabled for the page to run at all, and that includes any call into
		// JsInterface.
		webView.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
		// The page loads only when both the share config and its getWebviewUrl() value are non-null; otherwise
		// the WebView stays blank.
		if (StrategyconfigBean.getInstance().getShare_collectors(getContext()) != null &&
			StrategyconfigBean
				.getInstance()
				.getShare_collectors(getContext())
				.getWebviewUrl() != null) {
			webView.loadUrl(StrategyconfigBean
				.getInstance()
				.getShare_collectors(getContext())
				.getWebviewUrl());// 载入网页
		}
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Registers the bridge as window.android, so page script calls android.showSuccess().
		webView.addJavascriptInterface(new JsInterface(), "android");
		return view;
	}

	public class JsInterface {
		@JavascriptInterface
		public void showSuccess() {
			Toast.makeText(InvitedWebFragment.this.getContext(), "Copy success", Toast.LENGTH_SHORT).show();
		}
	}
}
