/*
 * Callback that receives a RankBean for the level display, or an error string through showError5.
 */
package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.RankBean;

/**
 * 等级
 */
public interface RankView extends UiCallback {

    void showRank(RankBean rankInfoBean);

    void showError5(String string);
}
