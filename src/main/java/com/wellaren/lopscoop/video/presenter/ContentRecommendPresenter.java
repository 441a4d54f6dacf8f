/*
 * Asks the server for content related to a given item and shows the returned list in a
 * ContentListView. The two recommendFrom methods read id, title, category id, category code and
 * badge code from a feed item or a search item. They replace a null badge code with an empty
 * string and pass these fields, with the stored token, to recommendContent. That method sends the
 * request only when all five fields are non-null, using "none" for a null token. Results and
 * failures both reach the view stored by attachView.
 */
package com.wellaren.lopscoop.video.presenter;

import android.app.Activity;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.lopscoop.view.ContentListView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentRecommendPresenter extends ViewReference<ContentListView> {

    private final Activity activity;
    /**
     * Set by attachView; the callbacks below use it, so a view must be attached before a reply
     * arrives.
     */
    private ContentListView contentListView;

    public ContentRecommendPresenter(Activity context) {
        activity = context;
    }

    @Override
    public void attachView(ContentListView view) {
        contentListView = view;
        super.attachView(view);
    }

    /**
     * Null bean does nothing. A missing badge code becomes "" so it passes the all-non-null check
     * in recommendContent. The stored token is sent.
     */
    public void recommendFromContent(ContentBean contentBean) {
        String categoryCode;
        String articleId;
        String title;
        String categoryId;
        String recommendTip;

        if (contentBean != null) {
            articleId = contentBean.getId();
            title = contentBean.getTitle();
            String categoryName = contentBean.getCategoryName();
            recommendTip = contentBean.getBadgeCode();
            categoryId = contentBean.getCategoryId();
            categoryCode = contentBean.getCategoryCode();
            if (recommendTip == null) {
                recommendTip = "";
            }
            String storedSetting = TabLayoutHelper.getToken();
            recommendContent(storedSetting, articleId, title, categoryId, categoryCode, recommendTip);
        }
    }

    /**
     * Sends all six values as form fields without checks. Going through recommendContent ensures
     * the five content fields are non-null.
     */
    public void requestContentRecommend(String token,
                                               String articleId,
                                               String title,
                                               String categoryId,
                                               String categoriesCode,
                                               String sourceTag) {

        Map<String, String> map = new HashMap();
        map.put("token", token);
        map.put("content_id", articleId);
        map.put("content_title", title);
        map.put("category_id", categoryId);
        map.put("category_code", categoriesCode);
        map.put("badge_code", sourceTag);

        ApiFactory.getTabOneApi(activity)
                .content_recommend(map)
                .retryWhen(new RetryWithDelay(3, 2))//出现错误后重试
                .compose(RxLifecycleHelper.<BaseBean<ContentListBean>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<ContentListBean>>(activity, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<ContentListBean> contentListBeanBaseBean) {
                        handleResponse(contentListBeanBaseBean);
                    }

                    private void handleResponse(BaseBean<ContentListBean> bean) {
                        super.onNext(bean);
                        switch (bean.getCode()) {
                            // A 200 hands the content list to the view with 0 as the second
                            // argument; a null list reaches the view as null.
                            case "200":
                                List<ContentBean> recommendList = bean.getData().getContent_list();
                                contentListView.showContents(recommendList, 0);
                                break;

                            // Any other code shows the server's message text.
                            default:
                                contentListView.showMessage(bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the view gets "error:" followed by the
                        // throwable's toString(), such as "error:java.net.SocketTimeoutException".
                        contentListView.showMessage("error:" + e);
                    }
                });
    }

    /**
     * Same extraction as recommendFromContent, but from a search result. A null bean sends
     * nothing, and a null badge code becomes "" so it cannot block the request.
     */
    public void recommendFromSearch(SearchChanelBean contentBean) {
        String categoryCode;
        String articleId;
        String title;
        String categoryId;
        String recommendTip;

        if (contentBean != null) {
            articleId = contentBean.getId();
            title = contentBean.getTitle();
            String categoryName = contentBean.getCategoryName();
            recommendTip = contentBean.getBadgeCode();
            categoryId = contentBean.getCategoryId();
            categoryCode = contentBean.getCategoryCode();
            if (recommendTip == null) {
                recommendTip = "";
            }
            String storedSetting = TabLayoutHelper.getToken();
            recommendContent(storedSetting, articleId, title, categoryId, categoryCode, recommendTip);
        }
    }

    public void recommendContent(String token,
                                        String articleId,
                                        String title,
                                        String categoryId,
                                        String categoriesCode,
                                        String sourceTag) {

        // The token is left out of this array, so a null token cannot block the request; it is
        // sent as "none" instead.
        String[] requiredParams = {articleId,title,categoryId,categoriesCode,sourceTag};
        String mToken = token == null ? "none" : token;

        // Example: a search item with no category code fails this check, so it is only logged and
        // no request is made.
        if (ContentStore.getInstance().allNonNull(requiredParams)) {
            requestContentRecommend(mToken, articleId, title, categoryId, categoriesCode, sourceTag);
        } else {
            Logger.d("contentRecommend() some parameter is null");
        }

    }
}
