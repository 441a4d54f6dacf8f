/*
 * Declares the content-feed endpoints: detail, my channels, search and hot keywords, video
 * categories, recommendations, subscriptions and a Paytm binding. Each call form-encodes its
 * String map into a POST body and returns an Observable of the BaseBean envelope, typed to the
 * expected data. No fields are added here, so callers must put every value the server reads into
 * the map.
 */
package com.wellaren.net.api;

import com.wellaren.net.bean.AllChanelListBean;
import com.wellaren.net.bean.AllHotSearchChanelListBean;
import com.wellaren.net.bean.AllSearchChanelListBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentDetailBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.VideoChanelBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The method contentdetail posts to content/contentdetail_v2, so its Java name and server path
 * differ. video_category_list is the only method here whose data is a bare ArrayList rather than a
 * wrapper bean, while foryou, contentlist and content_recommend all parse into ContentListBean.
 */
public interface BaseTaboneApi {
    /**
     * 获取内容详情
     */
    @FormUrlEncoded
    @POST("content/contentdetail_v2")
    Observable<BaseBean<ContentDetailBean>> contentdetail(@FieldMap Map<String, String> params);

    /**
     * 获取我的频道
     */
    @FormUrlEncoded
    @POST("content/mychanel")
    Observable<BaseBean<AllChanelListBean>> mychanel(@FieldMap Map<String, String> params);

    /**
     * 获取热门搜索关键词
     */
    @FormUrlEncoded
    @POST("content/search_key_List")
    Observable<BaseBean<AllHotSearchChanelListBean>> search_key_List(@FieldMap Map<String, String> params);

    /**
     * 订阅、取消订阅
     */
    @FormUrlEncoded
    @POST("content/subscription")
    Observable<BaseBean<Task>> subscription(@FieldMap Map<String, String> params);

    /**
     * 搜索内容列表
     */
    @FormUrlEncoded
    @POST("content/search")
    Observable<BaseBean<AllSearchChanelListBean>> search(@FieldMap Map<String, String> params);

    /**
     * 获取视频分类列表
     */
    @FormUrlEncoded
    @POST("content/video_category_list")
    Observable<BaseBean<ArrayList<VideoChanelBean>>> video_category_list(@FieldMap Map<String, String> params);

    /**
     * 获取为你推荐的内容
     */
    @FormUrlEncoded
    @POST("content/foryou")
    Observable<BaseBean<ContentListBean>> foryou(@FieldMap Map<String, String> params);

    /**
     * 绑定Paytm账户
     */
    @FormUrlEncoded
    @POST("task/bindpaytm")
    Observable<BaseBean<Object>> bindpaytm(@FieldMap Map<String, String> params);

    /**
     * 获取内容列表数据
     */
    @FormUrlEncoded
    @POST("content/contentlist")
    Observable<BaseBean<ContentListBean>> contentlist(@FieldMap Map<String, String> params);

    /**
     * 获取推荐内容
     * */
    @FormUrlEncoded
    @POST("content/content_recommend")
    Observable<BaseBean<ContentListBean>> content_recommend(@FieldMap Map<String, String> params);

}
