/*
 * Hosts a video section as a pager of per-channel list pages, with a tab strip that lives in the
 * host activity, plus an interstitial and a banner ad. initViews styles the activity's tabs and
 * asks a ChannelPresenter for channels. The presenter answers through showChannels, which builds
 * one VideoListFragment per channel, ties the tabs to the pager and selects a page. Each page
 * change posts an EventTick on EventBus, and the list pages use it to tick their player
 * controller. An EventSignal reloads the channels, and showCount routes presenter counts either to
 * local channels or to the base class.
 */
package com.wellaren.lopscoop.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.event.EventSignal;
import com.wellaren.lopscoop.common.event.EventTick;
import com.wellaren.lopscoop.common.widgets.MoppoViewPage;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.video.adapter.VideoPagerAdapter;
import com.wellaren.lopscoop.video.presenter.ChannelPresenter;
import com.wellaren.lopscoop.video.view.VideoChannelView;
import com.wellaren.net.bean.VideoChanelBean;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.toast.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class VideoFragments extends BaseFragment implements VideoChannelView {
    @BindView(R.id.vp_lopscoop_frag)
    MoppoViewPage mViewPager;
    @BindView(R.id.facebook_banner_ad)
    LinearLayout facebookBannerAd;
    private ChannelPresenter channelPresenter;
    private List<VideoChanelBean> channels;
    private TabLayout tabLayout;
    private LinearLayout tablesLayout;
    private String selectedChannelName;
    private VideoPagerAdapter pagerAdapter;
    /**
     * Made anew on each onStart where the ad strategy allows a screen ad.
     */
    private AdLoader interstitialAd;
    /**
     * Made once per fragment instance in onStart, and loads into facebookBannerAd.
     */
    private AdLoader bannerAd;


    /**
     * Receives int events from the bus and does nothing with them.
     */
    @Keep
    @Subscribe
    public void DefEvent(int s) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }


    @Override
    public void loadData() {

        Logger.log("ADtestLOG:::", "adStrategyUtils-111111111111111111-1");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Banner ad resources are cleared when the fragment is created, before onStart makes its
        // own banner loader.
        AdResourceCleaner.clearBannerAds();

        Logger.log("ADtestLOG:::", "onCreate--video");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("ADtestLOG:::", "adStrategyUtils--v---1");
        // The interstitial is requested and its request logged only when the ad strategy says a
        // screen ad is due; otherwise this start makes no interstitial loader.
        if (AdStrategyManager.shouldShowScreenAd(getContext())) {

            interstitialAd = new AdLoader(getContext(), "click_video_tab_screen", "InterstitialAd");
            interstitialAd.loadNextAd();


            AnalyticsTracker2.getInstance(getContext()).logAdEvent("click_video_tab_screen", "InterstitialAd");


        }
        // The null check keeps a single banner loader across repeated starts, so returning to the
        // fragment does not load another banner.
        if (bannerAd == null) {
            bannerAd = new AdLoader(getContext(), "trending_down_banner", "BannerAd", facebookBannerAd);
            bannerAd.loadNextAd();
        }


    }

    @Override
    protected void initViews(Activity activity) {

        // Tabs are looked up first so that tabLayout is set before the presenter can reach
        // showChannels, which calls setupWithViewPager on it.
        initTabs(activity);

        channelPresenter = new ChannelPresenter(getContext());
        channelPresenter.attachView(this);
        channelPresenter.loadChannels(TabLayoutHelper.getToken(), getContext());

        // The loading state stays until the presenter's answer replaces it.
        showLoading(true);
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_VIDEO";
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tab strip belongs to the activity, so its mode is recomputed each time this section
        // resumes.
        TabLayoutHelper.updateTabMode(tabLayout);
        AppPreferences.getInstance(getActivity()).setCurrentFragmentTag("Video");
    }

    private void initTabs(Activity activity) {
        // Both views come from the host activity rather than this fragment's layout. The tab
        // container is forced visible because the landscape handling below can hide it.
        tabLayout = activity.findViewById(R.id.tabb);
        tablesLayout = activity.findViewById(R.id.layout_tables);
        View discoverView = activity.findViewById(R.id.layout_tables);
        if (discoverView.getVisibility() != View.VISIBLE) {
            discoverView.setVisibility(View.VISIBLE);
        }
        TabLayoutHelper.updateTabMode(tabLayout);
        //indicator
        tabLayout.setBackgroundResource(R.color.tab_bg);
        tabLayout.setSelectedTabIndicatorColor(getColor3(R.color.colorPrimary));
        //字体
        tabLayout.setTabTextColors(getColor3(R.color.tab_lop_normal), getColor3(R.color.tab_lop_select));
    }

    public int getColor3(int colorId) {
        Context context = getContext();
        // On API 23 and above ContextCompat resolves the color; older versions read it straight
        // from Resources.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, colorId) : context.getResources().getColor(colorId);
    }


    private List<Fragment> createFragments(List<VideoChanelBean> channels) {
        // Makes one list page per channel in the same order, so page i matches channel i in the
        // adapter; each channel is logged to analytics as its page is built.
        List<Fragment> fragments = new ArrayList<>();
        for (VideoChanelBean channelInfo : channels) {
            Fragment fragment = createFragment(channelInfo);
            fragments.add(fragment);

            AnalyticsTracker2.getInstance(getContext()).logChannel(channelInfo.getName(), "video");
        }
        return fragments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private VideoListFragment createFragment(VideoChanelBean channel) {
        VideoListFragment fragment = new VideoListFragment();

        // A null channel yields a page with no arguments; otherwise a null id, code or name
        // becomes an empty string, so each of the three keys holds a non-null value.
        if (channel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("chanel_id", channel.getId() == null ? "" : channel.getId());
            bundle.putString("chanel_code", channel.getCode() == null ? "" : channel.getCode());
            bundle.putString("chanel_name", channel.getName() == null ? "" : channel.getName());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void showChannels(final List<VideoChanelBean> channels) {
        this.channels = channels;
        int selectedIndex = 0;
        List<Fragment> fragments = createFragments(channels);
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), channels, fragments);
        // Pages are attached, tabs linked and a page selected only while the pager view is bound.
        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the channel count, so every page stays alive once
            // created; with 6 channels, all 6 list pages keep their views while the user swipes.
            mViewPager.setOffscreenPageLimit(channels.size());
            tabLayout.setupWithViewPager(mViewPager);
            TabLayoutHelper.updateTabMode(tabLayout);
            addPageListener(channels);
            // The page is selected after the tabs are linked, so the chosen tab and page stay in
            // step.
            selectedIndex = findSelectedIndex(channels);
            mViewPager.setCurrentItem(selectedIndex, true);
            pagerAdapter.notifyDataSetChanged();
        }

    }

    private void addPageListener(final List<VideoChanelBean> channels) {
        // Only onPageSelected acts; scroll callbacks are ignored.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any failure while posting the tick is printed and swallowed, so a page change
                // cannot crash the pager.
                try {
                    postPageChangedEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void postPageChangedEvent() {

        EventBus.getDefault().post(new EventTick());
    }

    private int findSelectedIndex(List<VideoChanelBean> channels) {
        // Falls back to the first page when no channel name is remembered or none matches. With
        // several matches the last one wins; for example, a name found at indices 1 and 4 gives 4.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the activity's tab container and stops swiping between pages. Portrait
        // turns swiping back on, reselects the tab of the current page so the strip matches the
        // pager, and shows the container again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (tablesLayout != null) {
                tablesLayout.setVisibility(View.GONE);
            }
            if (mViewPager != null)
                mViewPager.setCanScroll(false);
        } else {
            if (mViewPager != null) {
                mViewPager.setCanScroll(true);
                TabLayout.Tab tab = tabLayout.getTabAt(mViewPager.getCurrentItem());
                if (tab != null) {
                    tab.select();
                }
            }
            if (tablesLayout != null) {
                tablesLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showCount(int count) {
        // Only two counts act: 11 makes the presenter load locally stored channels, and -101 goes
        // to the base class. Every other count is ignored.
        if (count == 11) {
            channelPresenter.loadLocalChannels();
        } else if (count == -101) {
            super.showCount(count);
        }
    }

    /**
     * Reloads channels with the stored token, which ends in showChannels rebuilding all pages.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventSignal event) {
        channelPresenter.loadChannels(TabLayoutHelper.getToken(), getContext());
    }
}
