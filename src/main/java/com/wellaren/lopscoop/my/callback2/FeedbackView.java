package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;

/**
 * 反馈
 */
public interface FeedbackView extends UiCallback {
}
