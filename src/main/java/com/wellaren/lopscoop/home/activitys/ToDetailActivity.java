package com.wellaren.lopscoop.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseDetailActivity;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.comment.activitys.CommentListActivity;
import com.wellaren.lopscoop.common.engin.ContentRenderer;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.common.widgets.AutoVerticalScrollTextView;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.lopscoop.presenter.ContentPresenter;
import com.wellaren.lopscoop.lopscoop.view.CircleProgressImageView;
import com.wellaren.lopscoop.lopscoop.view.ContentDetailView;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.PreviewHtmlParser;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentDetailBean;

import java.util.List;

/**
 * Detail page that a "detail" push opens with only the content id ("content_id"): loads that
 * content from the server and shows its title, description, body and comment count, then the
 * contents recommended for it. The comment box and count open the comment list; share offers the
 * content link.
 */
public class ToDetailActivity extends BaseDetailActivity implements ContentDetailView, ContentRenderer.OnAnswerListener,
        OnItemImageClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.lopscoopLoading)
    SpinKitView lopscoopLoading;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.detail_fragment)
    FrameLayout frameLayout;
    @BindView(R.id.bottom_share)
    ImageView bottomShare;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    @BindView(R.id.ad_top_view)
    AdContentListView adTopView;
    @BindView(R.id.ad_bottom_view)
    AdContentListView adBottomView;
    @BindView(R.id.icloseback)
    ImageView icloseback;
    @BindView(R.id.menu_favorite)
    ImageView menu_favorite;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.appbarlayout)
    RelativeLayout appbarlayout;
    @BindView(R.id.detail_progress)
    CircleProgressImageView mRoundProgressBar2;
    @BindView(R.id.activity_detail_top_AdContainer)
    LinearLayout activityDetailTopAdContainer;
    @BindView(R.id.activity_detail_recommendAdContainer)
    LinearLayout activityDetailRecommendAdContainer;
    @BindView(R.id.facebook_banner_ad)
    LinearLayout facebookBannerAd;
    @BindView(R.id.tv_auto_content)
    AutoVerticalScrollTextView tvAutoContent;
    @BindView(R.id.ll_foryou_tanm)
    LinearLayout llForyouTanm;

    private ContentPresenter presenter;
    private ContentListAdapter adapter;
    private String contentLink;
    private String defaultUrl = "http://www.newsreader.example";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_detail_main;
    }

    @Override
    protected void setupDetail() {
        presenter = new ContentPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void setupViews() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ContentListAdapter(this);
        adapter.setListType(2);
        adapter.setItemListener(this);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.setAdapter(adapter);
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        contentLink = extras.getString("content_link", defaultUrl);
        presenter.readArguments(extras);
        presenter.loadContentDetail();
    }

    @Override
    protected boolean onPrepare() {
        return false;
    }

    /**
     * The recommendations are asked for with the category and badge the detail carries.
     */
    @Override
    public void showDetail(ContentDetailBean detail) {
        if (detail == null) {
            return;
        }
        String title = detail.getTitle() == null ? "" : detail.getTitle();
        tvTitle.setText(Html.fromHtml(title));
        tvDesc.setText(Html.fromHtml(detail.getDescription() == null ? "" : detail.getDescription()));
        String count = detail.getCommentCount();
        tvCount.setText(count == null || count.equals("0") ? "" : count);
        ContentRenderer.getInstance(this).render(PreviewHtmlParser.parsePreviewHtml(detail.getCon()), 0, llContent, this);
        setLoadingVisible(false);
        String badgeCode = detail.getBadgeCode() == null ? "" : detail.getBadgeCode();
        presenter.recommendContent(TabLayoutHelper.getToken(), presenter.getContentId(), title,
                detail.getCategoryId(), detail.getCategoryCode(), badgeCode);
    }

    @Override
    public void showContents(List<ContentBean> list, int requestType) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError2(String msg) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onAnswer(int type, int questionId, int optionId, String answerJson) {
        presenter.postInteractionOption(type, questionId, optionId, answerJson);
    }

    /**
     * An image of the body: shown in the content column.
     */
    @Override
    public void onLink(String url) {
        View view = View.inflate(this, R.layout.activity_detail_content_image, null);
        ImageLoader.loadRectImageWithFallback(this, url, (ImageView) view.findViewById(R.id.iv_content_photo));
        llContent.addView(view);
    }

    @Override
    public void onItemImageClick(View view, int position, boolean fromHeader, ImageView imageView) {
        NavigationHelper.openContent(this, view, adapter.getItems().get(position));
    }

    @OnClick({R.id.et_text, R.id.tv_count, R.id.bottom_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_text:
            case R.id.tv_count:
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("content_id", presenter.getContentId());
                intent.putExtra("type", "Detail");
                startActivity(intent);
                break;
            case R.id.bottom_share:
                SharePopupWindow.getInstance(this).show(null, contentLink, presenter.getContentId(), "1", "", "", "", "", false, null);
                break;
        }
    }
}
