/*
 * Shows news channels as swipeable tabs in a pager, with banner and full-screen ads and a
 * scrolling announcement bar. initViews styles the tab row, attaches a ChannelPresenter to this
 * fragment and requests channels and announcements. The presenter reports back through the
 * ChannelListView callbacks. showChannels filters the list, builds one child fragment per channel,
 * binds the adapter and tabs, and restores the selection. showFeaturedChannels only stores the
 * extra channels for the edit page. Page changes post an EventTick and report the channel code, an
 * EventSignal on the bus reloads the channels, and the add-channel icon opens the edit page when
 * the user is logged in.
 */
package com.wellaren.lopscoop.lopscoop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.event.EventSignal;
import com.wellaren.lopscoop.common.event.EventTick;
import com.wellaren.lopscoop.common.event.EventToFragment;
import com.wellaren.lopscoop.common.webview.WebViewFragment;
import com.wellaren.lopscoop.common.widgets.AutoVerticalScrollTextView;
import com.wellaren.lopscoop.common.widgets.MoppoViewPage;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.contract.ChannelListView;
import com.wellaren.lopscoop.lopscoop.adapter.ChannelPagerAdapter;
import com.wellaren.lopscoop.lopscoop.presenter.ChannelPresenter;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BcBean;
import com.wellaren.net.bean.ChanelBean;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LopScoopFragments extends BaseFragment implements View.OnClickListener, ChannelListView {

    /**
     * Filled by LopScoopFragments_ViewBinding; every bound id must exist in the layout or binding
     * throws.
     */
    @BindView(R.id.vp_lopscoop_frag)
    MoppoViewPage mViewPager;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.layout_table)
    LinearLayout layout;

    @BindView(R.id.ll_Banner_Layout)
    LinearLayout llBannerLayout;

    /**
     * Looked up in the activity's view tree, not the fragment's, and passed to TabLayoutHelper
     * each time the tab mode is recomputed.
     */
    private ImageView addChannelView;
    private ChannelPresenter presenter;
    /**
     * The filtered list currently in the pager; its index i matches pager position i, which
     * onPageSelected relies on. Null until showChannels runs.
     */
    private List<ChanelBean> channels;
    /**
     * Extra channels from showFeaturedChannels, only handed to the edit page; null until that
     * callback runs.
     */
    private List<ChanelBean> moreChannels;
    private ChannelPagerAdapter pagerAdapter;
    private String selectedChannelName;

    @Subscribe
    @Keep
    public void DefEvent(int msg){

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lopscoop;
    }

    @Override
    public void loadData() {

    }

    /**
     * Ad loaders are created in onStart, not in the constructor or onCreate.
     */
    private AdLoader interstitialAdLoader;
    private AdLoader facebookBannerLoader;
    private AdLoader tabBannerLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears banner ads when the fragment is created, before onStart builds any banner loader.
        AdResourceCleaner.clearBannerAds();
        Logger.log("ADtestLOG:::", "onCreate--lopscoop");
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null checks create each banner loader once per fragment instance, even though
        // onStart runs every time the fragment becomes visible again.
        if (facebookBannerLoader == null) {
            facebookBannerLoader = new AdLoader(getContext(), "foryou_down_banner", "BannerAd", facebookBannerAd);
            facebookBannerLoader.loadNextAd();
        }

        if (tabBannerLoader == null) {
            tabBannerLoader = new AdLoader(getContext(), "lopScoop_tab_chanel_banner", "BannerAd", llBannerLayout);
            tabBannerLoader.loadNextAd();
        }

        // When the strategy refuses, only the interstitial is skipped; both banners have already
        // been requested.
        if (!AdStrategyManager.shouldShowScreenAd(getContext())) {
            return;
        }

        // Unlike the banners, a new interstitial loader is built on every onStart that passes the
        // strategy check.
        interstitialAdLoader = new AdLoader(getContext(), "click_lopscoop_tab_screen", "InterstitialAd");
        interstitialAdLoader.loadNextAd();
        AnalyticsTracker2.getInstance(getContext()).logAdEvent("click_lopscoop_tab_screen", "InterstitialAd");
    }

    @Override
    protected void initViews(Activity activity) {
        // Runs first so addChannelView exists before showChannels passes it to TabLayoutHelper.
        setupTabs(activity);
        presenter = new ChannelPresenter(getContext());
        presenter.attachView(this);
        // Because this fragment is attached as the view, results come back through callbacks such
        // as showChannels and showCount below.
        presenter.loadChannels(TabLayoutHelper.getToken(), activity);

        presenter.loadAccountInfo();

        showLoading(true);
        setupAnnouncements(activity);
    }

    /**
     * Both are looked up in the activity by setupAnnouncements, not bound from the fragment
     * layout.
     */
    AutoVerticalScrollTextView announcementText;
    LinearLayout announcementLayout;

    /**
     * Rebuilt from the stored list on each successful callback, so old texts never pile up.
     */
    List<String> announcements = new ArrayList<>();
    @BindView(R.id.facebook_banner_ad)LinearLayout facebookBannerAd;

    /**
     * Hides the bar at once; it becomes visible only when the callback brings a non-empty message
     * and the stored list has at least one entry. When the main activity exists and its master
     * switch is off, nothing is requested at all.
     */
    public void setupAnnouncements(Activity activity) {
        announcementLayout = activity.findViewById(R.id.ll_foryou_tanm);
        announcementLayout.setVisibility(View.GONE);
        announcementText = activity.findViewById(R.id.tv_auto_content);

        if (MainActivity.mainInstance != null && !MainActivity.mainInstance.masterSwitchOn) {
            announcementLayout.setVisibility(View.GONE);
            return;
        }

        //--------------公告--------------//
        presenter.loadBcList();
        presenter.setRefreshListener(new RegisterCallback() {
            @Override
            public void onRegisterSuccess(String cbMsg) {

                // The message only decides whether to go on; the texts themselves come from the
                // file store below.
                if (StringUtils.isEmpty(cbMsg)) {
                    announcementLayout.setVisibility(View.GONE);
                    return;
                }
                announcements.clear();
                // Reads the list saved under "bc_list" and keeps it final so the click handler can
                // match against the same entries.
                final List<BcBean> bcList = FileObjectStore.loadList("bc_list");
                if (bcList != null && bcList.size() > 0) {
                    for (int i = 0; bcList.size() > i; i++) {
                        announcements.add(bcList.get(i).getText());
                    }
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementText.setList(announcements);
                    // Hold time 3000 and animation time 300 are handed to the widget before
                    // scrolling starts.
                    announcementText.setTextStillTime(3000);
                    announcementText.setAnimTime(300);
                    announcementText.startScroll();
                    announcementLayout.setOnClickListener(new View.OnClickListener() {

                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onClick(final View view) {
                            // Finds the entry whose text equals the one currently on screen; the
                            // first match wins, and if none matches the click does nothing.
                            for (int i = 0; bcList.size() > i; i++) {
                                final BcBean bcBean = bcList.get(i);
                                if (bcBean.getText().equals(announcementText.getTextStr())) {
                                    final String linkStr = bcBean.getActionUrl();

                                    if (NavigationHelper.isNetworkConnected()) {
                                        if (StringUtils.isEmpty(linkStr) ||
                                                !linkStr.startsWith("http:") && !linkStr.startsWith("https:") && !linkStr.startsWith("ftp:")) {
                                            return;
                                        }

                                        // Concatenating with "" turns the action type into a
                                        // string, so "1" matches whatever its declared type. Type
                                        // 1 opens an external browser; any other type opens the
                                        // in-app web view with "title_hide".
                                        String actionType = "" + bcBean.getActionType();
                                        if ("1".equals(actionType)) {
                                            String packageName = "com.android.chrome";

                                            try {
                                                // If that browser package is installed, its main
                                                // activity is targeted explicitly; otherwise a plain
                                                // ACTION_VIEW intent lets the system pick a handler.
                                                if (NavigationHelper.isAppInstalled(getActivity(), packageName)) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                    intent.setData(Uri.parse(linkStr));
                                                    intent.setClassName(packageName, "com.google.android.apps.chrome.Main");
                                                    getActivity().startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setData(Uri.parse(linkStr));
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    getActivity().startActivity(intent);
                                                }
                                            } catch (Exception e) {

                                            }
                                        } else {

                                            NavigationHelper.openWebView(getActivity(), linkStr, "title_hide");
                                        }

                                    } else {
                                        // Offline clicks only show the network error toast,
                                        // whatever the action type.
                                        ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.networkError));
                                    }
                                    return;
                                }
                            }
                        }
                    });

                } else {
                    announcementLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRegisterFailed(String errorMsg) {
            }
        });
    }


    @Override
    public String getEventTag() {
        return "MSG_CURRENT_HOME";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab mode is recomputed on every resume, and "LopScoop" is stored as the current fragment
        // tag.
        TabLayoutHelper.updateTabModeForImage(tabLayout, addChannelView);
        AppPreferences.getInstance(this.getActivity()).setCurrentFragmentTag("LopScoop");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes the tab row visible and styles it, then registers this fragment as the add-channel
     * icon's click listener.
     */
    private void setupTabs(Activity activity) {
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
        }
        tabLayout.setBackgroundResource(R.color.tab_bg);
        tabLayout.setSelectedTabIndicatorColor(getColor2(R.color.colorPrimary));
        tabLayout.setTabTextColors(getColor2(R.color.tab_lop_normal), getColor2(R.color.tab_lop_select));
        addChannelView = activity.findViewById(R.id.add_channel_iv);
        addChannelView.setVisibility(View.VISIBLE);

        TabLayoutHelper.updateTabModeForImage(tabLayout, addChannelView);
        addChannelView.setOnClickListener(LopScoopFragments.this);
    }

    /**
     * On API 23 and up uses ContextCompat; older versions use the deprecated Resources.getColor.
     * Needs an attached fragment, since getContext supplies the context.
     */
    public int getColor2(int id) {
        final Context ctx = getContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // call ContextCompat
            return ContextCompat.getColor(ctx, id);
        } else {
            // call deprecated method
            return ctx.getResources().getColor(id);
        }
    }

    /**
     * Builds one fragment per channel in list order, so adapter page i shows channel i. A channel
     * with an empty URL gets a content list, and one with a URL gets a web view. Each channel name
     * is logged under "news".
     */
    private List<Fragment> createFragments(final List<ChanelBean> channels) {
        List<Fragment> fs = new ArrayList<Fragment>();
        for (final ChanelBean channel: channels) {
            if (StringUtils.isEmpty(channel.getUrl()))
                fs.add(createContentFragment(channel));
            else
                fs.add(createWebFragment(channel));

            AnalyticsTracker2.getInstance(getContext()).logChannel(channel.getName(), "news");
        }
        return fs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Lopscoop ============== onDestroy");
        // Unregisters from the bus so onEventMainThread is no longer delivered after the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The URL goes under "content_link", with null stored as "".
     */
    private WebViewFragment createWebFragment(final ChanelBean channel) {
        WebViewFragment fragment = new WebViewFragment();
        if (channel != null) {
            Bundle userArgs = new Bundle();
            userArgs.putString("content_link", channel.getUrl() == null ? "" : channel.getUrl());
            fragment.setArguments(userArgs);
        }
        return fragment;
    }

    /**
     * Id, code and name go under the "chanel_" keys, and any null is stored as "".
     */
    private ContentListFragment createContentFragment(final ChanelBean channel) {
        ContentListFragment fragment = new ContentListFragment();
        if (channel != null) {
            Bundle userArgs = new Bundle();
            userArgs.putString("chanel_id", channel.getId() == null ? "" : channel.getId());
            userArgs.putString("chanel_code", channel.getCode() == null ? "" : channel.getCode());
            userArgs.putString("chanel_name", channel.getName() == null ? "" : channel.getName());
            fragment.setArguments(userArgs);
        }
        return fragment;
    }

    @Override
    public void showChannels(List<ChanelBean> channels) {
        // A null or empty result leaves the current pager untouched.
        if (channels == null || channels.size() <= 0) {
            return;
        }

        for(Iterator<ChanelBean> i = channels.iterator(); i.hasNext();) {
            final ChanelBean bean = i.next();

            // remove invalid data
            if (StringUtils.isEmpty(bean.getId()) && StringUtils.isEmpty(bean.getUrl())) {
                i.remove();
                continue;
            }

            if (!StringUtils.isEmpty(bean.getUrl())) {
                String url = bean.getUrl();
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("ftp:")) {
                    i.remove();
                }
            }
        }
        this.channels = channels;
        List<Fragment> fragments = createFragments(channels);
        try {
            this.pagerAdapter = new ChannelPagerAdapter(LopScoopFragments.this.getChildFragmentManager(), channels, fragments);
            if (mViewPager != null) {
                mViewPager.setAdapter(this.pagerAdapter);
                // Setting the limit to the channel count keeps every page in memory, so swiping
                // back does not recreate it.
                mViewPager.setOffscreenPageLimit(channels.size());
                // Creates the tabs from the adapter's page titles; the tab mode is then recomputed
                // for the new tab count.
                tabLayout.setupWithViewPager(mViewPager);
                TabLayoutHelper.updateTabModeForImage(tabLayout, addChannelView);

                // The listener is added before setCurrentItem, so a jump to a different page is
                // reported through onPageSelected.
                addPageListener(channels);
                int index = findSelectedIndex(channels);
                mViewPager.setCurrentItem(index, true);

                this.pagerAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Applies the same in-place filter as showChannels. The result only feeds the edit page and
     * never reaches the pager.
     */
    @Override
    public void showFeaturedChannels(List<ChanelBean> channels) {
        if (channels == null || channels.size() <= 0) {
            return;
        }

        for(Iterator<ChanelBean> i = channels.iterator(); i.hasNext();) {
            final ChanelBean bean = i.next();

            // remove invalid data
            if (StringUtils.isEmpty(bean.getId()) && StringUtils.isEmpty(bean.getUrl())) {
                i.remove();
                continue;
            }

            if (!StringUtils.isEmpty(bean.getUrl())) {
                String url = bean.getUrl();
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("ftp:")) {
                    i.remove();
                }
            }
        }
        this.moreChannels = channels;
    }

    private void addPageListener(final List<ChanelBean> channels) {
        // config page changed listener
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // EventTick is posted on every selection, before the channel action is
                    // reported.
                    onTapped();

                    ChanelBean bean = LopScoopFragments.this.channels.get(position);
                    final String channelCode = bean.getCode();
                    // The code is prefixed with "10071-", so code "tech" is reported as
                    // "10071-tech". A lookup or report failure is caught and printed.
                    presenter.reportChannelAction(TabLayoutHelper.getToken(), "10071-" + channelCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onTapped() {
        EventBus.getDefault().post(new EventTick());
    }

    /**
     * Returns the last index whose name equals selectedChannelName, or 0 if none matches or the
     * name is null. Names [A, B, A] with A selected give 2.
     */
    private int findSelectedIndex(List<ChanelBean> channels) {
        int selectedIndex = 0;

        if (selectedChannelName != null) {
            for (int i = 0; i < channels.size(); i++) {
                if (selectedChannelName.equals(channels.get(i).getName())) {
                    selectedIndex = i;
                }
            }
        }
        return selectedIndex;
    }

    /**
     * Handles only the add-channel icon. A logged-in user gets both channel lists, wrapped in one
     * EventToFragment and serialized under "chanelBeanList", sent to the "Edit Categories" page.
     * Others get a snackbar whose Sign In action switches to the "Log in" tab.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.add_channel_iv:
                if(NavigationHelper.isLoggedIn()) {
                    EventToFragment eventToFragment = new EventToFragment();
                    eventToFragment.setChanelBeanList(channels);
                    eventToFragment.setMoreChanelBeanList(moreChannels);
                    Bundle userArgs = new Bundle();
                    userArgs.putSerializable("chanelBeanList", eventToFragment);
                    openPage("Edit Categories", userArgs);
                    AnalyticsTracker2.getInstance(getContext()).logClick("list_add_channel");
                } else {
                    AnalyticsTracker2.getInstance(getContext()).logRemindLogin("add_channel");
                    SnackbarUtil.make(v, "You must sign in first !", SnackbarUtil.Warning).setAction("Sign In", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switchTab("Log in");
                            AnalyticsTracker2.getInstance(getContext()).logRemindType("add_channel");

                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Landscape hides the tab row and stops swiping. Portrait turns swiping back on and reselects
     * the tab for the pager's current page, so the tab and page agree again.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (null != layout) {
                layout.setVisibility(View.GONE);
            }
            if (mViewPager != null)
                mViewPager.setCanScroll(false);
        } else {
            if (mViewPager != null) {
                mViewPager.setCanScroll(true);
                final TabLayout.Tab selectedTab = tabLayout.getTabAt(mViewPager.getCurrentItem());
                if (selectedTab != null) {
                    selectedTab.select();
                }
            }
            if (null != layout) {
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Count 11 reloads the cached channels and -101 goes to the base class; any other value is
     * ignored.
     */
    @Override
    public void showCount(int count) {
        if (count == 11) {
            presenter.loadCachedChannels();
        } else if (count == -101) {
            super.showCount(count);
        }
    }

    /**
     * Runs on the main thread and reloads channels with the fragment's context instead of the
     * activity used in initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventSignal event) {
        presenter.loadChannels(TabLayoutHelper.getToken(), getContext());
    }

}
