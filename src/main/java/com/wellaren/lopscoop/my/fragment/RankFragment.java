/*
 * Displays the user's rank page. loadData creates a presenter, attaches this fragment as its view
 * and requests the rank, which comes back through showRank. showRank builds the grade list with a
 * header row and writes the current points and the points still needed. It then loads the icons
 * for the current and next grade, which it finds by counting back from the end of the grade list
 * by the sort value.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.adapter.RankAdapter;
import com.wellaren.lopscoop.my.callback2.RankView;
import com.wellaren.lopscoop.my.presenter.MyRankPresenter;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.net.bean.RankBean;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements RankView {

    @BindView(R.id.rank_icon_header)
    ImageView rankIconHeader;
    @BindView(R.id.rank_icon_curr)
    ImageView rankIconCurr;
    @BindView(R.id.rank_points_curr)
    TextView rankPointsCurr;
    @BindView(R.id.rank_icon_next)
    ImageView rankIconNext;
    @BindView(R.id.rank_points_next)
    TextView rankPointsNext;
    @BindView(R.id.rank_list)
    RecyclerView rankList;
    @BindView(R.id.grade_back)
    ImageView grade_back;
    @BindView(R.id.facebook_banner_ad)
    LinearLayout facebookBannerAd;
    private List<RankBean.UserIntegralGradesBean> grades = new ArrayList<>();

    private int integral;
    private RankAdapter adapter;

    private MyRankPresenter presenter;

    /**
     * Inflates a new header view on every call, with no parent, so each adapter gets its own
     * header instance.
     */
    private View onTapped() {
        View head = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_header, null);
        return head;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_grade;
    }

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    protected void loadData() {
        presenter = new MyRankPresenter(getContext());
        // The view is attached before loadMyRank is called, so the presenter can deliver its
        // result to showRank.
        presenter.attachView(this);
        presenter.loadMyRank();
        grade_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getActivity().onBackPressed();
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();


    }



    @Override
    public String getEventTag() {
        return "MSG_CURRENT_RANK";
    }

    @Override
    public void showRank(RankBean beans) {
        grades = beans.getUserIntegralGrades();
        integral = beans.getIntegral();
        // A new adapter is built on every showRank call over the freshly received grades and
        // points.
        adapter = new RankAdapter(R.layout.item_rank, grades, integral);
        rankList.setAdapter(adapter);
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // parent.
        rankList.setNestedScrollingEnabled(false);
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.addHeaderView(onTapped());
        // This local has the same value as the integral field set above.
        int integral = beans.getIntegral(); //当前积分
        int lesspoints = beans.getLesspoints(); //距离下一级差值
        rankPointsCurr.setText("" + integral);
        rankPointsNext.setText("" + (lesspoints));
        // Example with 5 grades: sort 2 gives currIndex 3 and nextIndex 2. Sort 5 gives currIndex
        // 0 and nextIndex -1. The sort value must lie between 1 and grades.size(), otherwise get
        // throws IndexOutOfBoundsException.
        int currIndex = grades.size() - beans.getSort();
        int nextIndex = grades.size() - beans.getSort() - 1;
        String currUrl = grades.get(currIndex).getIcon();
        String nextUrl;
        // nextIndex is negative only when sort equals the list size, that is, when the current
        // grade sits at index 0. In that case the next icon repeats the first grade's icon.
        if (nextIndex < 0) {
            nextUrl = grades.get(0).getIcon();
        } else {
            nextUrl = grades.get(nextIndex).getIcon();
        }

        // The header icon and the current-grade icon both show currUrl.
        ImageLoader.loadImage(getContext(), currUrl, rankIconHeader);
        ImageLoader.loadImage(getContext(), currUrl, rankIconCurr);
        ImageLoader.loadImage(getContext(), nextUrl, rankIconNext);

    }

    @Override
    public void showError5(String error) {

    }

}
