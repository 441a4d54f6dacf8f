/*
 * Drives a content detail screen by loading the detail and sending read, task, favorite,
 * recommendation and interaction requests, with results passed to the attached ContentDetailView.
 * Each public entry point checks its inputs and logs and skips when a required one is null. A
 * private method then builds a parameter map and subscribes to an ApiFactory call retried by
 * RetryWithDelay on RxLifecycleHelper's schedulers. attachView and readArguments must run first,
 * because the callbacks use contentView and most calls read contentId, token and username from
 * fields. A successful detail response fills the category and badge fields that reportRead needs.
 */
package com.wellaren.lopscoop.lopscoop.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.lopscoop.view.ContentDetailView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentDetailBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.wellaren.util.common.AppFlags;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ViewReference so getView() can be bound to request lifecycles; contentView holds the
 * same view for direct use in callbacks.
 */
public class ContentPresenter extends ViewReference<ContentDetailView> {
  /**
   * Response codes are strings, matched against BaseBean.getCode() in each result switch.
   */
  private static final String CODE200 = "200";
  private static final String CODE400 = "400";
  private static final String CODE500 = "500";

  // local data
  private final Context context;
  /**
   * Set in attachView; every result handler calls it without a null check, so a view must be
   * attached before any request finishes.
   */
  private ContentDetailView contentView;
  /**
   * contentId and contentType come from readArguments, and token and username are read from
   * TabLayoutHelper at that same moment, so later changes there aren't seen until readArguments
   * runs again.
   */
  private String contentId;
  private int contentType;
  private String token;
  private String username;
  /**
   * These four are filled only by a 200 detail response with data; until then they are null, and a
   * null badgeCode makes reportRead log and skip.
   */
  private String categoryId;
  private String categoryCode;
  private String badgeCode;
  private String createUser;

  public ContentPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void attachView(ContentDetailView t) {
    this.contentView = t;
    // Keeps its own reference before handing the view to ViewReference.
    super.attachView(t);
  }

  /**
   * Parse calling arguments.
   */
  public void readArguments(Bundle arg) {
    // A null bundle leaves every field unchanged, including token and username.
    if (arg != null) {
      contentId = arg.getString("content_id");
      // content_type defaults to 0 when absent; the favorite calls send it as content_type.
      contentType = arg.getInt("content_type", 0);

      token = TabLayoutHelper.getToken();
      username = TabLayoutHelper.getUserName();
    }
  }

  /**
   * Retrieve Content detail from server.
   */
  public void loadContentDetail() {
    // A null token is replaced with "none" by fetchContentDetail, while a null contentId stops the
    // request.
    fetchContentDetail(token, contentId);
  }

  /**
   * Record Content reading.
   */
  public void reportRead(String contentTitle, String categoryCode, String duration) {
    // The categoryCode argument is sent, not the field of the same name; badgeCode is the field
    // set by the detail response.
    markContentRead(contentId, contentTitle, categoryCode, badgeCode, duration);
  }

  public void reportTaskIfNew() {
    AppPreferences capa = AppPreferences.getInstance(context);
    // shouldReportTask is asked with false here; after a 200 report, requestReportTask calls the
    // same method with true for this contentId.
    if (capa.shouldReportTask(contentId, false)) {
      reportTask(token, "8", contentId, "");
    }
  }

  /**
   * Bookmark this content.
   */
  public void addFavorite() {
    // Unlike the detail request, a null token is not replaced here: favorite2 logs and sends
    // nothing.
    favorite2(token, contentId, contentType);
  }

  /**
   * remove bookmark for this content.
   */
  public void removeFavorite() {
    unfavorite2(token, contentId, contentType);
  }

  /**
   * id of the content shown on this page.
   */
  public String getContentId() {
    return contentId;
  }

  /**
   * request recommendations for this content.
   */
  public void recommendContent(ContentBean content) {
    // badgeCode is turned from null into an empty string so the allNonNull check in the
    // six-argument overload doesn't reject it; the other values get no such default, and the token
    // is read fresh from TabLayoutHelper instead of the field.
    if (content != null) {
      String conetntId = content.getId();
      String contentTitle = content.getTitle();
      String categoryName = content.getCategoryName();
      String badgeCode = content.getBadgeCode();
      String categoryId = content.getCategoryId();
      String categoryCode = content.getCategoryCode();;
      if (badgeCode == null) badgeCode = "";

      recommendContent(TabLayoutHelper.getToken(), conetntId,contentTitle,categoryId,categoryCode, badgeCode);
    }
  }

  /**
   * Same steps as the ContentBean overload, for a search result.
   */
  public void recommendContent(SearchChanelBean content) {
    if (content != null) {
      String conetntId = content.getId();
      String contentTitle = content.getTitle();
      String categoryName = content.getCategoryName();
      String badgeCode = content.getBadgeCode();
      String categoryId = content.getCategoryId();
      String categoryCode = content.getCategoryCode();;
      if (badgeCode == null) badgeCode = "";

      recommendContent(TabLayoutHelper.getToken(), conetntId,contentTitle,categoryId,categoryCode, badgeCode);
    }
  }

  /**
   * Post user's answer for a interaction.
   */
  public void postInteractionOption(int interactionType, int interactionId, int optionId, String askData) {
    // Numbers become strings by concatenation, e.g. type 2, interaction 15, option 3 give "2",
    // "15", "3"; askData + "" turns a null askData into the text "null", so only a null contentId
    // or username can stop the post.
    postInteraction2(contentId, interactionId + "", optionId + "", username, interactionType + "", askData + "");
  }


  /**
   * Retrieve Content detail from server.
   */
  public void fetchContentDetail(String token, String contentId) {
    if (token == null) token = "none";
    if (contentId != null) {
      requestContentDetail(token, contentId);
    } else {
      Logger.d("contentDetail() some parameter is null");
    }
  }

  /**
   * Bound to the view lifecycle through getView() and moved to the helper's schedulers; each
   * handler first passes the whole response to ApiSubscriber's own onNext before looking at the
   * code.
   */
  private void requestContentDetail(String token, String contentId) {
    Map<String, String> map = new HashMap<>();
    map.put("token", token);
    map.put("contentID", contentId);

    ApiFactory.getTabOneApi(context).contentdetail(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView()))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
          @Override
          public void onNext(Object o) {
            // The unchecked cast assumes contentdetail emits BaseBean<ContentDetailBean>; any
            // other object type throws ClassCastException here.
            BaseBean<ContentDetailBean> baseBean = (BaseBean<ContentDetailBean>)o;
            handleResult(baseBean);
          }

          public void handleResult(BaseBean<ContentDetailBean> baseBean) {
            super.onNext(baseBean);
            switch (baseBean.getCode()) {
              case CODE200:
                // update task status in global store
                ContentDetailBean cdb = baseBean.getData();
                // Task status is pushed to the shared ContentStore only for items whose isHot is
                // non-zero.
                if (cdb != null && cdb.getIsHot() != 0) {
                  ContentStore.getInstance().updateTaskStatus(cdb.getTaskRate());
                }
                // showDetail is called even when data is null, so the view must accept null; the
                // fields below are written only for non-null data.
                contentView.showDetail(cdb);
                if (cdb == null) break;

                categoryId = cdb.getCategoryId();
                categoryCode = cdb.getCategoryCode();
                badgeCode = cdb.getBadgeCode();
                createUser = cdb.getCreateUser();
                break;
              // Other codes get no handling here beyond ApiSubscriber's onNext.
              default:
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
  /**
   * mark a content as read.
   */
  public void markContentRead(String conetntId, String contentTitle, String categoryCode, String badgeCode, String duration) {
    // All five values must be non-null, e.g. a reportRead made before the detail response has set
    // badgeCode is dropped with a log line.
    if (conetntId != null && contentTitle != null && categoryCode != null && badgeCode != null && duration != null) {
      requestContentRead(conetntId, contentTitle, categoryCode, badgeCode, duration);
    } else {
      Logger.d("contentDetail() some parameter is null");
    }
  }

  private void requestContentRead(String conetntId, String contentTitle, String categoryCode, String badgeCode, String duration) {
    Map<String, String> map = new HashMap<>();
    map.put("content_id", conetntId);
    map.put("title", contentTitle);
    map.put("category_code", categoryCode);
    map.put("badge_code", badgeCode);
    map.put("duration", duration);

    // No bindLifecycle step here, unlike the other requests, so this report is not tied to the
    // view's lifecycle through RxLifecycleHelper.
    ApiFactory.getReportApi(context).up_content_read(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
          @Override
          public void onNext(Object o) {
            BaseBean<ContentDetailBean> baseBean = (BaseBean<ContentDetailBean>)o;
            handleResult(baseBean);
          }

          public void handleResult(BaseBean<ContentDetailBean> baseBean) {
            super.onNext(baseBean);
            switch (baseBean.getCode()) {
              // A 200 needs no further action; the response body is not used.
              case CODE200:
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
   * Sends the token, content id and tab type, with the int written as decimal text, e.g. 0 becomes
   * "0".
   */
  private void requestFavorite(String token, String article_id, int tab_type) {
    Map<String, String> map = new HashMap<>();
    map.put("token", token);
    map.put("content_id", article_id);
    map.put("content_type", tab_type + "");

    ApiFactory.getOtherApi(context).favorite(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView()))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
          @Override
          public void onNext(Object o) {
            BaseBean<Task> baseBean = (BaseBean<Task>)o;
            handleResult(baseBean);
          }

          public void handleResult(BaseBean<Task> baseBean) {
            super.onNext(baseBean);
            Gson gson2 = new Gson();
            switch (baseBean.getCode()) {
              case CODE200:
                Task task = baseBean.getData();

                // try to parse task rate
                if (task != null && task.getTaskRate() != null) {
                  ContentStore.getInstance().updateTaskStatus(task.getTaskRate());
                } else {
                  Gson gson = new Gson();
                  Type type = new TypeToken<BaseBean<TaskRateBean>>(){}.getType();
                  // When task is null this is parsed from the JSON text "null", giving a null
                  // result, which the check on the next line skips.
                  BaseBean<TaskRateBean> baseBeanTask = gson.fromJson(gson2.toJson(task), type);
                  if (baseBeanTask != null && CODE200.equals(baseBeanTask.getCode())) {
                    TaskRateBean rate2 = baseBeanTask.getData();
                    if (rate2 != null && rate2.getTaskSingleScore() != null) {
                      ContentStore.getInstance().checkTaskScore(rate2);
                    }
                  }
                }

                // The success toast shows whether or not a task rate was found.
                ToastUtil.show(context, context.getString(R.string.bookmark_success));
                break;
              // 400, 500 and any other code are handled alike: the view shows its empty state and
              // an error toast.
              case CODE400:
              case CODE500:
                contentView.showEmpty();
                ToastUtil.show(context, context.getString(R.string.error_try_again));
                break;
              default:
                contentView.showEmpty();
                ToastUtil.show(context, context.getString(R.string.error_try_again));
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
   * Both token and article_id must be non-null; tab_type is a primitive and is always sent.
   */
  public void favorite2(String token, String article_id, int tab_type) {
    if (token != null && article_id != null) {
      requestFavorite(token, article_id, tab_type);
    } else {
      Logger.d("favorite() some parameter is null");
    }
  }

  public void unfavorite2(String token, String article_id, int tab_type) {
    if (token != null && article_id != null) {
      requestUnfavorite(token, article_id, tab_type);
    } else {
      Logger.d("favorite() some parameter is null");
    }
  }

  /**
   * Same parameters and task-rate handling as requestFavorite, on the unfavorite endpoint, with
   * the remove_collection toast on success.
   */
  private void requestUnfavorite(String token, String article_id, int tab_type) {
    Map<String, String> map = new HashMap<>();
    map.put("token", token);
    map.put("content_id", article_id);
    map.put("content_type", tab_type + "");

    ApiFactory.getOtherApi(context).unfavorite(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView()))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
          @Override
          public void onNext(Object o) {
            BaseBean<Task> baseBean = (BaseBean<Task>)o;
            handleResult(baseBean);
          }

          public void handleResult(BaseBean<Task> baseBean) {
            super.onNext(baseBean);
            Gson gson2 = new Gson();
            switch (baseBean.getCode()) {
              case CODE200:
                Task task = baseBean.getData();

                // try to parse task rate
                if (task != null && task.getTaskRate() != null) {
                  ContentStore.getInstance().updateTaskStatus(task.getTaskRate());
                } else {
                  Gson gson = new Gson();
                  Type type = new TypeToken<BaseBean<TaskRateBean>>(){}.getType();
                  BaseBean<TaskRateBean> baseBeanTask = gson.fromJson(gson2.toJson(task), type);
                  if (baseBeanTask != null && CODE200.equals(baseBeanTask.getCode())) {
                    TaskRateBean rate2 = baseBeanTask.getData();
                    if (rate2 != null && rate2.getTaskSingleScore() != null) {
                      ContentStore.getInstance().checkTaskScore(rate2);
                    }
                  }
                }

                ToastUtil.show(context, context.getString(R.string.remove_collection));
                break;
              case CODE400:
              case CODE500:
                contentView.showEmpty();
                ToastUtil.show(context, context.getString(R.string.error_try_again));
                break;
              default:
                contentView.showEmpty();
                ToastUtil.show(context, context.getString(R.string.error_try_again));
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
   * request contents recommended for the given content.
   */
  public void recommendContent(String token, String contentId, String contentTitle, String categoryId, String categoryCode, String badgeCode) {
    // token is left out of the check because a null one becomes "none"; if any of the other five
    // is null, it logs and sends nothing.
    String[] checkVars = {contentId, contentTitle, categoryId, categoryCode, badgeCode};
    if (token == null) token = "none";
    if (ContentStore.getInstance().allNonNull(checkVars)) {
      requestRecommend(token, contentId, contentTitle, categoryId, categoryCode, badgeCode);
    } else {
      Logger.d("contentRecommend() some parameter is null");
    }
  }

  private void requestRecommend(String token, String contentId, String contentTitle, String categoryId, String categoryCode, String badgeCode) {
    Map<String, String> map = new HashMap<>();
    map.put("token", token);
    map.put("content_id", contentId);
    map.put("content_title", contentTitle);
    map.put("category_id", categoryId);
    map.put("category_code", categoryCode);
    map.put("badge_code", badgeCode);

    ApiFactory.getTabOneApi(context).content_recommend(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView()))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
          @Override
          public void onNext(Object o) {
            BaseBean<ContentListBean> baseBean = (BaseBean<ContentListBean>)o;
            handleResult(baseBean);
          }

          public void handleResult(BaseBean<ContentListBean> baseBean) {
            super.onNext(baseBean);
            switch (baseBean.getCode()) {
              case CODE200:
                ContentListBean cdb = baseBean.getData();
                // Recommendations appear only for a 200 with a non-empty content_list, shown from
                // position 0; an empty or missing list changes nothing on screen.
                if (cdb == null) break;
                List<ContentBean> list = cdb.getContent_list();
                if (list != null && list.size() > 0) {
                  contentView.showContents(list, 0);
                }
                break;
              default:
                // Any non-200 code passes the server message to the view, prefixed with "error:".
                contentView.showMessage("error:" + baseBean.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  /**
   * report task status.
   */
  public void reportTask(String black, String type, String contentId, String objectType) {
    // black is sent as the token parameter and defaults to "none"; only type is checked, so
    // contentId and objectType are sent without a null check.
    if (black == null) black = "none";
    if (type != null) {
      requestReportTask(black, type, contentId, objectType);
    } else {
      Logger.d("task_reported() some parameter is null");
    }
  }

  private void requestReportTask(String black, String type, String contentId, String objectType) {
    Map<String, String> map = new HashMap<>();
    map.put("token", black);
    map.put("type", type);
    map.put("content_id", contentId);
    map.put("object_type", objectType);

    ApiFactory.getReportApi(context).reporteds(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView()))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
          @Override
          public void onNext(Object o) {
            BaseBean baseBean = (BaseBean)o;
            handleResult(baseBean);
          }

          public void handleResult(BaseBean baseBean) {
            super.onNext(baseBean);
            switch (baseBean.getCode()) {
              case CODE200:
                Gson gson2= new Gson();
                // A 200 sets the global AppFlags.needRefresh, records the report in
                // AppPreferences, and gives the view the whole response as JSON through
                // showError2.
                AppFlags.needRefresh = true;

                AppPreferences capa = AppPreferences.getInstance(context);
                // Uses the presenter's contentId field, not this request's contentId parameter;
                // the two match when the call comes from reportTaskIfNew.
                capa.shouldReportTask(ContentPresenter.this.contentId, true);
                contentView.showError2(gson2.toJson(baseBean));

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
   * Post user's answer for a interacton.
   */
  public void postInteraction2(String contentId, String interactionId, String optionIds, String username, String ask_type, String ask_data) {
    String[] checkVars = {contentId, interactionId, optionIds, username, ask_type, ask_data};
    // All six values, including the username taken in readArguments, must be non-null.
    if (ContentStore.getInstance().allNonNull(checkVars)) {
      requestInteraction(contentId, interactionId, optionIds, username, ask_type, ask_data);
    } else {
      Logger.d("postInteraction() some parameter is null");
    }
  }

  private void requestInteraction(String contentId, String interactionId, String optionIds, String username, String ask_type, String ask_data) {
    Map<String, String> map = new HashMap<>();
    map.put("content_id", contentId);
    map.put("interaction_id", interactionId);
    map.put("option_id", optionIds);
    map.put("username", username);
    map.put("type", ask_type);
    map.put("ask_data", ask_data);

    ApiFactory.getReportApi(context).interactionoption(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView()))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
          @Override
          public void onNext(Object o) {
            BaseBean baseBean = (BaseBean)o;
            handleResult(baseBean);
          }

          public void handleResult(BaseBean baseBean) {
            super.onNext(baseBean);
            // Neither branch uses the response beyond what ApiSubscriber's onNext already did.
            switch (baseBean.getCode()) {
              case CODE200:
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



}
