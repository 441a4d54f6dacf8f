/*
 * Sends a link, a message and an optional local picture to Facebook, Messenger, WhatsApp, Hike or
 * Twitter, or copies the link to the clipboard, using the bound Activity. Each share method first
 * swaps a null or literal "null" link for defaultUrl. It then looks up the picture by name with
 * findShareFile and passes it as a file Uri when one is found. Facebook and Messenger go through
 * the Facebook SDK dialogs, with FacebookShareCallback toasting the outcome. WhatsApp, Hike and
 * Twitter launch intents with startActivityForResult, each with its own request code.
 */
package com.wellaren.lopscoop.common.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.util.ImageDownloader;
import com.wellaren.util.toast.ToastUtil;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Process-wide singleton holding the Activity of the latest getInstance call; share methods that
 * call clearInstance also let the next getInstance bind a fresh Activity.
 */
public class ShareHelper {
	private Activity activity;
	private ShareDialog shareDialog;
	private CallbackManager callbackManager;
	private static ShareHelper instance;
	/**
	 * Fallback link used when a caller passes null or the string "null".
	 */
	private String defaultUrl = "http://www.lopscoop.com";

	private ShareHelper(Context context) {
		activity = (Activity) context;
	}

	/**
	 * A call with another Activity than the held one binds a new instance to that Activity.
	 */
	public static ShareHelper getInstance(Context context) {
		if (instance == null || instance.activity != context) {
			instance = new ShareHelper(context);
		}
		return instance;
	}

	/**
	 * Called by shareLink and shareToMessenger before each dialog, so every share gets a fresh
	 * dialog and callback manager bound to the current Activity.
	 */
	private void initShareDialog() {
		shareDialog = new ShareDialog(activity);
		callbackManager = CallbackManager.Factory.create();
	}

	private void clearInstance() {
		instance = null;
	}

	public void shareLink(String link, String message,
			String SDfiledir, String imageName) {
		// The literal text "null" is treated the same as a null reference.
		if (link == null || link.equals("null")) {
			link = defaultUrl;
		}
		// The picture is found by imageName; with no match the uri stays null and the link is
		// shared without an image.
		File file = findShareFile(imageName);
		Uri uri = null;
		if (file != null) {
			uri = Uri.fromFile(file);
		}
		initShareDialog();
		ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
		builder.setContentUrl(Uri.parse(link)).setQuote(message);
		if (uri != null) {
			builder.setImageUrl(uri);
		}
		ShareLinkContent shareLinkContent = builder.build();
		shareDialog.show(shareLinkContent);
		// Results come back to FacebookShareCallback, which shows a success, cancel or error toast
		// on the bound Activity.
		shareDialog.registerCallback(callbackManager, new FacebookShareCallback());
		// Drops the singleton so the next getInstance builds a new helper, even for the same
		// Activity.
		clearInstance();
	}

	private class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
		@Override
		public void onSuccess(Sharer.Result shareResult) {
			ToastUtil.show(activity, R.string.share_success);
		}

		@Override
		public void onCancel() {
			ToastUtil.show(activity, R.string.share_cancel);
		}

		@Override
		public void onError(FacebookException error) {
			ToastUtil.show(activity, R.string.share_error);
		}
	}

	/**
	 * Unlike the Facebook, Messenger and Twitter paths, this method leaves the singleton in place.
	 */
	public void shareToWhatsapp(String link, String message,
			String SDfiledir, String imageName) {
		// When WhatsApp is missing, only a toast appears and no intent is sent.
		boolean isWhatsAppInstalled = NavigationHelper.isAppInstalled(activity,"com.whatsapp");
		if (!isWhatsAppInstalled) {
			Toast.makeText(activity, activity.getString(R.string.installWhatapp), Toast.LENGTH_LONG).show();
		} else {
			if (link == null || link.equals("null")) {
				link = defaultUrl;
			}
			try {
				
				File file = findShareFile(imageName);
				Uri uri = null;
				if (file != null) {
					uri = Uri.fromFile(file);
				}
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				// The message and the link are joined by a newline into one text extra.
				String string = message + "\n" + link;
				shareIntent.putExtra(Intent.EXTRA_TEXT, string);
				// With a picture, the Uri is attached as EXTRA_STREAM and the type is widened to
				// cover both image and text; otherwise only plain text is sent.
				if (file != null) {
					shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
					shareIntent.setType("image/*,text/plain");
				} else {
					shareIntent.setType("text/plain");
				}
				// Pinning the package sends the intent straight to WhatsApp instead of a chooser;
				// if the launch fails, the catch shows a toast.
				shareIntent.setPackage("com.whatsapp");
				// Request code 1000 marks this share's result when it comes back to the Activity.
				activity.startActivityForResult(shareIntent, 1000);
			} catch (Exception e) {
				Toast.makeText(LopscoopApp.getContext(), "Install whatsapp first", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void shareToTwitter(String link, String message,
			String SDfiledir, String imagName) {
		if (link == null || link.equals("null")) {
			link = defaultUrl;
		}
		File file = findShareFile(imagName);
		Uri uri = null;
		if (file != null) {
			uri = Uri.fromFile(file);
		}
		// If new URL rejects the link, the builder keeps its image but gets neither URL nor text,
		// and the intent below is still built from it.
		TweetComposer.Builder tweetComposer = null;
		try {
			tweetComposer = new TweetComposer.Builder(activity);
			if (uri != null) {
				tweetComposer.image(uri);
			}
			tweetComposer.url(new URL(link)).text(message);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		final Intent intent = tweetComposer.createIntent();
		try {
			// When no app can take the intent, ActivityNotFoundException is caught and a toast
			// asks the user to install Twitter; the request code is 1004.
			activity.startActivityForResult(intent, 1004);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(LopscoopApp.getContext(), "Install twitter first", Toast.LENGTH_SHORT).show();
		}
		clearInstance();
	}

	/**
	 * Same flow as shareToWhatsapp, aimed at the Hike package with request code 1003, but with no
	 * install check first; a failed launch ends in the catch toast. The singleton is kept.
	 */
	public void shareToHike(String link, String message,
			String SDfiledir, String imageName) {
		if (link == null || link.equals("null")) {
			link = defaultUrl;
		}
		try {
			File file = findShareFile(imageName);
			Uri uri = null;
			if (file != null) {
				uri = Uri.fromFile(file);
			}
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			String string = message + "\n" + link;
			shareIntent.putExtra(Intent.EXTRA_TEXT, string);
			if (file != null) {
				shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
				shareIntent.setType("image/*,text/plain");
			} else {
				shareIntent.setType("text/plain");
			}
			shareIntent.setPackage("com.bsb.hike");
			activity.startActivityForResult(shareIntent, 1003);
		} catch (Exception e) {
			Toast.makeText(LopscoopApp.getContext(), "Install hike first", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the same link content as shareLink and shows it through Messenger's MessageDialog.
	 */
	public void shareToMessenger(String link, String message,
			String SDfiledir, String imageName) {
		if (link == null || link.equals("null")) {
			link = defaultUrl; 
		}
		File file = findShareFile(imageName);
		Uri uri = null;
		if (file != null) {
			uri = Uri.fromFile(file);
		}
		initShareDialog();
		ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
		builder.setContentUrl(Uri.parse(link)).setQuote(message);
		if (uri != null) {
			builder.setImageUrl(uri);
		}
		ShareLinkContent shareLinkContent = builder.build();
		// Replaces the callback manager that initShareDialog created just above, so the callback
		// below is registered on this new one.
		callbackManager = CallbackManager.Factory.create();
		MessageDialog messageDialog = new MessageDialog(activity);
		MessageDialog.show(activity, shareLinkContent);
		messageDialog.registerCallback(callbackManager, new FacebookShareCallback());
		clearInstance();
	}

	/**
	 * Copies the link, or defaultUrl when it is null or "null", through the older text-only
	 * ClipboardManager and confirms with a toast.
	 */
	public void copyToClipboard(String linkurl) {
		String link = null;
		if (linkurl == null || linkurl.equals("null")) {
			link = defaultUrl;
		} else {
			link = linkurl;
		}
		ClipboardManager cmb = (ClipboardManager) activity
				.getSystemService(Activity.CLIPBOARD_SERVICE);
		cmb.setText(link);
		Toast.makeText(activity, "copy success", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Scans only the top level of ImageDownloader.sharePicDir and returns the first file whose
	 * name contains the given text; for example, "cat" would match "cat_01.jpg". Returns null for
	 * an empty name, a missing or unreadable folder, or no match. listFiles gives no defined
	 * order, so when several files match, which one wins is not fixed.
	 */
	public File findShareFile(String SDfiledir) {
		if (!StringUtils.isEmpty(SDfiledir)) {
			File dirs = new File(ImageDownloader.sharePicDir);
			File files[] = dirs.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					String fileName = files[i].getName();
					if ((files[i]).isDirectory()) {
						// Subdirectories are skipped, so only top-level files can match.
						continue;
					} else if (fileName.contains(SDfiledir)) {
						String strFileName = files[i].getAbsolutePath();
						System.out.println("---" + strFileName);
						return new File(strFileName);
					}
				}
			}
		}
		return null;
	}

}
