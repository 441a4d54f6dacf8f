/*
 * Shows account record rows, each with a readable name for the record's source code, a signed
 * quantity and a formatted creation time. typeName looks the source up in a code-to-name map, and
 * formatChange adds + or - based on the change type. formatTime turns a millisecond string into
 * yyyy/MM/dd HH:mm:ss text.
 */
package com.wellaren.lopscoop.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellaren.lopscoop.R;
import com.wellaren.net.bean.AccountRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordAdapter extends BaseQuickAdapter<AccountRecordBean.UialListBean, BaseViewHolder> {

    /**
     * Applied through SimpleDateFormat in the device's default locale and time zone.
     */
    String datePattern = "yyyy/MM/dd HH:mm:ss";

    public RecordAdapter(int layoutResId, List<AccountRecordBean.UialListBean> data) {
        super(layoutResId, data);

    }

    /**
     * Keys are source code strings, for example "7" maps to Check in. buildTypeNames fills it.
     */
    Map<String,String> typeNames = new HashMap<>();

    /**
     * Puts every code on each call and returns the same map. Repeated puts replace equal keys, so
     * the map never grows past these entries.
     */
    private Map buildTypeNames() {
        typeNames.put("1", "New user share content");
        typeNames.put("2", "Daily content share");
        typeNames.put("3", "Day read task");
        typeNames.put("4", "New user bind email");
        typeNames.put("5", "New user invite member");
        typeNames.put("6", "Day invite member");
        typeNames.put("7", "Check in");
        typeNames.put("8", "New user bind facebook");
        typeNames.put("9", "New user bind invitation code");
        typeNames.put("10", "Subscription");
        typeNames.put("11", "First open");
        typeNames.put("22", "Exchange record");
        typeNames.put("23", "Tribute income");
        typeNames.put("24", "Click income");
        typeNames.put("25", "Up grade");
        typeNames.put("26", "Withdrawals");
        typeNames.put("27", "Drawback");
        typeNames.put("28", "Share to invite");
        typeNames.put("29", "Share income");
        typeNames.put("30", "Share box income");
        typeNames.put("31", "Open box");
        typeNames.put("32", "Time reward");
        typeNames.put("33", "Effective reading");
        typeNames.put("34", "Hot read");
        typeNames.put("35", "Notice read");
        typeNames.put("36", "Extra income");
        typeNames.put("37", "Complete Material");
        typeNames.put("38", "New task read");
        typeNames.put("39", "Join fb group");
        typeNames.put("40", "Top prize");
        return typeNames;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountRecordBean.UialListBean item) {
        helper.setText(R.id.record_item_type, typeName(item.getSource()))
                .setText(R.id.record_item_variety, formatChange(item))
                .setText(R.id.record_item_date,formatTime( item.getCreateTime(),datePattern));
    }




    private String formatChange(AccountRecordBean.UialListBean item){
        // Only change type "1" counts as a gain; any other value gives a minus. Type "1" with
        // quantity 50 gives +50, and type "2" gives -50. A null change type throws here.
        String flag = item.getChangeType().equals("1")?"+":"-";
        return flag+item.getQuantity();
    }

    private String typeName(String type){
        String r = "";
        try{
            // An unknown code gets null from the map, and the catch covers only exceptions thrown
            // by the lookup.
            r = (String) buildTypeNames().get(type);
        }catch (Exception e){

        }
        return r;
    }
    private String formatTime(String ts, String pattern){
        String r = "";
        try{
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // ts is epoch milliseconds as text; a null or non-numeric value leaves the empty
            // string.
            r = format.format(new Date(Long.parseLong(ts)));
        }catch (NumberFormatException e){}
        return r;
    }
}
