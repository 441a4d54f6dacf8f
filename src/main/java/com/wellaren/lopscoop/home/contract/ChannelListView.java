/*
 * UI callback contract that receives channel bean lists, with featured channels delivered through
 * a separate method.
 */
package com.wellaren.lopscoop.home.contract;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.ChanelBean;

import java.util.List;

public interface ChannelListView extends UiCallback{


    void showChannels(List<ChanelBean> list);

    void showFeaturedChannels(List<ChanelBean> list);

}
