/*
 * View callback that receives one AccountRecordBean carrying the income and expense records to
 * show.
 */
package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.AccountRecordBean;

/**
 * 收支详情
 */
public interface AccountRecordView extends UiCallback {

    void showRecords(AccountRecordBean accountRecordBean);
}
