/*
 * Drives a trending list that loads page by page and lets the user add or remove favorites,
 * reporting to a ContentListView. loadArguments must run first: it captures the token and trending
 * type that loadPage, loadNextPage, addFavorite and removeFavorite later read from fields. Without
 * network, loadPage serves a cached list from the local site repository instead of calling the
 * server. Online, each successful response is saved in AppPreferences, and actionType 1 loads also
 * store it in ContentStore. Favorite and unfavorite share one shape: on success they update task
 * progress in ContentStore and then show a toast.
 */
package com.wellaren.lopscoop.sidebar.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.Trending;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.sidebar.view.ContentListView;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.json.JsonStringUtil;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.wellaren.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 用于负责推荐列表操作的Presenter */
public class FavoritePresenter extends ViewReference<ContentListView> {
  /**
   * Assigned in attachView after super.attachView; every response callback uses this field.
   */
  private ContentListView contentView;
  /**
   * Page counter; loadPage sends its current value and loadNextPage increments it first.
   */
  private int page = 0;
  private Context context;


  /**
   * Captured once by loadArguments and not re-read when TabLayoutHelper's token changes later.
   */
  private String token;
  /**
   * Null until loadArguments gets a non-null Bundle; "none" when that Bundle lacks the key.
   */
  private String trendingType;

  public FavoritePresenter(Context context) {
    this.context = context;
  }

  @Override
  public void attachView(ContentListView view) {
    super.attachView( view );
    this.contentView = view;
  }

  public void loadArguments(Bundle extras) {
    this.token = TabLayoutHelper.getToken();
    if ( extras != null ) {
      this.trendingType = extras.getString( "trending_type", "none" );
    }
  }

  /**
   * Sets the counter and then loads that page, going through the network check in loadPage.
   */
  public void setPage(int page) {
    this.page = page;
    this.loadPage();
  }

  public void loadPage() {
    // With no connection the server is not contacted; the cached rows are served instead.
    if ( false == NavigationHelper.isNetworkConnected() ) {
      // 无网络时从本地数据库读取缓存的列表
      int contentType =  2001;
      // Trending type "0" maps to content type 2001 and every other value, including "none", maps
      // to 2002; requestTrending applies the same mapping.
      if( this.trendingType.equals("0") ){
        contentType = 2001;
      }else{
        contentType = 2002;
      }
      List<Trending> data = DaoProvider.getSiteRepository().listBySite(contentType);
      if(data != null && data.size() > 0){
        Gson gson = new Gson();
        List<ContentBean> list = new ArrayList<>();
        for (Trending trending : data) {
          // Each Trending row is copied into a ContentBean by a Gson round trip, so only fields
          // whose JSON names match in both classes carry over.
          String jsonStr = gson.toJson( trending );
          ContentBean ocBean =
              gson.fromJson( jsonStr, ContentBean.class );
          list.add( ocBean );
        }
        // Cached rows are reported with 101, the same tag an online actionType 1 load uses.
        contentView.onContentLoaded( list, 101 );
      }else{
        // When no cached rows exist, showCount receives -101 in place of a list.
        contentView.showCount(-101);
      }
    } else {
      // Online, the current page loads with actionType 1, which also stores the result.
      String strPageNum = Integer.toString( this.page );
      this.loadTrendingPage( token, strPageNum, trendingType,
                            1 );
    }
  }

  /**
   * There is no network check here; the counter advances first, so after page 0 this requests "1"
   * with actionType 2.
   */
  public void loadNextPage() {
    this.page++;
    String strPageNum = Integer.toString( this.page );
    loadTrendingPage( this.token, strPageNum, this.trendingType,
                      2 );
  }

  /** 添加或移除收藏 */
  public void addFavorite(ContentBean bean) {
    // Uses the token captured by loadArguments; if that is null, requestAddFavorite drops the
    // request.
    String contentId = bean.getId();
    int contentType = bean.getContentType();
    requestAddFavorite( this.token, contentId, contentType );
  }
  /**
   * Works like addFavorite but goes to the unfavorite endpoint.
   */
  public void removeFavorite(ContentBean bean) {
    String contentId = bean.getId();
    int contentType = bean.getContentType();
    requestRemoveFavorite( this.token, contentId, contentType );
  }
  /** 加载推荐列表 */
  public void loadTrendingPage(String token, String pageNum,
                               String trendingType, int actionType) {
    // A null token, page or type returns without any view callback.
    if ( token == null || pageNum == null || trendingType == null ) {
      return;
    }

    requestTrending( token, pageNum, trendingType, actionType );
  }

  private void requestTrending(String token, String pageNum, String trendingType,
                               int actionType) {
    int contentType =  2001;
    if( trendingType.equals("0") ){
      contentType = 2001;
    }else{
      contentType = 2002;
    }

    // Final copy of the content type, so the anonymous subscriber can use it as the preferences
    // key and the store index.
    final int finalChannelId = contentType;
    HashMap paramMaps = new HashMap();
    paramMaps.put( "token", token );
    paramMaps.put( "page", pageNum );
    // The raw trending type string is sent, not the mapped content type.
    paramMaps.put( "type", trendingType );
    ApiFactory.getTabTwoApi(context).trending(paramMaps)
       .retryWhen( new RetryWithDelay( 3, 2 ) )
       .compose( RxLifecycleHelper.bindLifecycle( getView() ) )
       .compose( RxLifecycleHelper.applySchedulers() )
       .subscribe( new ApiSubscriber( this.context,
                                      ApiRequestConfig.defaultConfig(),
                                      false, true ) {
         @Override
         public void onNext(Object data) {
           super.onNext( data );
           BaseBean<ContentListBean> base = (BaseBean<ContentListBean>)data;
           Gson gson = new Gson();
           switch ( base.getCode() ) {
             case "200": {
               // Each successful response, whatever the actionType, is serialized, converted by
               // JsonStringUtil and saved in AppPreferences under the content type key.
               String json = JsonStringUtil.toStorageString( gson.toJson(base) );
               AppPreferences.getInstance( context ).saveStringForKey( json, finalChannelId );
               List<ContentBean> newsList = base.getData().getContent_list();

               // actionType 1 stores the list in ContentStore before reporting 101; actionType 2
               // only reports 102; any other value gives the view nothing.
               if ( actionType == 1 ) {
                 if ( finalChannelId == 26 ) {
                   ContentStore.getInstance().saveContents( gson.toJson(base),
                                                            newsList );
                 } else if ( finalChannelId == 2001 || finalChannelId == 2002 ) {
                   // Content types 2001 and 2002 go to the indexed store, with the type passed as
                   // the index.
                   ContentStore.getInstance().saveContentsWithIndex( gson.toJson(base),
                                                                     newsList, finalChannelId );
                 } else {
                   ContentStore.getInstance().saveContentsWithType( gson.toJson(base),
                                                                    newsList, finalChannelId );
                 }

                 contentView.onContentLoaded( newsList, 101 );
               } else if ( actionType == 2 ) {
                 contentView.onContentLoaded( newsList, 102 );
               }

               break;
             }
             // 400, 500 and unlisted codes all leave the view without a callback.
             case "400":
               break;
             case "500":
               break;
           }
         }

         @Override
         public void onError(Throwable t) {
           // Network errors are handled only by ApiSubscriber.
           super.onError( t );
         }
       } );
  }

  /** 发起收藏 */
  public void requestAddFavorite(String token, String contentId, int contentType) {
    // A null token or id is logged and dropped.
    if ( token == null || contentId == null ) {
      Logger.d( "favorite() some parameter is null" );
      return;
    }
    this.sendFavorite( token, contentId, contentType );
  }

  private void sendFavorite(String token, String contentId, int contentType) {
    HashMap bodyParams = new HashMap();
    bodyParams.put( "token", token );
    bodyParams.put( "content_id", contentId );
    // content_type is sent as a decimal string, e.g. 2001 becomes "2001".
    bodyParams.put( "content_type", contentType + "" );

    ApiFactory.getOtherApi(context).favorite(bodyParams)
       .retryWhen( new RetryWithDelay( 3, 2 ) )
       .compose( RxLifecycleHelper.bindLifecycle( getView() ) )
       .compose( RxLifecycleHelper.applySchedulers() )
       .subscribe( new ApiSubscriber( this.context,
                                      ApiRequestConfig.defaultConfig(),
                                      false, true ) {
         @Override
         public void onNext(Object o) {
           super.onNext(o);
           BaseBean<Task> base = (BaseBean<Task>) o;

           Gson gson = new Gson();
           switch ( base.getCode() ) {
             case "200":
               Task task = base.getData();
               // Task progress from the response is used first; only when it is absent does the
               // fallback try to read a single-score TaskRateBean.
               if ( null != task && task.getTaskRate() != null ) {
                 ContentStore.getInstance().updateTaskStatus( task.getTaskRate() );
               } else {
                 Gson gson1 = new Gson();
                 Type taskRateType = new TypeToken<BaseBean<TaskRateBean>>() {}.getType();
                 // Here task may be null, so the JSON handed to Gson is "null" and fromJson
                 // returns null; taskRateBean is checked before getCode.
                 BaseBean<TaskRateBean> taskRateBean = gson1.fromJson( gson.toJson( task ), taskRateType );
                 if ( null != taskRateBean && "200".equals( taskRateBean.getCode() ) ) {
                   TaskRateBean bean = taskRateBean.getData();
                   if ( null != bean && bean.getTaskSingleScore() != null ) {
                     ContentStore.getInstance().checkTaskScore( bean );
                   }
                 }
               }
               // The success toast is shown after either task branch.
               String msg = context.getString(R.string.bookmark_success);
               ToastUtil.show(context, msg);
               break;
             // Every non-200 code, listed or not, ends in onNoMoreContent, with no toast.
             case "400":
               contentView.onNoMoreContent();
               break;
             case "500":
               contentView.onNoMoreContent();
               break;
             default:
               contentView.onNoMoreContent();
               break;
           }
         }

         @Override
         public void onError(Throwable t) {
           // Errors reach only ApiSubscriber; the view gets no callback.
           super.onError( t );
         }
       } );
  }

  /** 移除收藏 */
  public void requestRemoveFavorite(String token, String contentId, int contentType) {
    // Uses the same guard and log text as requestAddFavorite.
    if ( token == null || contentId == null ) {
      Logger.d( "favorite() some parameter is null" );
      return;
    }
    this.sendUnfavorite( token, contentId, contentType );
  }

  private void sendUnfavorite(String token, String contentId, int contentType) {
    HashMap bodyParams = new HashMap();
    bodyParams.put( "token", token );
    bodyParams.put( "content_id", contentId );
    bodyParams.put( "content_type", contentType + "" );

    ApiFactory.getOtherApi(context).unfavorite(bodyParams)
       .retryWhen( new RetryWithDelay( 3, 2 ) )
       .compose( RxLifecycleHelper.bindLifecycle( getView() ) )
       .compose( RxLifecycleHelper.applySchedulers() )
       .subscribe( new ApiSubscriber( this.context,
                                      ApiRequestConfig.defaultConfig(),
                                      false, true ) {
         @Override
         public void onNext(Object
                                    o) {
           super.onNext( o );
           BaseBean<Task> base = (BaseBean<Task>) o;
           Gson gson = new Gson();
           switch ( base.getCode() ) {
             case "200":
               Task task = base.getData();
               // Task progress handling matches sendFavorite, including the fallback parse of the
               // Task payload.
               if ( null != task && task.getTaskRate() != null ) {
                 ContentStore.getInstance().updateTaskStatus( task.getTaskRate() );
               } else {
                 Gson gson1 = new Gson();
                 Type taskRateType = new TypeToken<BaseBean<TaskRateBean>>() {}.getType();
                 BaseBean<TaskRateBean> taskRateBean = gson1.fromJson( gson.toJson( task ), taskRateType );
                 if ( null != taskRateBean && "200".equals( taskRateBean.getCode() ) ) {
                   TaskRateBean bean = taskRateBean.getData();
                   if ( null != bean && bean.getTaskSingleScore() != null ) {
                     ContentStore.getInstance().checkTaskScore( bean );
                   }
                 }
               }

               // Success shows the remove_collection string; unlike sendFavorite, the non-200
               // codes below call onItemsChanged instead of onNoMoreContent.
               String msg = context.getString( R.string.remove_collection);
               ToastUtil.show( context,msg);
               break;
             case "400":
               contentView.onItemsChanged();
               break;
             case "500":
               contentView.onItemsChanged();
               break;
             default:
               contentView.onItemsChanged();
               break;
           }
         }

         @Override
         public void onError(Throwable t) {
           super.onError( t );
         }
       } );
  }




}
