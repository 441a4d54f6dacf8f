/*
 * Declares Retrofit endpoints for SDK ad config, ad strategy and ad info, plus strategy-config and
 * picture-code calls. Each method posts its String map as form fields to a path relative to the
 * client's base URL and returns the reply wrapped in BaseBean.
 */
package com.wellaren.net.api;

import com.wellaren.net.bean.AdInfoListBean;
import com.wellaren.net.bean.AdStrategyBean;
import com.wellaren.net.bean.AdStrategyListBean;
import com.wellaren.net.bean.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BaseAdsApi {

    /**
     * 获取SDK广告配置
     * */
    @FormUrlEncoded
    @POST("common/sdk_ad_config")
    Observable<BaseBean<AdStrategyBean>> sdk_ad_config(@FieldMap Map<String, String> params);

    /**
     * Raw BaseBean: the data part is not bound to any bean type, so callers must interpret it
     * themselves.
     */
    @FormUrlEncoded
    @POST("common/strategy_config")
    Observable<BaseBean> strategy_config(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/pic_code")
    Observable<BaseBean> pic_code(@FieldMap Map<String, String> params);

    /**
     * 获取广告策略
     * */
    @FormUrlEncoded
    @POST("common/adStrategy")
    Observable<BaseBean<AdStrategyListBean>> adStrategy(@FieldMap Map<String, String> params);

    /**
     * 获取广告信息
     */
    @FormUrlEncoded
    @POST("content/getAdInfo")
    Observable<BaseBean<AdInfoListBean>> getAdInfo(@FieldMap Map<String, String> params);
}
