/*
 * Declares the task and account endpoints: withdrawal, daily check-in, the task and box list,
 * friend and share lists, invitation-code, mailbox and Facebook binding, points account info, the
 * account log, the user's grade, and the push flag and push tag calls. Each method posts its
 * String map as form fields and returns an Observable of the BaseBean envelope, typed to the data
 * it parses. No state is kept between calls.
 */
package com.wellaren.net.api;

import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.AccountRecordBean;
import com.wellaren.net.bean.AllTaskBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ConfigInfoBean;
import com.wellaren.net.bean.MyFriendsListBean;
import com.wellaren.net.bean.MyShareListBean;
import com.wellaren.net.bean.RankBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.bean.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * withdrawcash parses its data as ConfigInfoBean and bindfacebook as UserBean, so their results
 * are read through those beans rather than Task. waitpushflag and pushtag return raw BaseBean and
 * carry no typed data. Each Observable sends its request only when subscribed, so an unsubscribed
 * call never reaches the server.
 */
public interface BaseTaskApi {
    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("user/withdrawcash")
    Observable<BaseBean<ConfigInfoBean>> withdrawcash(@FieldMap Map<String, String> params);

    /**
     * 等待推送标记
     * */
    @FormUrlEncoded
    @POST("common/wait_aurora_push_flag")
    Observable<BaseBean> waitpushflag(@FieldMap Map<String, String> params);

    /**
     * 任务列表界面获取所有的任务宝箱接口
     * */
    @FormUrlEncoded
    @POST("task/mytask")
    Observable<BaseBean<AllTaskBean>> mytask(@FieldMap Map<String, String> params);

    /**
     * 每日签到
     * */
    @FormUrlEncoded
    @POST("task/dailycheckin")
    Observable<BaseBean<TaskRateBean>> dailycheckin(@FieldMap Map<String, String> params);

    /**
     * 绑定邮箱
     * */
    @FormUrlEncoded
    @POST("task/bindmailbox")
    Observable<BaseBean<Task>> bindmailbox(@FieldMap Map<String, String> params);

    /**
     * 用户的邀请朋友列表接口
     * */
    @FormUrlEncoded
    @POST("task/myfriends")
    Observable<BaseBean<MyFriendsListBean>> myfriends(@FieldMap Map<String, String> params);

    /**
     * 获取我的分享列表
     * */
    @FormUrlEncoded
    @POST("task/sharelist")
    Observable<BaseBean<MyShareListBean>> sharelist(@FieldMap Map<String, String> params);

    /**
     * 用户绑定邀请码
     * */
    @FormUrlEncoded
    @POST("task/bindinvitationcode")
    Observable<BaseBean<Task>> bindinvitationcode(@FieldMap Map<String, String> params);

    /**
     * 绑定Facebook账号
     * */
    @FormUrlEncoded
    @POST("task/bindfacebook")
    Observable<BaseBean<UserBean>> bindfacebook(@FieldMap Map<String, String> params);

    /**
     * push tag to aurora push
     * */
    @FormUrlEncoded
    @POST("common/push_ji_guang_tag")
    Observable<BaseBean> pushtag(@FieldMap Map<String, String> params);

    /**
     * 积分账户信息
     * */
    @FormUrlEncoded
    @POST("task/userintegralacountinfo")
    Observable<BaseBean<AccountInfoBean>> userintegralacountinfo(@FieldMap Map<String, String> params);

    /**
     *  获取账户记录列表
     * */
    @FormUrlEncoded
    @POST("task/accountloglist")
    Observable<BaseBean<AccountRecordBean>> accountloglist(@FieldMap Map<String, String> params);

    /**
     * 获取我的等级
     * */
    @FormUrlEncoded
    @POST("task/mygrade")
    Observable<BaseBean<RankBean>> mygrade(@FieldMap Map<String, String> params);

}
