/*
 * Loads a content's picture list page by page from the API and hands each result to the attached
 * PictureListView. loadPage keeps the page counter and builds the query map, then calls
 * requestPictures. requestPictures retries failures, ties the request to the view's lifecycle and
 * runs it on the schedulers from RxLifecycleHelper. A "200" response delivers its pictures, while
 * a failure or any other code reaches the view as an empty list.
 */
package com.wellaren.lopscoop.common.image.presenter;

import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.common.image.view.contract.PictureListView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.PictureListBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicPresenter extends ViewReference<PictureListView> {

    private int pageNo = 0;
    /**
     * The callbacks use this field directly, so attachView must run before loadPage or
     * requestPictures fails on null.
     */
    PictureListView pictureView;
    @Override
    public void attachView(PictureListView element) {
        super.attachView(element);
        pictureView = element;
    }

    public void loadPage (String contentId, boolean dir) {
        // true advances the page and false resets it to 0. From a fresh presenter, false sends
        // page 0 and two calls with true then send 1 and 2. The counter is shared by every view
        // that attaches, so the grid and the slider continue the same sequence.
        if (dir) pageNo++;
        else pageNo = 0;

        Map<String, String> options = new HashMap<>();
        options.put("page", pageNo + "");
        options.put("token", TabLayoutHelper.getToken());
        options.put("contentId", contentId);
        requestPictures(options);
    }

    private void requestPictures(Map<String, String> options) {
        ApiFactory.getOtherApi(pictureView.getContext2())
                .contentPictureList(options)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<PictureListBean>>(pictureView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<PictureListBean> pictureListBeanBaseBean) {
                        onBeanReceived(pictureListBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base error handling, an empty list ends the view's loading
                        // state; for example, the grid then calls loadMoreEnd.
                        pictureView.showPictures(new ArrayList<PictureListBean.PicturesBean>());
                    }

                    // Only code "200" delivers pictures; any other code, as a failed request, ends
                    // the loading with no pictures. The message is shown for every code.
                    public void onBeanReceived(BaseBean<PictureListBean> bean) {
                        super.onNext(bean);
                        switch (bean.getCode()) {
                            case "200":
                                PictureListBean list = bean.getData();
                                List<PictureListBean.PicturesBean> pictures = list.getPictures();
                                pictureView.showPictures(pictures);
                                break;
                            default:
                                pictureView.showPictures(new ArrayList<PictureListBean.PicturesBean>());
                                break;
                        }
                        pictureView.showMessage(bean.getMessage());

                    }
                });
    }
}
