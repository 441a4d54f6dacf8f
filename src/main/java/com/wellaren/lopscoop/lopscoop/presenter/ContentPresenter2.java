/*
 * Drives one channel's content list. It picks the feed request for the current channel, caches
 * successful pages, tracks paging and sort cursors, and pushes results to a ContentListView.
 * Callers set the channel with restoreArguments or setChannel before loadChannelContent, loadPage
 * or loadNextPage, because the online path compares chanel_id with "0". A refresh (mode 1) records
 * the highest sort number and opens any pending web-to-app content id through openContentDetail; a
 * load-more (mode 2) continues from lastSortNum and the incremented page. The same presenter posts
 * favorite and unfavorite requests and reports their outcome to a TimerCallback given through
 * setFavoriteView.
 */
package com.wellaren.lopscoop.lopscoop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.Content;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.lopscoop.view.ContentListView;
import com.wellaren.lopscoop.my.callback.TimerCallback;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentDetailBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.wellaren.util.json.JsonStringUtil;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容列表的控制
 */
public class ContentPresenter2 extends ViewReference<ContentListView> {

    private final Activity activity;
    /**
     * Page number sent as the page parameter. loadPage sets it, loadNextPage increments it before
     * sending, and a mode 2 response whose list is null steps it back by one.
     */
    private int page = 0;
    private ContentListView contentListView;
    private String chanel_code;
    private String chanel_id;
    /**
     * Sort number of the last item of the most recent non-empty page, kept as a decimal string and
     * sent as sort_num by loadNextPage so the next page follows on from it.
     */
    private String lastSortNum;
    /**
     * Highest sort number seen across mode 1 responses, kept as a decimal string and sent as
     * sort_num by loadChannelContent. It starts null, so the first refresh sends no sort_num.
     */
    private String maxSortNum;
    /**
     * Re-read from AppPreferences on every loadChannelContent. It is sent as categorys on
     * refreshes of channel "0" and on every loadNextPage.
     */
    private String chanelIds;
    /**
     * Never reassigned in this class, so loadNextPage always issues its request.
     */
    private boolean autoLoadMore = true;

    public ContentPresenter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(ContentListView view) {
        super.attachView(view);
        // Stored so the response callbacks can call the view directly; it must be attached before
        // loadChannelContent or loadCachedContent run.
        this.contentListView = view;
    }


    /**
     * 打开内容详情
     *
     * @param token     登录token
     * @param contentID 内容id
     */
    public void openContentDetail(String token, String contentID) {
        requestContentDetail(token, contentID);
    }

    // 请求内容详情
    public void requestContentDetail(String token, final String contentID) {
        // A null token is replaced by "none" so the request still carries a token value. A null
        // content id stops the call with only a log.
        if (token == null) {
            token = "none";
        }

        if (contentID == null) {
            Logger.d("contentDetail() some parameter is null");
            return;
        }


        HashMap<String, String> value = new HashMap<>();
        value.put("contentID", contentID);
        value.put("token", token);

        // Uses the same RetryWithDelay(3, 2), lifecycle binding and scheduler chain as the list
        // requests below.
        ApiFactory.getTabOneApi(activity).contentdetail(value)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.<BaseBean<ContentDetailBean>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<ContentDetailBean>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<ContentDetailBean>>(activity, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<ContentDetailBean> result) {
                        handleResult(result);
                    }


                    public void handleResult(BaseBean<ContentDetailBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":

                                ///////////////更新信息///////////////
                                ContentDetailBean contentDetailBean = result.getData();
                                // Task status is updated only when the detail exists and its hot
                                // flag is non-zero.
                                if (contentDetailBean != null && contentDetailBean.getIsHot() != 0) {
                                    ContentStore.getInstance().updateTaskStatus(contentDetailBean.getTaskRate());
                                }

                                ///////////////内容详情布局///////////////
                                if (contentDetailBean == null) break;
                                // A ContentBean is built from the detail's title and category
                                // fields plus the requested id, marked as not favorited and given
                                // an empty link. NavigationHelper then opens it with a content
                                // view created by the current MainActivity instance.
                                ContentBean contentBean = new ContentBean();
                                contentBean.setIs_favor(false);
                                contentBean.setTitle(contentDetailBean.getTitle());
                                contentBean.setContentLink("");
                                contentBean.setCategoryName(contentDetailBean.getCategoryName());
                                contentBean.setBadgeCode(contentDetailBean.getBadgeCode());
                                contentBean.setCategoryId(contentDetailBean.getCategoryId());
                                contentBean.setCategoryCode(contentDetailBean.getCategoryCode());
                                contentBean.setId(contentID);
                                NavigationHelper.openContent(activity, MainActivity.getCurrentInstance().createContentView(), contentBean);
                                break;
                            // Codes other than "200", and stream errors, leave the view untouched
                            // beyond what ApiSubscriber does itself.
                            case "400":
                                break;
                            case "500":
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The type argument becomes the request's type parameter; loadPage and loadNextPage both use
     * "2".
     */
    public void loadChannelContent(String type) {//各个页面加载数据
        chanelIds = AppPreferences.getInstance(activity).getChanelIds();
        // Offline, the channel's stored Content rows are read from the database instead of the
        // network.
        if (!NavigationHelper.isNetworkConnected()) {

            // Without a channel id, the offline path only returns.
            if (chanel_id != null && !"".equals(chanel_id)) {

                // The id must be numeric here, because parseInt throws on any other text.
                int categoryId = Integer.parseInt(chanel_id);
                List<Content> getLastContentList = DaoProvider.getContentRepository().listBySite(categoryId);


                if (getLastContentList != null && getLastContentList.size() > 0) {

                    Gson gson = new Gson();
                    List<ContentBean> contentBeanList = new ArrayList<>();
                    for (Content getLastContent : getLastContentList) {

                        getLastContent.getVideo();
                        // Each Content row is turned into a ContentBean through a Gson round trip,
                        // so only fields whose JSON names match carry over.
                        String vide = gson.toJson(getLastContent);
                        ContentBean contentBean = gson.fromJson(vide, ContentBean.class);

                        contentBeanList.add(contentBean);
                    }

                    // Cached items are shown with code 101 after the network-broken message. An
                    // empty or missing cache reports -101 through showCount instead.
                    contentListView.showMessage(activity.getString(R.string.network_broken));
                    contentListView.showContents(contentBeanList, 101);
                } else {
                    contentListView.showCount(-101);
                }
            }

            // Offline calls never reach the network requests below.
            return;
        }

        // Channel "0" sends the stored channel ids as its categories; every other channel sends
        // none. Both paths request mode 1 from the current page and maxSortNum, with the loading
        // view found in the activity.
        if (chanel_id.equals("0")) {

            fetchContentList(TabLayoutHelper.getToken(),
                    Integer.toString(page),
                    chanel_id, chanel_code,
                    activity.findViewById(R.id.lopscoopLoading), //内容加载 View
                    maxSortNum, chanelIds, 1, type);
        } else {
            fetchContentList(TabLayoutHelper.getToken(), Integer.toString(page),
                    chanel_id, chanel_code,
                    activity.findViewById(R.id.lopscoopLoading), //内容加载 View
                    maxSortNum, null, 1, type);
        }
    }

    /**
     * Replaces the page counter and then reloads as a mode 1 request with type "2".
     */
    public void loadPage(int pageNumber) {
        page = pageNumber;
        loadChannelContent("2");
    }

    public void restoreArguments(Bundle bundle) {

        // A null bundle leaves the current channel id and code unchanged.
        if (bundle != null) {
            chanel_id = bundle.getString("chanel_id");
            chanel_code = bundle.getString("chanel_code");
            Logger.d("requestId === " + chanel_id);
        }
    }

    /**
     * Sets the channel without loading anything; the next loadChannelContent or loadNextPage uses
     * it.
     */
    public void setChannel(String chanelId, String codeName) {

        this.chanel_id = chanelId;

        this.chanel_code = codeName;
    }

    public void loadNextPage() {
        if (autoLoadMore) {
            // ++page advances the counter before the string is built, so after a refresh of page 0
            // the first call asks for page 1. It sends lastSortNum, not maxSortNum, and passes no
            // loading view.
            fetchContentList(TabLayoutHelper.getToken(), Integer.toString(++page),
                    chanel_id, chanel_code,
                    null,
                    lastSortNum, chanelIds, 2, "2");
        }
    }

    public void loadCachedContent(int id) {
        // The call acts only when id matches the current channel number; for example, with
        // chanel_id "5", id 5 loads and id 6 returns at once.
        if ((chanel_id == null) || chanel_id.equals("") || (id != Integer.parseInt(chanel_id)))
            return;
        List<ContentBean> contents = null;

        // Any exception while reading the stored list is printed and treated as no cache, so the
        // view then gets showCount(-101).
        try {
            contents = AppPreferences.getInstance(activity).getContentList(chanel_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (contents != null) {
            // Stored lists are shown with the same code 101 as a refresh.
            contentListView.showContents(contents, 101);
        } else {
            contentListView.showCount(-101);
        }

    }


    /**
     * 获取内容列表
     *
     * @param token            登录的token
     * @param page             页码
     * @param chanel_id        频道id
     * @param chanel_code      频道code
     * @param loadingView      正在加载View
     * @param sort_num         排序号
     * @param contentKindNames 分类
     * @param mode             刷新模式（1 下拉刷新，2 上拉刷新）
     */
    public void fetchContentList(String token,
                                 String page,
                                 String chanel_id,
                                 String chanel_code,
                                 View loadingView,
                                 String sort_num,
                                 String contentKindNames,
                                 int mode,
                                 String type) {


        Logger.d("chanel_code：" + chanel_code + " chanel id" + chanel_id + " page: " + page);

        // A null token or channel code becomes "none", while a null page or channel id stops the
        // request with only a log.
        if (token == null) {
            token = "none";
        }

        if (chanel_code == null) {
            chanel_code = "none";
        }
        if (page == null || chanel_id == null) {
            Logger.d("getContentList() some parameter is null");
            return;
        }

        requestContentList(token, page, chanel_id, chanel_code, loadingView, sort_num, contentKindNames, mode, type);

    }


    private void requestContentList(String token,
                                    String page,
                                    final String chanel_id,
                                    String chanel_code,
                                    View loadingView,
                                    String sort_num,
                                    String contentKindNames, final int mode, String type) {

        // The parameter map always has page and chanel_code. chanel_id is added only when it is
        // non-empty and not the text "null".
        Map<String, String> value = new HashMap<>();
        value.put("page", page);
        String urlModel;
        if (!TextUtils.isEmpty(chanel_id) && !"null".equals(chanel_id)) {
            value.put("chanel_id", chanel_id);
        }
        value.put("chanel_code", chanel_code);
        // Channel "0" selects the foryou endpoint and any other id selects contentlist. The chosen
        // string is compared again below to choose the matching API method.
        if (chanel_id.equals("0")) {

            urlModel = "http://api.example:90/feed-api/content/foryou";

        } else {

            urlModel = "http://api.example:90/feed-api/content/contentlist";

        }
        // sort_num is sent only when present and not "0", so a cursor of "0" is treated the same
        // as having none.
        if (sort_num != null) {
            if (!sort_num.equals("0")) {
                value.put("sort_num", sort_num);
            }
        }
        // Categories are added only when non-empty and not the text "null", which matches how
        // other channels pass null here.
        if (!TextUtils.isEmpty(contentKindNames) && !"null".equals(contentKindNames)) {
            value.put("categorys", contentKindNames);
        }
        // type is added only when non-null. Every caller in this class passes one.
        if (token != null) {
            value.put("token", token);
        }
        if (type != null) {

            value.put("type", type);
        }

        // An empty or "null" channel id stops here after the map is built, so no request is sent.
        if (TextUtils.isEmpty(chanel_id) || "null".equals(chanel_id)) {
            return;
        }
        // No request is made while no view is attached, since the callbacks below call
        // contentListView directly.
        if (getView() == null) {
            return;
        }

        if (urlModel.equals("http://api.example:90/feed-api/content/foryou")) {

            ApiFactory.getTabOneApi(activity).foryou(value)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.<BaseBean<ContentListBean>>bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.<BaseBean<ContentListBean>>applySchedulers())
                    .subscribe(new ApiSubscriber<BaseBean<ContentListBean>>(activity, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(BaseBean<ContentListBean> result) {
                            handleResult(result);
                        }


                        public void handleResult(BaseBean<ContentListBean> result) {
                            super.onNext(result);
                            Gson mgson = new Gson();
                            switch (result.getCode()) {
                                case "200":

                                    // The whole response is stored in AppPreferences under the
                                    // numeric channel id. The list also goes to ContentStore,
                                    // whose save method depends on the id: 26, then 2001 or 2002,
                                    // then any other id.
                                    String mResultJosn = JsonStringUtil.toStorageString(mgson.toJson(result));
                                    AppPreferences.getInstance(activity).saveStringForKey(mResultJosn, Integer.parseInt(chanel_id));
                                    // The response data is read without a null check here, so a
                                    // "200" response is expected to carry a data object.
                                    List<ContentBean> contentList = result.getData().getContent_list();
                                    if (Integer.parseInt(chanel_id) == 26) {

                                        ContentStore.getInstance();
                                        ContentStore.saveContents(mgson.toJson(result), contentList);
                                    } else if (Integer.parseInt(chanel_id) == 2001 || Integer.parseInt(chanel_id) == 2002) {

                                        ContentStore.getInstance();
                                        ContentStore.saveContentsWithIndex(mgson.toJson(result), contentList, Integer.parseInt(chanel_id));

                                    } else {
                                        ContentStore.getInstance();
                                        ContentStore.saveContentsWithType(mgson.toJson(result), contentList, Integer.parseInt(chanel_id));
                                    }
                                    // Mode 1 is a refresh and mode 2 a load-more. Any other mode
                                    // only caches the response and shows nothing.
                                    if (mode == 1) {
                                        if (contentList != null && contentList.size() > 0) {
                                            // Only non-empty lists overwrite the stored size in
                                            // the ContentBeanSize preferences; commit writes the
                                            // value synchronously.
                                            SharedPreferences sharedPreferences = activity.getSharedPreferences("ContentBeanSize", Context.MODE_PRIVATE); //私有数据
                                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                                            editor.putInt("content_list", contentList.size());
                                            editor.commit();
                                        }
                                        // Refresh results are shown with code 101, even when the
                                        // list is null or empty.
                                        contentListView.showContents(contentList, 101);
                                        if (contentList != null && contentList.size() > 0) {
                                            // Takes the last item's sort number as the load-more
                                            // cursor; for sort numbers 9, 7 and 4 it becomes "4".
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                        // Folds the page into the running maximum; starting from
                                        // null with sort numbers 5, 9 and 7 it becomes "0", then
                                        // "5", then "9".
                                        maxSortNum = (maxSortNum == null ? "0" : maxSortNum);
                                        if (contentList != null) {
                                            for (ContentBean content : contentList) {
                                                maxSortNum = Math.max(content.getSortNum(), Integer.parseInt(maxSortNum)) + "";
                                            }
                                        }

                                        //打开最近一次相关的内容详情
                                        if (!AppPreferences.getInstance(activity).getWebToAppContentId().equals("")) {
                                            openContentDetail(TabLayoutHelper.getToken(), AppPreferences.getInstance(activity).getWebToAppContentId());
                                            AppPreferences.getInstance(activity).setWebToAppContentId("");
                                        }
                                    } else if (mode == 2) {
                                        if (contentList != null && contentList.size() > 0) {
                                            SharedPreferences sharedPreferences = activity.getSharedPreferences("ContentBeanSize", Context.MODE_PRIVATE); //私有数据
                                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                                            editor.putInt("content_list", contentList.size());
                                            editor.commit();
                                        }

                                        // A null list means the page was not received, so the
                                        // counter goes back to the page last loaded and the next
                                        // loadNextPage asks for the same number again.
                                        if (contentList == null) {
                                            ContentPresenter2.this.page--;
                                        }
                                        // Load-more results are shown with code 102 and move
                                        // lastSortNum forward only when non-empty; maxSortNum is
                                        // left alone.
                                        contentListView.showContents(contentList, 102);
                                        if (contentList != null && contentList.size() > 0) {
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                    }
                                    break;
                                case "400":
                                    // Every other code shows the server message through
                                    // showError4.
                                    contentListView.showError4(result.getMessage());
                                    break;
                                case "500":
                                    contentListView.showError4(result.getMessage());
                                    break;
                                default:
                                    contentListView.showError4(result.getMessage());
                                    break;
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors are left to ApiSubscriber; the list view is not
                            // told.
                            super.onError(e);
                        }

                    });


        } else if (urlModel.equals("http://api.example:90/feed-api/content/contentlist")) {

            // Same caching, cursor and view handling as the foryou branch; only the API method
            // called differs.
            ApiFactory.getTabOneApi(activity).contentlist(value)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.<BaseBean<ContentListBean>>bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.<BaseBean<ContentListBean>>applySchedulers())
                    .subscribe(new ApiSubscriber<BaseBean<ContentListBean>>(activity, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(BaseBean<ContentListBean> result) {
                            handleResult(result);
                        }


                        public void handleResult(BaseBean<ContentListBean> result) {
                            super.onNext(result);
                            Gson mgson = new Gson();
                            switch (result.getCode()) {
                                case "200":

                                    String mResultJosn = JsonStringUtil.toStorageString(mgson.toJson(result));
                                    // The channel id must be numeric, because the caching and
                                    // ContentStore choice below parse it.
                                    AppPreferences.getInstance(activity).saveStringForKey(mResultJosn, Integer.parseInt(chanel_id));
                                    List<ContentBean> contentList = result.getData().getContent_list();
                                    if (Integer.parseInt(chanel_id) == 26) {

                                        ContentStore.getInstance();
                                        ContentStore.saveContents(mgson.toJson(result), contentList);
                                    } else if (Integer.parseInt(chanel_id) == 2001 || Integer.parseInt(chanel_id) == 2002) {

                                        ContentStore.getInstance();
                                        ContentStore.saveContentsWithIndex(mgson.toJson(result), contentList, Integer.parseInt(chanel_id));

                                    } else {
                                        ContentStore.getInstance();
                                        ContentStore.saveContentsWithType(mgson.toJson(result), contentList, Integer.parseInt(chanel_id));
                                    }

                                    // Mode 1 updates both cursors and opens any pending web-to-app
                                    // content; mode 2 only advances lastSortNum.
                                    if (mode == 1) {
                                        if (contentList != null && contentList.size() > 0) {
                                            SharedPreferences sharedPreferences = activity.getSharedPreferences("ContentBeanSize", Context.MODE_PRIVATE); //私有数据
                                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                                            editor.putInt("content_list", contentList.size());
                                            editor.commit();
                                        }
                                        contentListView.showContents(contentList, 101);
                                        if (contentList != null && contentList.size() > 0) {
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                        maxSortNum = (maxSortNum == null ? "0" : maxSortNum);
                                        if (contentList != null) {
                                            for (ContentBean content : contentList) {
                                                maxSortNum = Math.max(content.getSortNum(), Integer.parseInt(maxSortNum)) + "";
                                            }
                                        }

                                        //打开最近一次相关的内容详情
                                        if (!AppPreferences.getInstance(activity).getWebToAppContentId().equals("")) {
                                            openContentDetail(TabLayoutHelper.getToken(), AppPreferences.getInstance(activity).getWebToAppContentId());
                                            AppPreferences.getInstance(activity).setWebToAppContentId("");
                                        }
                                    } else if (mode == 2) {
                                        if (contentList != null && contentList.size() > 0) {
                                            SharedPreferences sharedPreferences = activity.getSharedPreferences("ContentBeanSize", Context.MODE_PRIVATE); //私有数据
                                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                                            editor.putInt("content_list", contentList.size());
                                            editor.commit();
                                        }

                                        // Steps the page counter back when a load-more returns no
                                        // list, matching the foryou branch.
                                        if (contentList == null) {
                                            ContentPresenter2.this.page--;
                                        }
                                        contentListView.showContents(contentList, 102);
                                        if (contentList != null && contentList.size() > 0) {
                                            lastSortNum = contentList.get(contentList.size() - 1).getSortNum() + "";
                                        }
                                    }
                                    break;
                                case "400":
                                    // Each code other than "200" shows the server message through
                                    // showError4.
                                    contentListView.showError4(result.getMessage());
                                    break;
                                case "500":
                                    contentListView.showError4(result.getMessage());
                                    break;
                                default:
                                    contentListView.showError4(result.getMessage());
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

    /**
     * Must be set with setFavoriteView before a favorite or unfavorite response arrives, because
     * every response code calls it.
     */
    private TimerCallback favoriteView;

    public void setFavoriteView(TimerCallback view) {
        favoriteView = view;
    }

    /**
     * 添加收藏
     *
     * @param token       登录token
     * @param contentId   内容id
     * @param contentType 内容类型
     */
    public void addFavorite(String token, String contentId, final int contentType) {
        // A null token or content id stops the call with only a log; unlike the content requests,
        // no "none" is put in place of a missing token.
        if (token == null || contentId == null) {
            Logger.d("favorite() some parameter is null");
            return;
        }

        postFavorite(token, contentId, contentType);
    }

    private void postFavorite(String token, String contentId, final int contentType) {

        HashMap<String, String> value = new HashMap<>();
        value.put("token", token);
        value.put("content_id", contentId);
        // The numeric content type is sent as its decimal text, for example 2 as "2".
        value.put("content_type", contentType + "");

        // Uses the other API group with the same retry, lifecycle and scheduler chain as the
        // content requests.
        ApiFactory.getOtherApi(activity).favorite(value)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.<BaseBean<Task>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<Task>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Task>>(activity, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Task> result) {
                        handleResult(result);
                    }


                    public void handleResult(BaseBean<Task> result) {
                        super.onNext(result);
                        Gson mgsom = new Gson();
                        switch (result.getCode()) {
                            case "200":
                                // On success the timer is started before any task progress is
                                // recorded.
                                favoriteView.onTimerStart();//收藏成功开始计时
                                Task mTask = result.getData();
                                // A Task with a task rate updates the ContentStore task status
                                // directly. Otherwise the whole response is serialized again and
                                // read as a BaseBean of TaskRateBean, and checkTaskScore runs only
                                // when that copy has code "200" and a non-null single score.
                                if (mTask != null && mTask.getTaskRate() != null) {
                                    ContentStore.getInstance().updateTaskStatus(mTask.getTaskRate());
                                } else {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<BaseBean<TaskRateBean>>() {
                                    }.getType();
                                    BaseBean<TaskRateBean> task = gson.fromJson(mgsom.toJson(result), type);
                                    if ("200".equals(task.getCode())) {
                                        TaskRateBean t = task.getData();
                                        if (t != null && t.getTaskSingleScore() != null) {
                                            ContentStore.getInstance().checkTaskScore(t);
                                        }
                                    }
                                }

                                //收藏成功
                                break;
                            case "400":
                                // Every code other than "200" passes the server message with 14;
                                // unfavorite uses 24 in the same place.
                                favoriteView.onTimerTick(result.getMessage(), 14);
                                break;
                            case "500":
                                favoriteView.onTimerTick(result.getMessage(), 14);
                                break;
                            default:
                                //收藏失败
                                favoriteView.onTimerTick(result.getMessage(), 14);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors reach only the base handler, so favoriteView is not
                        // called.
                        super.onError(e);
                    }
                });

    }

    /**
     * 取消收藏
     *
     * @param token       登录token
     * @param contentId   内容id
     * @param contentType 内容类型
     */
    public void removeFavorite(String token, String contentId, int contentType) {
        // The same null checks as addFavorite apply before the unfavorite request is posted.
        if (token == null || contentId == null) {
            Logger.d("favorite() some parameter is null");
            return;
        }

        postUnfavorite(token, contentId, contentType);
    }

    private void postUnfavorite(String token, String contentId, final int contentType) {

        HashMap<String, String> value = new HashMap<>();
        value.put("token", token);
        value.put("content_id", contentId);
        value.put("content_type", contentType + "");

        // Same request shape as postFavorite, sent to the unfavorite method.
        ApiFactory.getOtherApi(activity).unfavorite(value)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.<BaseBean<Task>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<Task>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Task>>(activity, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Task> result) {
                        handleResult(result);
                    }


                    public void handleResult(BaseBean<Task> result) {
                        super.onNext(result);
                        Gson mgsom = new Gson();
                        switch (result.getCode()) {
                            case "200":
                                //取消收藏成功
                                favoriteView.onTimerStart();
                                Task mTask = result.getData();
                                if (mTask != null && mTask.getTaskRate() != null) {
                                    ContentStore.getInstance().updateTaskStatus(mTask.getTaskRate());
                                } else {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<BaseBean<TaskRateBean>>() {
                                    }.getType();
                                    BaseBean<TaskRateBean> task = gson.fromJson(mgsom.toJson(result), type);
                                    if ("200".equals(task.getCode())) {
                                        TaskRateBean t = task.getData();
                                        if (t != null && t.getTaskSingleScore() != null) {
                                            ContentStore.getInstance().checkTaskScore(t);
                                        }
                                    }
                                }
                                break;
                            case "400":
                                // Failure codes report the server message with 24, so the callback
                                // can tell unfavorite failures from favorite ones.
                                favoriteView.onTimerTick(result.getMessage(), 24);
                                break;
                            case "500":
                                favoriteView.onTimerTick(result.getMessage(), 24);
                                break;
                            default:
                                //取消收藏失败
                                favoriteView.onTimerTick(result.getMessage(), 24);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with favorites, errors go only to the base ApiSubscriber handling.
                        super.onError(e);
                    }
                });

    }
}
