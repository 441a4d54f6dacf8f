/*
 * Drives one channel's feed list: first page, paging, offline and cached fallbacks, and opening an
 * item's detail. The channel id and code come from restoreArguments. loadContentList and loadPage
 * request the newest items, and loadNextPage requests the following page with the last seen sort
 * number. Both go through fetchContentList to requestContentList, which picks the foryou endpoint
 * for channel "0" and the contentlist endpoint otherwise. Replies update page, lastSortNum and
 * maxSortNum, which the next request reads, and each 200 reply is stored per channel; without a
 * network, items come from the local database instead.
 */
package com.wellaren.lopscoop.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.Content;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.lopscoop.view.ContentListView;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentDetailBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.json.JsonStringUtil;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentListPresenter extends ViewReference<ContentListView> {

    private final Activity activity;
    /**
     * Sent as "page". loadNextPage advances it, loadPage sets it, and it is stepped back when a
     * load-more reply carries no list.
     */
    private int page = 0;
    /**
     * Gates loadNextPage; starts true.
     */
    private boolean hasMore = true;

    /**
     * Sort number of the last item in the latest non-empty reply; loadNextPage sends it as
     * sort_num so the next page continues after that item.
     */
    private String lastSortNum;
    private String channelId;
    private String channelCode;
    /**
     * Largest sort number seen in refresh replies, sent as sort_num by loadContentList. It stays
     * null until the first refresh reply, so sort_num is omitted until then.
     */
    private String maxSortNum;
    private ContentListView contentListView;
    /**
     * Read from preferences on each loadContentList and sent as the categorys field by
     * loadNextPage.
     */
    private String userToken;

    public ContentListPresenter(Activity context) {
        activity = context;
    }

    @Override
    public void attachView(ContentListView view) {
        contentListView = view;
        super.attachView(view);
    }

    /**
     * Forwards to requestContentDetail; the first argument is used as the token.
     */
    public void openContentDetail(String url, String articleId) {
        requestContentDetail(url, articleId);
    }

    /**
     * Looks up the item's detail and, on a 200 with data, opens it in a content view. A null token
     * is sent as "none", and a null articleId only logs.
     */
    public void requestContentDetail(String token, final String articleId) {
        if (token == null) token = "none";
        if (articleId != null) {
            Map<String, String> map = new HashMap();
            map.put("contentID", articleId);
            map.put("token", token);
            ApiFactory.getTabOneApi(activity)
                    .contentdetail(map)
                    .retryWhen(new RetryWithDelay(3, 2))//出现错误后重试
                    .compose(RxLifecycleHelper.<BaseBean<ContentDetailBean>>bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseBean<ContentDetailBean>>(activity, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(BaseBean<ContentDetailBean> baseBean) {
                            handleResponse(baseBean);
                        }

                        private void handleResponse(BaseBean<ContentDetailBean> bean) {
                            super.onNext(bean);
                            switch (bean.getCode()) {
                                case "200":
                                    ContentDetailBean content = bean.getData();
                                    if (content != null) {
                                        // A non-zero isHot reports the item's task rate to
                                        // ContentStore before the item is opened.
                                        if (content.getIsHot() != 0) {
                                            ContentStore.getInstance().updateTaskStatus(content.getTaskRate());
                                        }
                                    }
                                    if (content == null) break;
                                    // The bean is built from the detail but takes its id from the
                                    // requested articleId, with favourite false and an empty link.
                                    ContentBean contentBean = new ContentBean();
                                    contentBean.setIs_favor(false);
                                    contentBean.setTitle(content.getTitle());
                                    contentBean.setContentLink("");
                                    contentBean.setCategoryName(content.getCategoryName());
                                    contentBean.setBadgeCode(content.getBadgeCode());
                                    contentBean.setCategoryId(content.getCategoryId());
                                    contentBean.setCategoryCode(content.getCategoryCode());
                                    contentBean.setId(articleId);
                                    // Needs a current MainActivity instance to create the view the
                                    // content opens in; the slide animation is applied right after
                                    // the open call.
                                    NavigationHelper.openContent(activity, MainActivity.getCurrentInstance().createContentView(), contentBean);
                                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                    break;

                                // Other codes open nothing and show nothing.
                                case "400":
                                case "500":
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        } else {
            Logger.d("contentDetail() some parameter is null");
        }
    }


    /**
     * Loads the newest items for the current channel as loadType 1, passing type through as the
     * "type" field. userToken is refreshed first so a later loadNextPage sends the current value.
     */
    public void loadContentList(String type) {
        userToken = AppPreferences.getInstance(activity).getVideoChanelIds();

        if (!NavigationHelper.isNetworkConnected()) {
            // Offline with no channel id there is nothing to look up, so nothing is shown.
            if (channelId == null || "".equals(channelId))
                return;
            // The channel id doubles as the database site id, so it must be numeric here.
            int id = Integer.parseInt(channelId);

            List<Content> list = DaoProvider.getContentRepository().listBySite(id);
            if (list != null && list.size() > 0) {
                Gson gson = new Gson();
                List<ContentBean> contentBeanList = new ArrayList<>();
                // Each entity is converted by writing it to JSON and reading it back as
                // ContentBean, so fields carry over only where their JSON names match.
                for (Content content : list) {
                    String contentStr = gson.toJson(content);
                    ContentBean cBean = gson.fromJson(contentStr, ContentBean.class);
                    contentBeanList.add(cBean);
                }
                // The user is told the network is down, and the stored items are shown with the
                // same code 104 that an online refresh uses.
                contentListView.showMessage(activity.getString(R.string.network_broken));
                contentListView.showContents(contentBeanList, 104);
            } else {
                contentListView.showCount(-101);
            }
            return;
        } else {
            // Online request with maxSortNum as sort_num, no category filter, and the loading view
            // found in the activity.
            fetchContentList(TabLayoutHelper.getToken(), Integer.toString(page), channelId, channelCode, activity.findViewById(R.id.lopscoopLoading), maxSortNum, null, 1, type);
        }
    }

    /**
     * The parameter replaces the stored page, so a later loadNextPage continues from it; the
     * request is sent with type "2".
     */
    public void loadPage(final int page) {
        this.page = page;
        loadContentList("2");
    }

    /**
     * A null bundle keeps the previous channel id and code.
     */
    public void restoreArguments(Bundle data) {
        if (data != null) {
            channelId = data.getString("chanel_id");
            channelCode = data.getString("chanel_code");
        }
    }

    /**
     * Increments page before the call; if the reply has no list, the callback steps it back so the
     * same page is requested next time. Sends lastSortNum and userToken with no loading view, as
     * loadType 2.
     */
    public void loadNextPage() {
        if (!hasMore)
            return;
        page++;
        fetchContentList(TabLayoutHelper.getToken(), Integer.toString(page), channelId, channelCode, null, lastSortNum, userToken, 2, "2");
    }


    /**
     * Shows the preferences-cached list only for the row whose index equals the numeric channel
     * id; other rows and a missing channel id return silently.
     */
    public void loadCachedPage(int rowIndex) {
        if (channelId == null || channelId.equals("")) return;
        if (rowIndex != Integer.parseInt(channelId)) return;
        List<ContentBean> beanList = null;
        try {
            beanList = AppPreferences.getInstance(activity).getContentList(channelId);
        } catch (Exception e) {
            // A failed read is printed and treated as no cache, which then reports -101.
            e.printStackTrace();
        }
        if (beanList != null) {
            contentListView.showContents(beanList, 101);
        } else {
            contentListView.showCount(-101);
        }
    }

    /**
     * Although named url, the first argument is sent as the token. A null token or channel code
     * becomes "none". A null page or channel id aborts with a log line, which also keeps
     * requestContentList from calling equals on a null channel id.
     */
    public void fetchContentList(String url, final String p, final String channelId, final String channelCode, View loadingIndicator, final String sortNum, final String subTab, final int loadType, String tabCategoryCode) {
        Logger.d("chanel_code：" + channelCode + " chanel id" + channelId + " page: " + p);
        String mToken = url == null ? "none" : url;
        String mChannelCode = channelCode == null ? "none" : channelCode;
        if (p == null || channelId == null) {
            Logger.d("getContentList() some parameter is null");
            return;
        }
        requestContentList(mToken, p, channelId, mChannelCode, loadingIndicator, sortNum, subTab, loadType, tabCategoryCode);
    }


    /**
     * Builds the form map and subscribes to one of two endpoints. page and chanel_code are always
     * sent; the other fields are sent only when they hold a usable value.
     */
    private void requestContentList(String token,
                                    String page,
                                    final String channelId,
                                    String channelCode,
                                    View loadingIndicator,
                                    String sortNum,
                                    String subTab,
                                    final int loadType,
                                    String type) {

        Map<String, String> map = new HashMap();
        map.put("page", page);
        // An empty id or the literal "null" omits chanel_id, but such an id still reaches the
        // endpoint choice below.
        if (!TextUtils.isEmpty(channelId) && !"null".equals(channelId))
            map.put("chanel_id", channelId);
        map.put("chanel_code", channelCode);

        //foryou或者contentlist
        String url;
        // Channel "0" uses the foryou endpoint and every other id uses the contentlist one.
        if (channelId.equals("0")) {
            url = "http://feed.example:90/feed-api/content/foryou";
        } else {
            url = "http://feed.example:90/feed-api/content/contentlist";
        }

        // Example: before any refresh maxSortNum is null, and after a refresh with no items it is
        // "0"; both omit sort_num. After items up to 52 it sends "52".
        if (sortNum != null && !sortNum.equals("0"))
            map.put("sort_num", sortNum);
        // Only loadNextPage passes a category value (userToken); an empty value or "null" omits
        // it.
        if (!TextUtils.isEmpty(subTab) && !"null".equals(subTab))
            map.put("categorys", subTab);
        if (token != null)
            map.put("token", token);
        if (type != null)
            map.put("type", type);
        if (url.equals("http://feed.example:90/feed-api/content/foryou")) {
            ApiFactory.getTabOneApi(activity)
                    .foryou(map)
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
                            Gson gson = new Gson();
                            switch (bean.getCode()) {
                                case "200":
                                    // The whole reply is converted with JsonStringUtil and stored
                                    // under the numeric channel id before the list is shown,
                                    // whatever the loadType.
                                    String dataStr = gson.toJson(bean);
                                    dataStr = JsonStringUtil.toStorageString(dataStr);
                                    AppPreferences.getInstance(activity).saveStringForKey(dataStr, Integer.parseInt(channelId));
                                    List<ContentBean> contentList = bean.getData().getContent_list();

                                    // A refresh shows the list with code 104 and updates both sort
                                    // markers.
                                    if (loadType == 1) { //加载最新
                                        if ((contentList != null && contentList.size() > 0)) {
                                            // Records the size of the latest non-empty list; an
                                            // empty or null list leaves the previous count. commit
                                            // writes synchronously.
                                            SharedPreferences.Editor editor2 = activity.getSharedPreferences("ContentBeanSizeNew", Context.MODE_PRIVATE).edit();
                                            editor2.putInt("content_list", contentList.size());
                                            editor2.commit();
                                        }

                                        contentListView.showContents(contentList, 104);
                                        if (contentList != null && contentList.size() > 0) {
                                            // Example: items with sort numbers 52, 48 and 35 make
                                            // lastSortNum "35", which loadNextPage then sends.
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                        // Running maximum: with maxSortNum "40" and items 35, 52,
                                        // 48, it ends as "52".
                                        if (maxSortNum == null) maxSortNum = "0";
                                        if (contentList != null) {
                                            for (ContentBean bean2 : contentList) {
                                                maxSortNum = Math.max(bean2.getSortNum(), Integer.parseInt(maxSortNum)) + "";
                                            }
                                        }

                                        // A content id stored in preferences under the web-to-app
                                        // entry is opened once after a refresh, then reset so
                                        // later refreshes skip it.
                                        String webContentId = AppPreferences.getInstance(activity).getWebToAppContentId();
                                        if (!webContentId.equals("")) {
                                            openContentDetail(TabLayoutHelper.getToken(),
                                                    AppPreferences.getInstance(activity).getWebToAppContentId());

                                            AppPreferences.getInstance(activity).setWebToAppContentId("");

                                        }
                                    } else if (loadType == 2) { //加载更多

                                        // Load-more replies are also handed to ContentStore:
                                        // channel 26, channels 2001 and 2002, and every other
                                        // channel each use a different save method.
                                        if (Integer.parseInt(channelId) == 26) {
                                            ContentStore.getInstance().saveContents(gson.toJson(bean), contentList);
                                        } else if (Integer.parseInt(channelId) == 2001 || Integer.parseInt(channelId) == 2002) {
                                            ContentStore.getInstance().saveContentsWithIndex(gson.toJson(bean), contentList, Integer.parseInt(channelId));
                                        } else {
                                            ContentStore.getInstance().saveContentsWithType(gson.toJson(bean), contentList, Integer.parseInt(channelId));
                                        }

                                        if ((contentList != null && contentList.size() > 0)) {
                                            SharedPreferences.Editor editor2 = activity.getSharedPreferences("ContentBeanSizeNew", Context.MODE_PRIVATE).edit();
                                            editor2.putInt("content_list", contentList.size());
                                            editor2.commit();
                                        }
                                        // A missing list undoes loadNextPage's increment; an empty
                                        // list keeps the new page.
                                        if (contentList == null) ContentListPresenter.this.page--;
                                        // Shown with code 102. lastSortNum moves on only when
                                        // items came back, and maxSortNum is not touched on this
                                        // path.
                                        contentListView.showContents(contentList, 102);
                                        if (contentList != null && contentList.size() > 0) {
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                    }
                                    break;

                                // Any non-200 code shows the server message through showError4.
                                // Sort markers stay as they were, and page keeps loadNextPage's
                                // increment.
                                case "400":
                                case "500":
                                default:
                                    contentListView.showError4(bean.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });


        } else if (url.equals("http://feed.example:90/feed-api/content/contentlist")) {
            // The contentlist reply is handled exactly like the foryou reply above: same storage,
            // sort markers, web-to-app content id and load-more saving.
            ApiFactory.getTabOneApi(activity)
                    .contentlist(map)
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
                            Gson gson = new Gson();
                            switch (bean.getCode()) {
                                case "200":
                                    String dataStr = gson.toJson(bean);
                                    dataStr = JsonStringUtil.toStorageString(dataStr);
                                    AppPreferences.getInstance(activity).saveStringForKey(dataStr, Integer.parseInt(channelId));
                                    List<ContentBean> contentList = bean.getData().getContent_list();

                                    if (loadType == 1) { //加载最新
                                        if ((contentList != null && contentList.size() > 0)) {
                                            SharedPreferences.Editor editor2 = activity.getSharedPreferences("ContentBeanSizeNew", Context.MODE_PRIVATE).edit();
                                            editor2.putInt("content_list", contentList.size());
                                            editor2.commit();
                                        }

                                        contentListView.showContents(contentList, 104);
                                        if (contentList != null && contentList.size() > 0) {
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                        // Same running maximum as in the foryou branch.
                                        if (maxSortNum == null) maxSortNum = "0";
                                        if (contentList != null) {
                                            for (ContentBean bean2 : contentList) {
                                                maxSortNum = Math.max(bean2.getSortNum(), Integer.parseInt(maxSortNum)) + "";
                                            }
                                        }

                                        String webContentId = AppPreferences.getInstance(activity).getWebToAppContentId();
                                        if (!webContentId.equals("")) {
                                            openContentDetail(TabLayoutHelper.getToken(),
                                                    AppPreferences.getInstance(activity).getWebToAppContentId());

                                            AppPreferences.getInstance(activity).setWebToAppContentId("");

                                        }
                                    } else if (loadType == 2) { //加载更多

                                        if (Integer.parseInt(channelId) == 26) {
                                            ContentStore.getInstance().saveContents(gson.toJson(bean), contentList);
                                        } else if (Integer.parseInt(channelId) == 2001 || Integer.parseInt(channelId) == 2002) {
                                            ContentStore.getInstance().saveContentsWithIndex(gson.toJson(bean), contentList, Integer.parseInt(channelId));
                                        } else {
                                            ContentStore.getInstance().saveContentsWithType(gson.toJson(bean), contentList, Integer.parseInt(channelId));
                                        }

                                        if ((contentList != null && contentList.size() > 0)) {
                                            SharedPreferences.Editor editor2 = activity.getSharedPreferences("ContentBeanSizeNew", Context.MODE_PRIVATE).edit();
                                            editor2.putInt("content_list", contentList.size());
                                            editor2.commit();
                                        }
                                        // As in the foryou branch, only a null list steps the page
                                        // back.
                                        if (contentList == null) ContentListPresenter.this.page--;
                                        contentListView.showContents(contentList, 102);
                                        if (contentList != null && contentList.size() > 0) {
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                    }
                                    break;

                                case "400":
                                case "500":
                                default:
                                    contentListView.showError4(bean.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }

}
