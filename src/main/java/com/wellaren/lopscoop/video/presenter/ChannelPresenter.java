/*
 * Loads the video channel list for a VideoChannelView, either from the network backed by a cache
 * in app preferences, or from that cache alone. loadChannels sends the token. On a 200 reply it
 * stores a non-empty result, falls back to the cache when the reply list is empty or null, and
 * always hands the view a non-null list. loadLocalChannels reads only the cache. Both report
 * through the view stored by attachView, so attachView must run before either result arrives.
 */
package com.wellaren.lopscoop.video.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.video.view.VideoChannelView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.VideoChanelBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPresenter extends ViewReference<VideoChannelView> {

    private Context context;
    /**
     * Kept alongside the base class reference so the callbacks can call the view directly; it is
     * null until attachView runs.
     */
    private VideoChannelView channelView;

    public ChannelPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(VideoChannelView view) {
        channelView = view;
        super.attachView(view);
    }

    /**
     * The token goes in the "token" field. mContext builds the API client and reaches preferences,
     * while the constructor's context goes to the subscriber.
     */
    public void loadChannels(String param, final Context mContext) {
        Map<String, String> map = new HashMap();
        map.put("token", param);

        ApiFactory.getTabOneApi(mContext)
                .video_category_list(map)
                .retryWhen(new RetryWithDelay(3, 2))//出现错误后重试
                .compose(RxLifecycleHelper.<BaseBean<ArrayList<VideoChanelBean>>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<ArrayList<VideoChanelBean>>>(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<ArrayList<VideoChanelBean>> arrayListBaseBean) {
                        handleResponse(arrayListBaseBean);
                    }

                    private void handleResponse(BaseBean<ArrayList<VideoChanelBean>> bean) {
                        // The base subscriber's handling runs before the reply code is inspected.
                        super.onNext(bean);
                        Gson gson = new Gson();
                        switch (bean.getCode()) {
                            case "200": {
                                //缓存信息，下次使用
                                if (bean.getData() != null && bean.getData().size() > 0) AppPreferences.getInstance(mContext).setVideoChanelList(gson.toJson(bean));
                                List<VideoChanelBean> channelList = bean.getData();

                                //获取缓存
                                if (channelList == null || channelList.size() <= 0) {
                                    channelList = AppPreferences.getInstance(mContext).getVideoChanelList();
                                }
                                //若缓存为空，则返回空集合
                                if (channelList == null) channelList = new ArrayList<>();
                                channelView.showChannels(channelList);
                                break;
                            }

                            // A 400 clears the view's list and then reports an error with an empty
                            // message.
                            case "400": {
                                List<VideoChanelBean> channelList = new ArrayList<>();
                                channelView.showChannels(channelList);
                                channelView.showError("");// 暂无频道
                                break;
                            }
                            // A 500 or any other code leaves the view unchanged.
                            case "500":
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
     * 从本地缓存读取频道列表
     */
    public void loadLocalChannels(){
        List<VideoChanelBean> channelList = AppPreferences.getInstance(context).getVideoChanelList();
        // A cached empty list is still shown; only a missing cache leads to showCount(-101).
        if(channelList != null){
            channelView.showChannels(channelList);
        }else {
            channelView.showCount(-101);
        }
    }

}
