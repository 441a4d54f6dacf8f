/*
 * Bottom popup that lets the user pick a share channel for one piece of content, then runs the
 * share through ShareHelper. show stores the content fields, builds the view and the item list,
 * binds a ShareAdapter grid and anchors the popup to the bottom of the Activity's decor view while
 * the window behind is dimmed. A click, throttled to one per second, may first load an
 * interstitial ad. It then takes a per-channel link from Share when one is set, calls the matching
 * ShareHelper method, saves share info and, for some channels, reports an action. Dismissing
 * restores full window opacity and clears the singleton.
 */
package com.wellaren.lopscoop.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.Share;
import com.wellaren.util.db.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow {

	private Activity activity;
	private View contentView;
	private ShareAdapter adapter;
	/**
	 * Set by getInstance and cleared on dismiss; until it is dismissed, getInstance returns it
	 * even when given another Context.
	 */
	public static SharePopupWindow instance;
	private GridView gridView;
	private List<ShareItemBean> shareItems;
	private String shareLink;
	private Share share;
	private ShareHelper shareHelper;
	private String subtitle;
	private String imageName;
	private String shareText;
	private String contentId;
	private String contentType;
	private String imageUrl;
	private boolean reportEnabled;

	/**
	 * Time of the last grid click, accepted or not; it starts at 0, so the first click always
	 * passes.
	 */
	private long lastClickTime = 0;

	private SharePopupWindow(Context context) {
		this.activity = (Activity) context;
		// Whenever the popup closes, this undoes the 0.75 dim from initView and releases the
		// singleton.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				NavigationHelper.setWindowAlpha(activity, 1f);
				dismiss();
				if (instance != null) {
					instance = null;
				}
			}
		});
	}

	public static SharePopupWindow getInstance(Context context) {
		if (instance == null) {
			instance = new SharePopupWindow(context);
		}
		return instance;

	}

	/**
	 * Each call re-inflates the content view and rebuilds the item list, so one instance can be
	 * shown again with new content; the reporter is captured by the click listener rather than
	 * stored.
	 */
	public void show(final Share share,final String shareLink,final String contentType,final String contentId, final String subtitle, final String imageName,final String shareText,final String imageUrl,final boolean reportEnabled,final ContentReporter reporter) {
		this.share =share;
		this.shareLink = shareLink;
		this.contentId = contentId;
		this.contentType = contentType;
		this.imageUrl = imageUrl;
		this.shareText = shareText;
		this.subtitle = subtitle;
		this.imageName = imageName;
		this.reportEnabled = reportEnabled;
		initView();
		initShareItems();
		// Fetched here so the helper is bound to this popup's Activity before any click.
		shareHelper = ShareHelper.getInstance(activity);
		adapter = new ShareAdapter(activity,shareItems);
		// Up to four items share one row, and more wrap onto further rows of four; for example, 3
		// items give 3 columns and 6 items give 4 columns over two rows.
		if (shareItems != null && shareItems.size() > 0) {
			if (shareItems != null && shareItems.size() > 4) {
				gridView.setNumColumns(4);
			} else {
				gridView.setNumColumns(shareItems.size());
			}

		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShareItemBean itemBean = shareItems.get(position);
				if (isClickAllowed()) { // Prevent multiple clicks
					handleShareClick(itemBean, reporter);
				}
			}
		});
		// The popup is shown only when the decor view is attached to a window; otherwise nothing
		// appears.
		if (activity.getWindow() != null && activity.getWindow().getDecorView() != null
				&& activity.getWindow().getDecorView().isAttachedToWindow()) {
			instance.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Depending on AdStrategyManager, an interstitial may be loaded and logged before the share;
	 * the share runs either way.
	 */
	private void handleShareClick(ShareItemBean itemBean, ContentReporter reporter) {
		if (AdStrategyManager.shouldShowScreenAd(LopscoopApp.getContext())) {
			String adName = "content_detail_share_screen";
			String adDescription = "InterstitialAd";
			new AdLoader(activity, adName, adDescription).loadNextAd();
			AnalyticsTracker2.getInstance(activity).logAdEvent(adName, adDescription);
		}

		// Ids come from initShareItems: 1 Facebook, 2 WhatsApp, 4 Hike, 5 Messenger, 6 Twitter, 7
		// copy link.
		switch (itemBean.getId()) {
			case 1:
				// A channel-specific link from Share overwrites the field, and the overwrite lasts
				// for later clicks, so a channel without its own link reuses whichever link was
				// set last.
				if (share!=null &&share.getFacebook() !=null) {
					shareLink = share.getFacebook();
				}
				shareHelper.shareLink(shareLink, shareText, subtitle, imageName);
				// Share info is saved for every channel except copy link.
				AppPreferences.getInstance(activity).saveShareInfo(contentId, shareLink, contentType);
				if (reportEnabled && reporter != null) {
					// An action is reported only when reporting is enabled and a reporter was
					// given; the Messenger and Hike branches send no report.
					reporter.reportAction(TabLayoutHelper.getToken(), "10041");
				}
				break;
			case 2:
				if (share!=null &&share.getWhatsapp()!=null) {
					shareLink = share.getWhatsapp();
				}
				shareHelper.shareToWhatsapp(shareLink, shareText, subtitle, imageName);
				AppPreferences.getInstance(activity).saveShareInfo(contentId, shareLink, contentType);
				if (reportEnabled && reporter != null) {
					reporter.reportAction(TabLayoutHelper.getToken(), "10043");
				}
				break;
			case 6:
				if (share!=null &&share.getTwitter() !=null) {
					shareLink = share.getTwitter();
				}
				shareHelper.shareToTwitter(shareLink, shareText, subtitle, imageName);
				AppPreferences.getInstance(activity).saveShareInfo(contentId, shareLink, contentType);
				if (reportEnabled && reporter != null) {
					reporter.reportAction(TabLayoutHelper.getToken(), "10042");
				}
				break;
			case 7:
				if (share!=null &&share.getCopy() !=null) {
					shareLink = share.getCopy();
				}
				shareHelper.copyToClipboard(shareLink);
				if (reportEnabled && reporter != null) {
					reporter.reportAction(TabLayoutHelper.getToken(), "10044");
				}
				break;
			case 5:
				if (share!=null &&share.getMessenger() !=null) {
					shareLink = share.getMessenger();
				}
				shareHelper.shareToMessenger(shareLink, shareText, subtitle, imageName);
				AppPreferences.getInstance(activity).saveShareInfo(contentId, shareLink, contentType);
				break;
			case 4:
				if (share!=null &&share.getHike() !=null) {
					shareLink = share.getHike();
				}
				shareHelper.shareToHike(shareLink, shareText, subtitle, imageName);
				AppPreferences.getInstance(activity).saveShareInfo(contentId, shareLink, contentType);
				break;
		}
	}

	@SuppressLint("NewApi")
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, then handed to the popup as its content.
		contentView = inflater.inflate(R.layout.share_pop_view, null);
		gridView = (GridView) contentView.findViewById(R.id.gv_item);

		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// With a background drawable set and the popup focusable and touchable, a tap outside or
		// the back key closes it, which fires the dismiss listener.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setTouchable(true);
		contentView.setFocusableInTouchMode(true);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Dims the Activity window to 0.75 alpha; the dismiss listener sets it back to 1.
		NavigationHelper.setWindowAlpha(activity, 0.75f);
	}

	/**
	 * The add order fixes grid positions: Facebook and WhatsApp first, then Hike, Messenger and
	 * Twitter when their apps are installed, and copy link last, so the list holds three to six
	 * entries.
	 */
	private void initShareItems() {
		shareItems = new ArrayList<ShareItemBean>();
		ShareItemBean facebookItem = new ShareItemBean();
		facebookItem.setShareIcon(R.mipmap.bottom_share_fb);
		facebookItem.setShareType(activity.getResources().getString(R.string.share_facebook));
		facebookItem.setId(1);
		shareItems.add(facebookItem);
		ShareItemBean whatAppItem = new ShareItemBean();
		whatAppItem.setShareIcon(R.mipmap.bottom_share_wa);
		whatAppItem.setShareType(activity.getResources().getString(R.string.share_whatsapp));
		whatAppItem.setId(2);
		shareItems.add(whatAppItem);
		// Hike is offered only when contentType is exactly the empty string; a null type also
		// hides it.
		if (NavigationHelper.isAppInstalled(activity, "com.bsb.hike") && "".equals(contentType)) {
			ShareItemBean hikeItem = new ShareItemBean();
			hikeItem.setShareIcon(R.mipmap.bottom_share_hk);
			hikeItem.setShareType(activity.getResources().getString(R.string.share_hike));
			hikeItem.setId(4);
			shareItems.add(hikeItem);
		}
		if (NavigationHelper.isAppInstalled(activity, "com.facebook.orca")) {
			ShareItemBean messengerItem = new ShareItemBean();
			messengerItem.setShareIcon(R.mipmap.bottom_share_msg);
			messengerItem.setShareType(activity.getResources().getString(R.string.share_messenger));
			messengerItem.setId(5);
			shareItems.add(messengerItem);
		}
		if (NavigationHelper.isAppInstalled(activity, "com.twitter.android")) {
			ShareItemBean twitterItem = new ShareItemBean();
			twitterItem.setShareIcon(R.mipmap.bottom_share_tw);
			twitterItem.setShareType(activity.getResources().getString(R.string.share_twitter));
			twitterItem.setId(6);
			shareItems.add(twitterItem);
		}
		ShareItemBean copyLink = new ShareItemBean();
		copyLink.setShareIcon(R.mipmap.copy_link);
		copyLink.setShareType(activity.getResources().getString(R.string.share_copy));
		copyLink.setId(7);
		shareItems.add(copyLink);
	}

	/**
	 * A click is allowed only when at least 1000 ms have passed since the previous one, and the
	 * window restarts on every call, even a rejected one. For example, with clicks at t, t+600 and
	 * t+1300 ms, the second is blocked, and so is the third, since it comes only 700 ms after the
	 * second.
	 */
	private boolean isClickAllowed() {
		long currentTime = System.currentTimeMillis();
		boolean allowed = (currentTime - lastClickTime >= 1000);
		lastClickTime = currentTime;
		return allowed;
	}

}
