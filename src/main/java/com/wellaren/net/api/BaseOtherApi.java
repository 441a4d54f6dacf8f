/*
 * Groups Retrofit form-POST endpoints for content lists, favorites, likes, comments, tags,
 * pictures, next-box lookup, version reminders, device registration and password reset. Each
 * method takes a String map that Retrofit encodes as the request's form fields. It returns an
 * Observable of the server's BaseBean envelope, whose type argument decides how the data part is
 * parsed. The methods share no state, so they can be called in any order, and a request is sent
 * only when its Observable is subscribed.
 */
package com.wellaren.net.api;

import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.BcBean;
import com.wellaren.net.bean.CommentListBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.NewUpdateInfo;
import com.wellaren.net.bean.PictureListBean;
import com.wellaren.net.bean.TagListBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.WelfareBoxTreasureBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation of this interface at runtime. A map entry with a null key
 * or value makes the call throw instead of sending an empty field.
 */
public interface BaseOtherApi {

    /**
     * Unlike the other list endpoints here, the data part is declared as a bare List of BcBean
     * rather than a wrapper bean.
     */
    @FormUrlEncoded
    @POST("common/bc_list")
    Observable<BaseBean<List<BcBean>>> bc_list(@FieldMap Map<String, String> params);

    /**
     * 获取标签内容列表
     *
     */
    @FormUrlEncoded
    @POST("content/tagcontentlist")
    Observable<BaseBean<ContentListBean>> tagcontentlist(@FieldMap Map<String, String> params);

    /**
     * 获取我的收藏列表数据
     */
    @FormUrlEncoded
    @POST("content/favoritelist")
    Observable<BaseBean<ContentListBean>> favoritelist(@FieldMap Map<String, String> params);

    /**
     * 获取我的标签列表数据
     */
    @FormUrlEncoded
    @POST("content/mytag")
    Observable<BaseBean<TagListBean>> mytag(@FieldMap Map<String, String> params);

    /**
     * 获取评论列表数据
     */
    @FormUrlEncoded
    @POST("content/commentlist")
    Observable<BaseBean<CommentListBean>> commentlist(@FieldMap Map<String, String> params);

    /**
     * 收藏内容
     */
    @FormUrlEncoded
    @POST("content/favorite")
    Observable<BaseBean<Task>> favorite(@FieldMap Map<String, String> params);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("content/unfavorite")
    Observable<BaseBean<Task>> unfavorite(@FieldMap Map<String, String> params);

    /**
     * 内容点赞
     */
    @FormUrlEncoded
    @POST("content/content_like")
    Observable<BaseBean<Object>> content_like(@FieldMap Map<String, String> params);

    /**
     * 设置/重置密码
     * */
    @FormUrlEncoded
    @POST("user/reset_password_by_mobile")
    Observable<BaseBean> reset_password_by_mobile(@FieldMap Map<String, String> params);

    /**
     * 版本更新提醒
     *
     */
    @FormUrlEncoded
    @POST("common/version_reminder")
    Observable<BaseBean<NewUpdateInfo>> version_reminder(@FieldMap Map<String, String> params);

    /**
     * 上报外部应用下载
     *
     */
    @FormUrlEncoded
    @POST("task/gp_dl")
    Observable<BaseBean> gp_dl(@FieldMap Map<String, String> params);

    /**
     * Declared with raw BaseBean, like the password reset, download report and like calls, so
     * whatever data the server returns is not bound to a bean type.
     */
    @FormUrlEncoded
    @POST("common/online_number")
    Observable<BaseBean> onlineNumber(@FieldMap Map<String, String> params);

    /**
     * 点赞、取消点赞
     */
    @FormUrlEncoded
    @POST("content/like")
    Observable<BaseBean> like(@FieldMap Map<String, String> params);

    /**
     * 获取下一个宝箱
     *
     */
    @FormUrlEncoded
    @POST("common/get_next_open_box")
    Observable<BaseBean<WelfareBoxTreasureBean>> get_next_open_box(@FieldMap Map<String, String> params);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("content/comment")
    Observable<BaseBean<Task>> comment(@FieldMap Map<String, String> params);

    /**
     * 获取内容图片列表
     */
    @FormUrlEncoded
    @POST("common/contentPictureList")
    Observable<BaseBean<PictureListBean>> contentPictureList(@FieldMap Map<String, String> params);

    /**
     * 设备注册
     */
    @FormUrlEncoded
    @POST("common/deviceregister")
    Observable<BaseBean> deviceregister(@FieldMap Map<String, String> params);
}
