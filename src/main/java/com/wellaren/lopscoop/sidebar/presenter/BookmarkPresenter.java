/*
 * Loads the bookmark list for the current token page by page and removes single bookmarks,
 * reporting results to the attached BookmarkListView. One counter holds the page: setPage resets
 * it and reloads, and loadNextPage advances it and fetches the next page. Both read the token from
 * TabLayoutHelper at call time. Each request goes through the same RxJava chain of retry,
 * lifecycle binding and schedulers, and its ApiSubscriber branches on the response code string.
 * attachView must run before any request, because the callbacks call the stored view field
 * directly.
 */
package com.wellaren.lopscoop.sidebar.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.sidebar.view.BookmarkListView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.wellaren.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class BookmarkPresenter extends ViewReference<BookmarkListView> {
  /**
   * Set by attachView before super.attachView; the response callbacks call this field, so it is
   * null until a view is attached.
   */
  private BookmarkListView bookmarkView;
  private final Context context;
  /**
   * Page counter, sent as a decimal string; it starts at 0 and changes only through setPage and
   * loadNextPage.
   */
  private int         page = 0;

  public BookmarkPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void attachView(BookmarkListView view) {
    this.bookmarkView = view;
    super.attachView(view);
  }

  /**
   * Requests the page held in page again, e.g. page 0 is sent as "0", and its results arrive
   * tagged 101.
   */
  public void reloadBookmarks() {
    String token      = TabLayoutHelper.getToken();
    String strPageNum = Integer.toString( this.page );
    loadBookmarkPage( token, strPageNum );
  }

  public void loadBookmarkPage(String token, String pageNum) {
    Logger.d( "bookmark page: " + pageNum );

    // A missing token or page number drops the request without any view callback.
    if ( token == null || pageNum == null ) {
      return;
    }
    HashMap map = new HashMap();
    map.put( "token", token );
    map.put( "page", pageNum );
    ApiFactory.getOtherApi(context).favoritelist(map)
       .retryWhen( new RetryWithDelay( 3, 2 ) )
       .compose( RxLifecycleHelper.bindLifecycle( getView() ) )
       .compose( RxLifecycleHelper.applySchedulers() )
       .subscribe( new ApiSubscriber( this.context,
                                      ApiRequestConfig.defaultConfig(),
                                      false, true ) {
         @Override
         public void onNext(Object data) {
           // super.onNext runs first, so ApiSubscriber's own handling comes before the view
           // update.
           super.onNext( data );
           BaseBean<ContentListBean> baseBean = (BaseBean<ContentListBean>) data;
           // The code is compared as a string, so only an exact "200" delivers the list; every
           // other code value is reported as no more content.
           switch ( baseBean.getCode() ) {
             case "200" :
               List<ContentBean> newsList = baseBean.getData().getContent_list();
               // 101 tags results of this load; loadMoreBookmarkPage hands over the same list
               // shape tagged 102 instead.
               bookmarkView.onContentLoaded(newsList, 101);
               break;
             default:
               bookmarkView.onNoMoreContent();
           }
         }

         @Override
         public void onError(Throwable t) {
           // Errors go only to ApiSubscriber here; the view gets no callback, unlike
           // loadMoreBookmarkPage.
           super.onError( t );
         }
       } );
  }


  /**
   * Sends the same request as loadBookmarkPage but tags results 102, and signals onNoMoreContent
   * on network errors as well as on non-200 codes.
   */
  public void loadMoreBookmarkPage(String token, String pageNum) {
    Logger.d( "bookmark page: " + pageNum );

    if ( token == null || pageNum == null ) {
      return;
    }
    HashMap map = new HashMap();
    map.put( "token", token );
    map.put( "page", pageNum );
    ApiFactory.getOtherApi(context).favoritelist(map).retryWhen( new RetryWithDelay( 3, 2 ) )
       .compose( RxLifecycleHelper.bindLifecycle( getView() ) )
       .compose( RxLifecycleHelper.applySchedulers() )
       .subscribe( new ApiSubscriber( this.context,
                                      ApiRequestConfig.defaultConfig(),
                                      false, true ) {
         @Override
         public void onNext(Object
                                    data) {
           super.onNext( data );
           BaseBean<ContentListBean> baseBean = (BaseBean<ContentListBean>) data;
           switch ( baseBean.getCode() ) {
             case "200": {
               List<ContentBean> newsList = baseBean.getData().getContent_list();

               bookmarkView.onContentLoaded( newsList, 102 );
               break;
             }
             default:
               bookmarkView.onNoMoreContent();
               break;
           }
         }

         @Override
         public void onError(Throwable t) {
           super.onError( t );
           bookmarkView.onNoMoreContent();
         }
       } );
  }

  /**
   * Resets the counter and reloads at once, e.g. setPage(0) requests page "0".
   */
  public void setPage(int page) {
    this.page = page;
    this.reloadBookmarks();
  }

  /**
   * The counter is advanced before the request is built, so after setPage(0) this asks for "1",
   * then "2"; it stays advanced whatever the request's outcome.
   */
  public void loadNextPage() {
    String token      = TabLayoutHelper.getToken();
    this.page++;
    String strPageNum = Integer.toString( this.page );
    loadMoreBookmarkPage( token, strPageNum );
  }

  public void removeBookmark(ContentBean bean) {
    String contentId = bean.getId();
    int contentType = bean.getContentType();
    String token = TabLayoutHelper.getToken();
    requestRemoveBookmark( token, contentId, contentType );
  }



  /**
   * A null token or id returns silently; contentType is sent as its decimal string, e.g. 3 becomes
   * "3".
   */
  public void requestRemoveBookmark(String token, String contentId, int contentType) {
    if ( token == null || contentId == null ) {
      return;
    }
    HashMap bodyParams = new HashMap();
    bodyParams.put("token", token);
    bodyParams.put("content_id", contentId);
    bodyParams.put("content_type", contentType + "");

    ApiFactory.getOtherApi(context).unfavorite(bodyParams)
        .retryWhen( new RetryWithDelay( 3, 2 ) )
        .compose( RxLifecycleHelper.bindLifecycle( getView() ) )
        .compose( RxLifecycleHelper.applySchedulers() )
        .subscribe( new ApiSubscriber( this.context,
            ApiRequestConfig.defaultConfig(), false, true ) {
          @Override
          public void onNext(Object
                                     o) {
            super.onNext( o );
            BaseBean<Task> base = (BaseBean<Task>) o;
            Gson gson = new Gson();
            switch ( base.getCode() ) {
              case "200":
                // The view is told the list changed before the task data is examined, so it
                // updates even when neither task branch finds progress.
                bookmarkView.onItemsChanged();
                Task task = base.getData();
                // Task progress from the Task's rate is used when present; otherwise the fallback
                // looks for a single-score TaskRateBean.
                if ( null != task && task.getTaskRate() != null ) {
                  ContentStore.getInstance().updateTaskStatus( task.getTaskRate() );
                } else {
                  // 没有任务进度时，将整个响应重新解析为 TaskRateBean
                  Gson gson1 = new Gson();
                  Type taskRateType = new TypeToken<BaseBean<TaskRateBean>>() {}.getType();
                  // The response goes through a Gson round trip to the TaskRateBean type, and
                  // checkTaskScore runs only when that parse has code "200" and a non-null single
                  // score.
                  BaseBean<TaskRateBean> taskRateBean = gson1.fromJson( gson.toJson( base ), taskRateType );
                  if ( "200".equals( taskRateBean.getCode() ) ) {
                    TaskRateBean bean = taskRateBean.getData();
                    if ( null != bean && bean.getTaskSingleScore() != null ) {
                      ContentStore.getInstance().checkTaskScore( bean );
                    }
                  }
                }
                break;
              // 400 and 500 both show the retry toast; any other non-200 code falls through the
              // switch with no feedback.
              case "400":
                ToastUtil.show(context, context.getString(R.string.error_try_again));
                break;
              case "500":
                ToastUtil.show(context, context.getString(R.string.error_try_again));
                break;
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError( t );
            // A failed removal calls onNoMoreContent, not onItemsChanged.
            bookmarkView.onNoMoreContent();
          }
        } );
  }



}
