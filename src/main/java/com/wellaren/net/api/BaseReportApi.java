/*
 * Declares the reporting endpoints that post user actions, channel actions, content reads, shares,
 * interactions and task results as form fields. Two paths are bound twice: common/reported backs
 * commReported and shareReported, and task/reported backs reporteds and reportedtask. The same
 * request is therefore parsed as a different data type depending on which method the caller picks.
 */
package com.wellaren.net.api;

import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentDetailBean;
import com.wellaren.net.bean.OpenBoxBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Pick the method whose declared data type matches what the caller will read. For example,
 * reporteds leaves the task/reported data as a plain Object, while reportedtask binds the same
 * response to OpenBoxBean.
 */
public interface BaseReportApi {
    /**
     * 公共上报
     *
     */
    @FormUrlEncoded
    @POST("common/reported")
    Observable<BaseBean<TaskRateBean>> commReported(@FieldMap Map<String, String> params);

    /**
     * 任务上报
     *
     */
    @FormUrlEncoded
    @POST("task/reported")
    Observable<BaseBean<Object>> reporteds(@FieldMap Map<String, String> params);

    /**
     * 任务上报，返回开宝箱结果
     *
     */
    @FormUrlEncoded
    @POST("task/reported")
    Observable<BaseBean<OpenBoxBean>> reportedtask(@FieldMap Map<String, String> params);

    /**
     * 分享上报
     *
     */
    @FormUrlEncoded
    @POST("common/reported")
    Observable<BaseBean<Task>> shareReported(@FieldMap Map<String, String> params);
    /**
     * send user events to server
     * */
    @FormUrlEncoded
    @POST("interaction/interactionoption")
    Observable<BaseBean> interactionoption(@FieldMap Map<String, String> params);

    /**
     * 频道行为上报
     */
    @FormUrlEncoded
    @POST("common/action_reported_new_category")
    Observable<BaseBean<Object>> channelReported(@FieldMap Map<String, String> params);

    /**
     * 行为上报
     */
    @FormUrlEncoded
    @POST("common/action_reported_new")
    Observable<BaseBean<Object>> action_reported(@FieldMap Map<String, String> params);

    /**
     * 上报内容阅读
     */
    @FormUrlEncoded
    @POST("common/up_content_read")
    Observable<BaseBean<ContentDetailBean>> up_content_read(@FieldMap Map<String, String> params);
}
