/*
 * Hosts two account record pages in a ViewPager tied to the activity's TabLayout. initViews first
 * finds and styles the tab bar in the host activity. It then builds one AccountRecordFragment per
 * tab title, each given a record_type argument, and links the pager to the tabs. The title of the
 * page last selected is kept in selectedType, so a rebuilt pager reopens on that page. Each time
 * the fragment is shown again it posts an EventTitle on the default EventBus.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.event.EventTitle;
import com.wellaren.lopscoop.sidebar.adapter.TabPagerAdapter;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.util.toast.PageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
        账户 记录
 */
public class AccountFragment extends BaseFragment {
    @BindView(R.id.vp_account_frag)
    ViewPager vpAccountFrag;
    @BindView(R.id.facebook_banner_ad)
    LinearLayout facebookBannerAd;
    /**
     * Looked up in the host activity, not in this fragment's layout, and null until setupTabs
     * runs.
     */
    private TabLayout tabLayout;
    /**
     * Title of the page last selected; while it is null, setup opens the first tab.
     */
    private String selectedType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_record;
    }

    @Override
    protected void initViews(Activity activity) {
        // Must run first because it assigns tabLayout, which the next two lines dereference.
        setupTabs(activity);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setupViewPager();
    }

    @Override
    protected void loadData() {
    }

    private void setupTabs(Activity activity) {
        // title bar
        ImageView addBtn = (ImageView) activity.findViewById(R.id.add_channel_iv);
        addBtn.setVisibility(View.GONE);

        // tab
        tabLayout = (TabLayout) activity.findViewById(R.id.tab);
        View table = activity.findViewById(R.id.layout_table);
        // The tab container belongs to the activity layout and may be hidden, so it is forced
        // visible here.
        if (table.getVisibility() != View.VISIBLE) {
            table.setVisibility(View.VISIBLE);
        }
        tabLayout.setBackgroundResource(R.color.white);
        // The indicator colour matches the white tab background, so no underline shows under the
        // selected tab.
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // Unselected tabs are grey and the selected tab is near-black, so text colour alone marks
        // the selection.
        tabLayout.setTabTextColors(Color.parseColor("#AAAAAA"), Color.parseColor("#222222"));
    }

    private void setupViewPager() {
        // Tab titles: their order fixes the page order, and createRecordFragment maps each title
        // to a record type.
        final String[] types = new String[]{"Pea Record", "INR Record"};
        List<Fragment> fragments = createFragments(types);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        vpAccountFrag.setAdapter(new TabPagerAdapter(getChildFragmentManager(), getContext(), types, fragments));
        vpAccountFrag.setPageTransformer(true, new PageTransformer());
        // Added before setupWithViewPager, so selectedType follows every selection change from
        // here on.
        addPageListener(types);
        tabLayout.setupWithViewPager(vpAccountFrag);
        TabLayoutHelper.updateTabMode(tabLayout);
        // set selected
        int selectedIndex = findSelectedIndex(types);
        // Passing false jumps to the restored page without the scroll animation.
        vpAccountFrag.setCurrentItem(selectedIndex, false);
    }

    private int findSelectedIndex(String[] types) {
        int selectedIndex = 0;

        if (selectedType != null) {
            for (int i = 0; i < types.length; i++) {
                // There is no break, so if two titles were the same the last match would win; the
                // titles here differ.
                if (selectedType.equals(types[i])) {
                    selectedIndex = i;
                }
            }
        }
        return selectedIndex;
    }

    private void addPageListener(final String[] types) {
        vpAccountFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the title rather than the index, and findSelectedIndex maps it back to a
                // position.
                selectedType = types[position];
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private List<Fragment> createFragments(String[] types) {
        List<Fragment> fragments = new ArrayList<>();
        for (String type : types) {
            fragments.add(createRecordFragment(type));
        }
        return fragments;
    }

    private AccountRecordFragment createRecordFragment(String type) {
        AccountRecordFragment recordFragment = new AccountRecordFragment();
        Bundle bundle = new Bundle();
        // Any title other than "Pea Record" maps to "2"; for example "INR Record" gives "2".
        String recordType = type.equals("Pea Record") ? "1" : "2";
        // AccountRecordFragment reads this key back to choose which records to load.
        bundle.putString("record_type", recordType);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posts only when the fragment becomes visible; hiding it posts nothing.
            EventBus.getDefault().post(new EventTitle("MSG_CURRENT_ACCOUNT"));
        }
    }
}
