/*
 * Callback contract for a screen that receives a list of video channel beans to display.
 */
package com.wellaren.lopscoop.video.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.VideoChanelBean;

import java.util.List;

public interface VideoChannelView extends UiCallback {
    void showChannels(List<VideoChanelBean> list);
}
