/*
 * Lists shares with title, platform name, click count and share time. The time is split into a
 * clock column and a date column, both formatted from the same millisecond string.
 */
package com.wellaren.lopscoop.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellaren.lopscoop.R;
import com.wellaren.net.bean.MyShareBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<MyShareBean, BaseViewHolder>{

    String timeFormat = "HH:mm:ss";
    String dateFormat = "yyyy/MM/dd";

    public ShareAdapter(int layoutResId, List<MyShareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShareBean item) {

        helper.setText(R.id.share_item_title, item.getTitle())
                .setText(R.id.share_item_type, shareTypeName(item.getShare_type()))
                .setText(R.id.share_item_click,item.getClick_count())
                .setText(R.id.share_item_time, formatTime(item.getShare_time(), timeFormat))
                .setText(R.id.share_item_date, formatTime(item.getShare_time(), dateFormat));
    }

    private String shareTypeName(String type){


        // The name returned for any code not listed below.
        String ret = "Share";

        // type must be a decimal integer string. "4" gives Twitter and "7" falls back to Share,
        // while a non-numeric value makes parseInt throw NumberFormatException.
        switch (Integer.parseInt(type)){
            case 1:
                ret = "Facebook";
                break;
            case 4:
                ret = "Twitter";
                break;
            case 9:
                ret = "Google+";
                break;
            case 12:
                ret = "Whats App";
                break;
            case 13:
                ret = "Hike";
                break;
            case 15:
                ret = "Copy";
                break;
            case 14:
                ret = "Messenger";
                break;

        }


        return ret;
    }


    private String formatTime(String ts, String pattern){
        String r = "";
        try{
            // ts is epoch milliseconds; a null or non-numeric value gives an empty string instead
            // of a time.
            long mill = Long.parseLong(ts);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            r = format.format(new Date(mill));
        }catch (NumberFormatException e){}
        return r;
    }
}
