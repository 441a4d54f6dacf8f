/*
 * Picks a TabLayout's tab mode by comparing the summed natural width of its children with the
 * screen width, minus an ImageView's width in the image variant. It also passes token, push flag
 * and user name reads and writes through to AppPreferences.
 */
package com.wellaren.lopscoop.util;

import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.util.db.AppPreferences;

public class TabLayoutHelper {

	public static void updateTabMode(TabLayout tabLayout) {
		// Equal widths count as not fitting and choose scrollable mode.
		if (getTabsWidth(tabLayout) < getScreenWidth()) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}
	}

	private static int getTabsWidth(TabLayout tabLayout) {
		int width = 0;
		for(int i = 0; i < tabLayout.getChildCount(); i++){
			View child = tabLayout.getChildAt(i);
			// measure(0, 0) passes unspecified measure specs, so each child reports its natural
			// width whatever the current layout.
			child.measure(0, 0);
			width += child.getMeasuredWidth();
		}
		return width;
	}

	private static int getScreenWidth() {
		DisplayMetrics metrics = LopscoopApp.getContext().getResources()
				.getDisplayMetrics();
		int widthPixels = metrics.widthPixels;
		return widthPixels;
	}

	/**
	 * Returns the stored token.
	 */
	public static String getToken()
	{
		return AppPreferences.getInstance(LopscoopApp.getContext()).getToken();
	}

	public static void updateTabModeForImage(TabLayout tabLayout, ImageView imageView) {

		int tabsWidth = getTabsWidth(tabLayout);
		// getWidth returns 0 before the ImageView has been laid out, which leaves the full screen
		// width available.
		int widthAvailable = getScreenWidth() - getViewWidth(imageView);
		if (tabsWidth < widthAvailable) {
			// With a 1080 px screen and a 120 px image, 960 is available and the threshold is 640:
			// tabs 500 wide give fixed mode, 700 give scrollable, and 1000 give scrollable through
			// the outer branch.
			if(tabsWidth > (widthAvailable * 2 / 3))
				tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			else
				tabLayout.setTabMode(TabLayout.MODE_FIXED);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}
	}

	private static int getViewWidth(ImageView view) {
		int widthPixels = view.getWidth();
		return widthPixels;
	}

	public static void setPush(boolean selected) {
		AppPreferences.getInstance(LopscoopApp.getContext()).setPush(selected);
	}


	public static String getUserName() {
		String str = null;
		str = AppPreferences.getInstance(LopscoopApp.getContext()).getUserName();
		return str;
	}
}
