/*
 * Search screen. On create it asks HotSearchPresenter for hot searches, wires the SearchView so a
 * non-blank keyword adds a SearchEachFragment and Back finishes the activity, and loads a
 * rectangle ad. Loaded hot searches are not shown here; they go to whatever HotSearchListener was
 * registered through the static setter. The current instance, the ad container and the listener
 * are static, so other classes can reach them without a reference and they outlive the activity.
 * The activity is pushed onto ActivityStack on create and removed on destroy.
 */
package com.wellaren.lopscoop.search.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.search.fragment.SearchEachFragment;
import com.wellaren.lopscoop.search.hotsearch.HotSearchListener;
import com.wellaren.lopscoop.search.presenter.HotSearchPresenter;
import com.wellaren.lopscoop.search.view.SearchView;
import com.wellaren.lopscoop.search.view.callback.HotSearchView;
import com.wellaren.lopscoop.search.view.callback.KeywordClickListener;
import com.wellaren.lopscoop.search.view.callback.SearchActionListener;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.HotSearchBean;
import com.wellaren.util.common.ActivityStack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class SeaechActivity extends RxAppCompatActivity implements HotSearchView {

    private SearchView searchView;
    /**
     * Static so hideRectangleAd can work without an instance. It holds the container of the most
     * recently created search activity.
     */
    public static LinearLayout rectangleAdContainer;
    /**
     * Shared by all instances. It must be set before the presenter delivers results, or
     * showHotSearches drops them.
     */
    private static HotSearchListener hotSearchListener;
    private HotSearchPresenter searchPresenter;
    public static SeaechActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        instance = this;
        ActivityStack.getInstance().push(this);
        searchPresenter = new HotSearchPresenter(this);
        searchPresenter.attachView(this);
        // The request starts before the views are looked up, and its results come back through
        // showHotSearches.
        searchPresenter.loadHotSearch(TabLayoutHelper.getToken());
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnClickSearch(new KeywordClickListener() {
            @Override
            public void onKeywordClick(String keyword) {
                // Keywords that are empty after trimming do nothing.
                if (keyword.toString().trim() == null || keyword.toString().trim().length() == 0) {
                } else {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    SearchEachFragment keyFragment = new SearchEachFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searcheach", keyword);
                    keyFragment.setArguments(bundle);
                    // Uses add, not replace, so each search stacks a new fragment over the earlier
                    // ones in fl_fragment. Each fragment receives its keyword under "searcheach".
                    // commitAllowingStateLoss lets the commit run after state is saved, but the
                    // change is then lost if the activity is restored.
                    fragmentTransaction.add(R.id.fl_fragment, keyFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });

        searchView.setOnClickBack(new SearchActionListener() {
            @Override
            public void onSearchTriggered() {
                SeaechActivity.this.finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        rectangleAdContainer = (LinearLayout) findViewById(R.id.rectangleAdContainer);
        rectangleAdContainer.setVisibility(View.VISIBLE);
        // Loads the "my_search_down" placement as a "RectangleAd" into the container, and the next
        // line logs the same pair as an ad event.
        AdLoader adLoader = new AdLoader(this, "my_search_down", "RectangleAd", rectangleAdContainer);
        adLoader.loadNextAd();
        AnalyticsTracker2.getInstance(this).logAdEvent("my_search_down", "RectangleAd");
    }

    public static void setHotSearchListener(HotSearchListener hotSearchListener) {
        SeaechActivity.hotSearchListener = hotSearchListener;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public void showCount(int msg) {

    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void showHotSearches(List<HotSearchBean> hotSearches) {
        // With no listener registered, the loaded list is discarded.
        if (hotSearchListener != null) {
            hotSearchListener.onHotSearchLoaded(hotSearches);
        }
    }

    /**
     * Requires that a search activity has already set rectangleAdContainer, because the field is
     * read without a null check.
     */
    public static void hideRectangleAd() {
        rectangleAdContainer.setVisibility(View.GONE);
    }
}
