/*
 * Loads the content for one tag using a page counter plus a sort-number cursor, and sends like or
 * unlike requests, reporting to a TagListView. setTagId has to come before setPage for the tag to
 * be sent; otherwise the default empty id is used. Later pages reuse the cursor taken from the
 * last item of the previous non-empty response. Each request reads the token from TabLayoutHelper
 * at call time and runs through the same retry, lifecycle and scheduler chain. Dropped, failed or
 * non-200 list loads, and like request errors, call hideRefresh.
 */
package com.wellaren.lopscoop.sidebar.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.sidebar.view.TagListView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikePresenter extends ViewReference<TagListView> {
  private TagListView tagView;
  /**
   * Page counter, sent as a string; setPage resets it and loadNextPage increments it before
   * requesting.
   */
  private int page = 0;

  /**
   * Sort number of the last item in the latest non-empty response; it is null until one arrives
   * and is not reset by setPage.
   */
  private String nextSortNum;
  /**
   * Never null, because setTagId maps null to ""; that empty value is still sent as tag_id.
   */
  private String tagId = "";
  private Context context;

  public LikePresenter(Context context) {
    this.context = context;
  }

  @Override
  public void attachView(TagListView view) {
    this.tagView = view;
    super.attachView( view );
  }

  /**
   * The first page passes no cursor, so sort_num is left out of the request.
   */
  private void loadFirstPage() {
    String token      = TabLayoutHelper.getToken();
    String strPageNum = Integer.toString( this.page );

    this.loadTagContents( token, strPageNum, this.tagId, null, 1 );
  }

  public void setPage(int page) {
    this.page = page;
    loadFirstPage();
  }

  public void setTagId(String tagId) {
    this.tagId = tagId == null ? "" : tagId;
  }

  /**
   * After page 0 this requests "1" with the cursor from the last loaded item, e.g. a last sort
   * number of 57 sends sort_num "57".
   */
  public void loadNextPage() {
    String token      = TabLayoutHelper.getToken();
    this.page++;
    String strPageNum = Integer.toString( this.page );

    this.loadTagContents( token, strPageNum, this.tagId, this.nextSortNum, 2 );
  }

  /**
   * A null bean is ignored; isLike true sends type "1" and false sends "0".
   */
  public void updateContentLike(ContentBean bean, boolean isLike) {
    if ( bean != null ) {
      String type = isLike ? "1" : "0";
      String content_id = bean.getId();
      String content_title = bean.getTitle();
      String category_name = bean.getCategoryName();
      String post_user_name = bean.getPostUserName();
      String category_id    = bean.getCategoryId();
      String category_code    = bean.getCategoryCode();

      String token      = TabLayoutHelper.getToken();

      // The token may be null here; likeContent replaces it with "none".
      this.likeContent( token, content_id, content_title, category_id,category_code, type, post_user_name, isLike );
    }
  }

  /**
   * loadingType 1 reports results with 101 and loadingType 2 with 102.
   */
  public void loadTagContents(String token, String pageNum, String tagId, String sortNum, int loadingType) {


    // A null argument returns early after hiding a pending refresh indicator.
    if ( token == null || pageNum == null || tagId == null ) {
      if ( tagView != null ) {
        tagView.hideRefresh();
      }
      return;
    }

    this.requestTagContents( token, pageNum, tagId, sortNum, loadingType );
  }

  private void requestTagContents(String token, String pageNum, String tagId, String sortNum, int loadingType) {
    Map<String, String> map = new HashMap();

    map.put( "page", pageNum );
    map.put( "tag_id", tagId );
    map.put( "token", token );
    // The cursor is sent only when it is set and not "0", so a last item whose sort number renders
    // as 0 makes the next request go without it.
    if (sortNum != null && !sortNum.equals("0")) {
      map.put( "sort_num", sortNum );
    }

    ApiFactory.getOtherApi(context).tagcontentlist(map).retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView())).compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(this.context, ApiRequestConfig.defaultConfig(), false, true) {
          public void onNext(Object data) {
            super.onNext(data);
            BaseBean<ContentListBean> base = (BaseBean) data;

            switch (base.getCode()) {
              case "200":
                List<ContentBean> newsList = base.getData().getContent_list();
                // Both loading types update the cursor only for a non-empty list, so an empty page
                // keeps the previous cursor; a loadingType other than 1 or 2 reports nothing.
                if (loadingType == 1) {
                  tagView.onContentLoaded(newsList, 101);
                  if (newsList != null && newsList.size() > 0) {
                    nextSortNum = "" + newsList.get(newsList.size() - 1).getSortNum();
                  }
                } else if (loadingType == 2) {
                  tagView.onContentLoaded(newsList, 102);
                  if (newsList != null && newsList.size() > 0) {
                    nextSortNum = "" + newsList.get(newsList.size() - 1).getSortNum();
                  }
                }
                break;
              default:
                // Non-200 codes, like the errors below, only hide the refresh indicator.
                tagView.hideRefresh();
            }
          }

          public void onError(Throwable t) {
            super.onError(t);
            tagView.hideRefresh();
          }
        });
  }

  public void likeContent(String token, String content_id, String content_title, String category_id, String category_code,
                          String type, String post_user_name,boolean isLike) {
    String[] paramSet = {content_id, content_title, category_id,category_code, type, post_user_name};
    // A null token becomes "none" instead of blocking the call, because the token is not in the
    // checked set.
    String validToken = token == null ? "none" : token;

    // The request goes out only when ContentStore.allNonNull accepts all six fields; otherwise the
    // call is only logged.
    if (ContentStore.getInstance().allNonNull(paramSet) == true) {
      this.requestContentLike(validToken, content_id, content_title, category_id,category_code, type, post_user_name,isLike);
    } else {
      Logger.d("contentLike() some parameter is null");
    }
  }

  private void requestContentLike(String token, String content_id, String content_title, String category_id,String category_code,
                                 String type, String post_user_name, boolean isLike) {
    Map<String, String> map = new HashMap();

    map.put("token", token);
    map.put("content_id", content_id);
    map.put("content_title", content_title);
    map.put("category_id", category_id);
    map.put("category_code", category_code);
    map.put("type", type);
    map.put("post_user_name", post_user_name);

    ApiFactory.getOtherApi(context).content_like(map).retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView())).compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(this.context, ApiRequestConfig.defaultConfig(), false, true) {
          public void onNext(Object data) {
            super.onNext(data);
            BaseBean<Object> base = (BaseBean) data;

            switch (base.getCode()) {
              case "200":
                // The view receives the requested state isLike, not a state read from the
                // response.
                tagView.onLikeToggled(isLike);
                break;
              default:
                // The failure text is the server message prefixed with "error:".
                tagView.showMessage("error:"+base.getMessage());
                break;
            }
          }
          public void onError(Throwable t) {
            super.onError(t);
            // Network errors on a like call hide the refresh indicator and show no message.
            tagView.hideRefresh();
          }
        });
  }

}
