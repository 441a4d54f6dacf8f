/*
 * Runs paged keyword searches and sends like or unlike requests, reporting both to a
 * SearchChannelView. The keyword is fixed at construction and loadPage sets the page before each
 * search. Search results are saved to AppPreferences, a header entry is put at the top, and the
 * list is shown. An empty result falls back to the saved list. attachView must come first, because
 * the callbacks use channelView directly.
 */
package com.wellaren.lopscoop.search.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.search.view.callback.SearchChannelView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.AllSearchChanelListBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class SearchChannelPresenter extends ViewReference<SearchChannelView> {
    private Context context;
    private String keyword = "";
    private int page = 0;
    private SearchChannelView channelView;
    private String placeholder = "";

    public SearchChannelPresenter(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public void attachView(SearchChannelView view) {
        this.channelView = view;
        super.attachView(view);
    }

    /**
     * Searches use a size of "10" and a type of "10", with the current page number as text.
     */
    private void loadCurrentPage() {
        searchChannels(keyword,"10",Integer.toString(page),"10");
    }

    /**
     * Stores the page and searches it; for example, loadPage(2) sends page "2".
     */
    public void loadPage(int page) {
        this.page = page;
        loadCurrentPage();
    }

    public void searchChannels(String text, String size,String newPage,String type) {
        // A null search text sends no request and leaves the view unchanged.
        if (text == null) {
            return;
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("text",text);
            hashMap.put("size", size);
            hashMap.put("page", newPage);
            hashMap.put("type", type);
            ApiFactory.getTabOneApi(context)
                    .search(hashMap)
                    .retryWhen(new RetryWithDelay(3,2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.<BaseBean<AllSearchChanelListBean>>applySchedulers())
                    .subscribe(new ApiSubscriber(context,ApiRequestConfig.defaultConfig(),false,true) {
                        @Override
                        public void onNext(Object response) {
                            BaseBean<AllSearchChanelListBean> res = (BaseBean<AllSearchChanelListBean>)response;
                            handleResponse(res);
                        }

                        public void handleResponse(BaseBean<AllSearchChanelListBean> response) {
                            super.onNext(response);
                            Gson gson =  new Gson();
                            switch (response.getCode()) {
                                case "200":
                                    // The whole response is saved before its list is checked, so
                                    // an empty result is saved too.
                                    AppPreferences.getInstance(context).setSearchList(gson.toJson(response));
                                    List<SearchChanelBean> searchChanelBeans =
                                            response.getData().getContent_list();
                                    if (searchChanelBeans == null || searchChanelBeans.size() <= 0) {
                                        searchChanelBeans = AppPreferences.getInstance(context).getSearchChanelList(true);
                                    }
                                    // An entry with page type 10003 is inserted at index 0, so
                                    // this entry always comes first in the list given to the view.
                                    SearchChanelBean bean = new SearchChanelBean();
                                    bean.setPageType(10003);
                                    searchChanelBeans.add(0, bean);
                                    channelView.showChannels(searchChanelBeans, 101);
                                    break;
                                default:
                                    // Any code other than "200" shows the load error instead of a
                                    // list.
                                    channelView.showLoadError();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors show the same load error as a non-200 code.
                            channelView.showLoadError();
                        }
                    });
        }
    }

    /**
     * A null item is ignored. Otherwise the item's fields are passed on, with "1" for like and "0"
     * for unlike.
     */
    public void likeChannel(SearchChanelBean content, boolean isLike) {
        if (content == null) {
            return;
        } else {
            String type = isLike ? "1" : "0";
            String contentId = content.getId();
            String contentTitle = content.getTitle();
            String categoryName = content.getCategoryName();
            String postUserName = content.getPostUserName();
            String categoryId = content.getCategoryId();
            String categoryCode = content.getCategoryCode();
            // The stored token is passed.
            contentLike(TabLayoutHelper.getToken(), contentId, contentTitle, categoryId, categoryCode, type, postUserName, isLike);
        }
    }


    /**
     * A null token is sent as "none". The request goes out only when ContentStore.allNonNull
     * accepts the six content values; otherwise only a debug log is written.
     */
    public void contentLike(String token, final String contentId, String contentTitle, String categoryId, String categoryCode, String type, String postUserName, final boolean isLike) {
        String[] params = {contentId, contentTitle, categoryId, categoryCode, type, postUserName};
        if (token == null) {
            token = "none";
        }
            if (ContentStore.getInstance().allNonNull(params)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token",token);
            hashMap.put("content_id",contentId);
            hashMap.put("content_title",contentTitle);
            hashMap.put("category_id",categoryId);
            hashMap.put("category_code",categoryCode);
            hashMap.put("type",type);
            hashMap.put("post_user_name",postUserName);
            ApiFactory.getOtherApi(context)
                    .content_like(hashMap)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.<BaseBean<Object>>applySchedulers())
                    .subscribe(new ApiSubscriber(context,ApiRequestConfig.defaultConfig(),false,true) {
                        @Override
                        public void onNext(Object result) {
                            handleResponse((BaseBean<Object>)result);
                        }
                        public void handleResponse(BaseBean<Object> baseBean) {
                            super.onNext(baseBean);
                            switch (baseBean.getCode()) {
                                case "200":
                                    // On success the view receives the like flag through
                                    // setRefreshEnabled.
                                    channelView.setRefreshEnabled(isLike);
                                    break;
                                default:
                                    // Other codes show the server message prefixed with "error:".
                                    channelView.showMessage("error:" + baseBean.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed like request shows the same load error as a failed search.
                            channelView.showLoadError();
                        }

                    });

            } else {
            Logger.d("contentLike() some parameter is null",new Object[0]);
        }
    }
}
