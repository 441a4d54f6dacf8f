/*
 * Callback contract, extending UiCallback, through which a list of picture beans is handed to the
 * view for display.
 */
package com.wellaren.lopscoop.common.image.view.contract;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.PictureListBean;

import java.util.List;

public interface PictureListView extends UiCallback {
    void showPictures(List<PictureListBean.PicturesBean> picturesBeen);
}
