/*
 * Callbacks that TaskPresenter drives: the task rate after a check-in and the full task list, with
 * failures reported through UiCallback's showMessage.
 */
package com.wellaren.lopscoop.earn.c;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.AllTaskBean;
import com.wellaren.net.bean.TaskRateBean;

public interface TaskView extends UiCallback {

    public void showTaskRate(TaskRateBean data);
    public void showAllTasks(AllTaskBean data);
}
