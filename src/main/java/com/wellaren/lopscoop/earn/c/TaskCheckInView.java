/*
 * Callbacks a check-in screen implements: a tap notification and display of the task list, plus
 * those inherited from UiCallback.
 */
package com.wellaren.lopscoop.earn.c;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.AllTaskBean;

public interface TaskCheckInView extends UiCallback {

    public void onTapped();
    public void showTaskList(AllTaskBean data);
}
