/*
 * Declares the account and profile endpoints: mobile, token and third-party login, registration,
 * phone verification and verification codes, and profile updates. It also covers lookup lists for
 * feedback types, notices, education, interests, states and country prefixes, plus two feedback
 * submissions. Every call posts its String map as form fields and returns an Observable of the
 * BaseBean envelope. tokenlogin, userLoginWithThird and mobile_login parse their data into
 * UserBean, while user_registered and mobile_registered return a raw BaseBean whose data is not
 * bound to a type. No method keeps state, so the calls carry no ordering of their own.
 */
package com.wellaren.net.api;

import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.net.bean.FeedbackTypeListBean;
import com.wellaren.net.bean.IndiaDistrictListBean;
import com.wellaren.net.bean.InterestListBean;
import com.wellaren.net.bean.NoticesBean;
import com.wellaren.net.bean.UpdatePhotoBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.bean.UserMsgBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;

/**
 * feedback and feedbackv2s post to different paths, common/feedback and common/v2/feedback, and
 * both return an untyped envelope. userLoginWithThird targets a v2 path and user_registered
 * targets user_registered_v2, although their Java names carry no version. Editing a path here
 * changes which server handler receives the request; the method name only matters to callers.
 * codes and mobile_code are likewise separate paths, common/codes and common/mobile_code.
 */
public interface BaseTabtwoApi {
    /**
     * 获取反馈类型列表
     */
    @FormUrlEncoded
    @POST("common/feedBackTypeList")
    Observable<BaseBean<FeedbackTypeListBean>> feedBackTypeList(@FieldMap Map<String, String> params);

    /**
     * 获取公告列表
     */
    @FormUrlEncoded
    @POST("common/noticeList")
    Observable<BaseBean<NoticesBean>> noticeList(@FieldMap Map<String, String> params);

    /**
     * 获取学历列表
     */
    @FormUrlEncoded
    @POST("common/edu_list")
    Observable<BaseBean> edu_list(@FieldMap Map<String, String> params);
    /**
     * 反馈接口
     */
    @FormUrlEncoded
    @POST("common/feedback")
    Observable<BaseBean> feedback(@FieldMap Map<String, String> params);
    /**
     * 获取兴趣列表
     * */
    @FormUrlEncoded
    @POST("common/usr_ing")
    Observable<BaseBean<InterestListBean>> usr_ing(@FieldMap Map<String, String> params);
    /**
     * 获取印度邦
     */
    @FormUrlEncoded
    @POST("common/state_list")
    Observable<BaseBean<IndiaDistrictListBean>> state_list(@FieldMap Map<String, String> params);

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("common/codes")
    Observable<BaseBean> codes(@FieldMap Map<String, String> params);

    /**
     * 反馈接口
     */
    @FormUrlEncoded
    @POST("common/v2/feedback")
    Observable<BaseBean> feedbackv2s(@FieldMap Map<String, String> params);

    /**
     * 获取热门内容
     */
    @FormUrlEncoded
    @POST("content/trending")
    Observable<BaseBean<ContentListBean>> trending(@FieldMap Map<String, String> params);

    /**
     * 获取国家列表数据
     */
    @FormUrlEncoded
    @POST("common/prefix_list")
    Observable<BaseBean<CoutryBean>> prefix_list(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("task/bindmobile")
    Observable<BaseBean<Object>> bindmobile(@FieldMap Map<String, String> params);
    /**
     * token登录
     * */
    @FormUrlEncoded
    @POST("user/tokenlogin")
    Observable<BaseBean<UserBean>> tokenlogin(@FieldMap Map<String, String> params);
    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("user/user_registered_v2")
    Observable<BaseBean> user_registered(@FieldMap Map<String, String> params);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("user/updateuserinfo")
    Observable<BaseBean<UpdatePhotoBean>> updateuserinfo(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     * */
    @FormUrlEncoded
    @POST("user/userLoginWithThird/v2")
    Observable<BaseBean<UserBean>> userLoginWithThird(@FieldMap Map<String, String> params);

    /**
     * 校验手机号
     */
    @FormUrlEncoded
    @POST("user/verifi_phone_num")
    Observable<BaseBean> verifi_phone_num(@FieldMap Map<String, String> params);

    /**
     * 手机号+密码登录注册
     * */
    @FormUrlEncoded
    @POST("user/mobile_registered")
    Observable<BaseBean> mobile_registered(@FieldMap Map<String, String> params);
    /**
     * 手机号+密码登陆
     * */
    @FormUrlEncoded
    @POST("user/mobile_login")
    Observable<BaseBean<UserBean>> mobile_login(@FieldMap Map<String, String> params);

    /**
     * 获得手机验证码
     */
    @FormUrlEncoded
    @POST("common/mobile_code")
    Observable<BaseBean> mobile_code(@FieldMap Map<String, String> params);

    /**
     * 完善用户信息
     * */
    @FormUrlEncoded
    @POST("user/perfect_user_info")
    Observable<BaseBean<UserMsgBean>> perfect_user_info(@FieldMap Map<String, String> params);

    /**
     * GP购买数量
     */
    @FormUrlEncoded
    @POST("common/gp_buy_quantity")
    Observable<BaseBean<Object>> gp_buy_quantity(@FieldMap Map<String, String> params);

}
