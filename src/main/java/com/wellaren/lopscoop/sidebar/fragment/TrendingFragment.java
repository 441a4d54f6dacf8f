/*
 * Sets up a two-page tabbed screen inside the host activity's tab strip. setupTabs restyles and
 * shows the activity's TabLayout. onTapped then builds one TrendingListFragment per title,
 * attaches them to the ViewPager through TabPagerAdapter and links the tab strip to the pager. The
 * selectedTitle field is written by the page-change listener and read back by findSelectedIndex,
 * so a rebuilt view reopens on the last page the user selected. onDestroyView hides the activity's
 * tab area again, because that area belongs to the activity and outlives this fragment's view.
 */
package com.wellaren.lopscoop.sidebar.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.sidebar.adapter.TabPagerAdapter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.util.toast.PageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendingFragment extends BaseFragment {

    @BindView(R.id.vp_trending_frag)
    ViewPager vpTrendingFrag;
    /**
     * 选中项对应的标题
     */
    private String selectedTitle;
    /**
     * Looked up from the activity, not from this fragment's layout, in setupTabs; it stays null
     * until setupTabs runs.
     */
    private TabLayout tabLayout;

    @Subscribe
    public void DefEvent(int eventMessage) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trending;
    }

    @Override
    protected void initViews(Activity activity) {
        // setupTabs must run first: it assigns tabLayout, which the next line and onTapped
        // dereference.
        setupTabs(activity);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        onTapped();
    }


    @Override
    public String getEventTag() {
        return "MSG_CURRENT_TRENDING";
    }

    /**
     * 设置TabLayout
     */
    private void setupTabs(Activity activity) {
        // These views belong to the host activity rather than this fragment's layout, so the
        // changes made here act on UI shared with the activity.
        ImageView imageView = (ImageView) activity.findViewById(R.id.add_channel_iv);
        imageView.setVisibility(View.GONE);
        tabLayout = (TabLayout) activity.findViewById(R.id.tab);
        View view = activity.findViewById(R.id.layout_table);
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        tabLayout.setBackgroundResource(R.color.colorPrimaryDark);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        // The first color is used for unselected tab labels and the second, white, for the
        // selected one.
        tabLayout.setTabTextColors(Color.parseColor("#FFDFDFDF"), Color.WHITE);


    }

    private void onTapped() {
        final String[] titles = {"Trending Now", "Top Posts"};
        List<Fragment> fragments = createFragments(titles); // 为Tab创建Fragment

        // The adapter must be set before setupWithViewPager below, which builds the tabs from the
        // adapter's pages and titles.
        vpTrendingFrag.setAdapter(new TabPagerAdapter(getChildFragmentManager(), getActivity(), titles, fragments));

        vpTrendingFrag.setPageTransformer(true, new PageTransformer());

        // Added before the initial setCurrentItem so page selections are recorded in selectedTitle
        // and logged.
        addPageChangeListener(titles);

        tabLayout.setupWithViewPager(vpTrendingFrag);
        TabLayoutHelper.updateTabMode(tabLayout);

        // Restores the last selected page without a scroll animation; with selectedTitle "Top
        // Posts" this gives index 1, and with null it gives 0.
        int selectedIndex = findSelectedIndex(titles);
        vpTrendingFrag.setCurrentItem(selectedIndex, false);
    }

    /**
     * 找到选中的index
     */
    private int findSelectedIndex(String[] titles) {
        // Defaults to the first page when no title was saved or the saved title is not in titles;
        // if a title appeared twice, the last match would win.
        int selectedIndex = 0;

        if (selectedTitle != null) {
            for (int i = 0; i < titles.length; i++) {
                if (selectedTitle.equals(titles[i])) {
                    selectedIndex = i;
                }
            }
        }
        return selectedIndex;
    }

    private void addPageChangeListener(final String[] titles) {
        vpTrendingFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved first so findSelectedIndex can reopen this page after the view is rebuilt;
                // the switch then logs a show event only for positions 0 and 1.
                selectedTitle = titles[position];
                switch (position) {
                    case 0:
                        AnalyticsTracker2.getInstance(TrendingFragment.this.getContext()).logShowEvent("Trending  ");
                        break;
                    case 1:
                        AnalyticsTracker2.getInstance(TrendingFragment.this.getContext()).logShowEvent("Top Posts");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private List<Fragment> createFragments(String[] titles) {
        List<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(createPageFragment(title));
        }
        return fragments;
    }

    private TrendingListFragment createPageFragment(String title) {
        TrendingListFragment fragment = new TrendingListFragment();
        Bundle data = new Bundle();
        // Only the exact title "Trending Now" maps to "0"; any other title, such as "Top Posts",
        // maps to "1".
        data.putString("trending_type", title.equals("Trending Now") ? "0" : "1");
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity's tab strip shown in setupTabs carries this page's tabs: it goes with them.
        if (getActivity() != null) {
            getActivity().findViewById(R.id.layout_table).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration happens in onDestroy rather than onDestroyView, so any subscription lasts
        // until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {

    }
}
